/*
 * Passes four requests, loadInfo, loadMessage, leaveMessage and loadSupplierMessage, to the model.
 * As the model's listener, it sends the results on to the view. Three callback pairs carry strings
 * on success, while the leave success passes a ResponseModel through unchanged. The listener
 * methods onleaeSuccess and onleaelError map to the view's onleaveSuccess and onleaveError. A
 * rename on either side must keep that pairing.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.order.MyOrderInfoModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.MyOrderInfoPresenter;
import com.vellatix.hyitong.easy.mvp.view.order.MyOrderInfoView;

public class MyOrderInfoPresenterImp extends MyOrderInfoPresenter implements MyOrderInfoModelImp.MyOrderInfoOnclickListenr {
    public MyOrderInfoView view;
    /**
     * This is initialized before the constructor body, so the model receives this listener while
     * view is still null.
     */
    public MyOrderInfoModelImp modelImp = new MyOrderInfoModelImp(this);

    public MyOrderInfoPresenterImp(MyOrderInfoView view) {
        this.view = view;
    }

    @Override
    public void loadInfo(String ID) {
        modelImp.loadInfo(ID);
    }

    @Override
    public void loadMessage(String condition) {
        modelImp.loadMessage(condition);
    }

    @Override
    public void leaveMessage(String content) {
        modelImp.leaveMessage(content);
    }

    @Override
    public void loadSupplierMessage(String condition) {
        modelImp.loadSupplierMessage(condition);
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
    public void onGetSupplierMessageSuccess(String info) {
        view.onGetSupplierMessageSuccess(info);
    }

    @Override
    public void onGetSupplierMessageError(String message) {
        view.onGetSupplierMessageError(message);
    }

    @Override
    public void onGetMessageSuccess(String info) {
        view.onGetMessageSuccess(info);
    }

    @Override
    public void onGetMessageError(String message) {
        view.onGetMessageError(message);
    }

    @Override
    public void onleaeSuccess(ResponseModel response) {
        view.onleaveSuccess(response);
    }

    @Override
    public void onleaelError(String message) {
        view.onleaveError(message);
    }
}
