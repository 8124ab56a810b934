/*
 * Routes five requests, loadWallet, getDate, checkPassword, isHasPassword and submit, to the
 * model. As its listener, it forwards each success and error callback to the view. The onload and
 * onGet success callbacks carry strings. The onisHas, onCheck and onSubmit success callbacks carry
 * a ResponseModel, passed on as the same reference. Every error callback carries only a message
 * string. The presenter keeps no state beyond the view and the model, so it imposes no order among
 * the calls.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.order.PayTheFreightModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.PayTheFreightPersenter;
import com.vellatix.hyitong.easy.mvp.view.order.PayTheFreightView;

public class PayTheFreightPresenterImp extends PayTheFreightPersenter implements PayTheFreightModelImp.PayTheFreightOnclickListenr {
    public PayTheFreightView view;
    /**
     * This is created in a field initializer ahead of the constructor body, so the model receives
     * this presenter as its listener before view is set.
     */
    public PayTheFreightModelImp modelImp = new PayTheFreightModelImp(this);

    public PayTheFreightPresenterImp(PayTheFreightView view) {
        this.view = view;
    }

    @Override
    public void loadWallet(String memberID) {
        modelImp.loadWallet(memberID);
    }

    @Override
    public void getDate(String ID) {
        modelImp.getDate( ID);
    }

    @Override
    public void checkPassword(String memberID, String password) {
        modelImp.checkPassword(memberID, password);
    }

    @Override
    public void isHasPassword(String memberID) {
        modelImp.isHasPassword(memberID);
    }

    @Override
    public void submit(String content) {
        modelImp.submit(content);
    }

    @Override
    public void onloadSuccess(String info) {
        view.onLoadSuccess(info);
    }

    @Override
    public void onloadError(String message) {
        view.onLoadError(message);
    }

    @Override
    public void onGetSuccess(String info) {
        view.onGetSuccess(info);
    }

    @Override
    public void onGetError(String message) {
        view.onGetError(message);
    }

    @Override
    public void onisHasSuccess(ResponseModel model) {
        view.onisHasSuccess(model);
    }

    @Override
    public void onisHasError(String message) {
        view.onisHasError(message);
    }

    @Override
    public void onCheckSuccess(ResponseModel model) {
        view.onCheckSuccess(model);
    }

    @Override
    public void onCheckError(String message) {
        view.onCheckError(message);
    }

    @Override
    public void onSubmitSuccess(ResponseModel model) {
        view.onSubmitSuccess(model);
    }

    @Override
    public void onSubmitError(String message) {
        view.onSubmitError(message);
    }
}
