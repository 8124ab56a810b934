/*
 * Passes two requests to the model, getCode with a condition string and findPaymentPwd with a
 * content string, and keeps their results apart through separate get and find callback pairs. Each
 * success carries a ResponseModel and each error a message, and all four go to the view methods
 * with the same names.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.mine.FindPaymentPasswordModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.FindPaymentPasswordPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.FindPaymentPasswordView;

public class FindPaymentPasswordPresenterImp extends FindPaymentPasswordPresenter implements FindPaymentPasswordModelImp.FindPaymentPasswordOnclickLisenter{
     public FindPaymentPasswordModelImp  modelImp;

     public FindPaymentPasswordView view;

    public FindPaymentPasswordPresenterImp(FindPaymentPasswordView view) {
        modelImp=new FindPaymentPasswordModelImp(this);
        this.view = view;
    }

    @Override
    public void getCode(String condition) {
        // Nothing here makes getCode run before findPaymentPwd, so any required order is up to the
        // caller.
        modelImp.getCode(condition);
    }

    @Override
    public void findPaymentPwd(String content) {
        modelImp.findPaymentPwd(content);
    }

    @Override
    public void onGetSuccess(ResponseModel info) {
        view.onGetSuccess(info);
    }

    @Override
    public void onGetError(String message) {
        view.onGetError(message);
    }

    @Override
    public void onFindSuccess(ResponseModel info) {
        view.onFindSuccess(info);
    }

    @Override
    public void onFindError(String message) {
        view.onFindError(message);
    }
}
