/*
 * Routes four mall-home operations from the view to the model: checking for products, loading the
 * home page, refreshing classes and saving home settings. Every model callback comes in a
 * success/error pair and maps one-to-one onto the view method with the same spelling, including
 * getkError, refreshkError and setkError. Both references are private and are fixed at
 * construction.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.Imp.mall.MallHomeModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mall.MallHomePresenter;
import com.vellatix.hyitong.easy.mvp.view.mall.MallHomeView;

public class MallHomePresenterImp extends MallHomePresenter implements MallHomeModelImp.OnListener {

    private MallHomeModelImp mallHomeModel;

    private MallHomeView mallHomeView;

    public MallHomePresenterImp(MallHomeView view) {
        // Registering this presenter as the model's listener is what lets the eight callbacks
        // below reach the view.
        mallHomeModel = new MallHomeModelImp(this);
        this.mallHomeView = view;
    }
    @Override
    public void checkIsHasProduct(String memberID) {
        mallHomeModel.checkIsHasProduct(memberID);
    }

    @Override
    public void getHome(String memberID, String appType) {
        // appType is not read here; it reaches the model exactly as given, next to memberID.
        mallHomeModel.getHome(memberID, appType);
    }

    @Override
    public void refreshClass(String memberID) {
        mallHomeModel.refreshClass(memberID);
    }

    @Override
    public void settingHome(String content) {
        mallHomeModel.settingHome(content);
    }

    @Override
    public void checkSuccess(String info) {
        mallHomeView.checkSuccess(info);
    }

    @Override
    public void checkError(String message) {
        mallHomeView.checkError(message);
    }

    @Override
    public void getSuccess(String info) {
        mallHomeView.getSuccess(info);
    }

    @Override
    public void getkError(String message) {
        mallHomeView.getkError(message);
    }

    @Override
    public void refreshSuccess(String info) {
        mallHomeView.refreshSuccess(info);
    }

    @Override
    public void refreshkError(String message) {
        mallHomeView.refreshkError(message);
    }

    @Override
    public void setSuccess(String info) {
        mallHomeView.setSuccess(info);
    }

    @Override
    public void setkError(String message) {
        mallHomeView.setkError(message);
    }
}
