/*
 * Passes getTaxInfo and sendOrder to the model. It sends the resulting onGetSuccess, onGetError,
 * onSendSuccess and onSendError calls straight to the view methods of the same name. Both fields
 * are private, so the model and the view can be reached only through this presenter's methods.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.Imp.order.SysTransportSendOrderModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.SysTransportSendOrderPresenter;
import com.vellatix.hyitong.easy.mvp.view.order.SysTransportSendOrderView;

public class SysTransportSendOrderPresenterImp extends SysTransportSendOrderPresenter implements SysTransportSendOrderModelImp.SysTransportSendOrderOnclickListenr {
    private SysTransportSendOrderView view;
    /**
     * The field initializer runs before the constructor body, so the model gets this listener
     * before view is assigned.
     */
    private SysTransportSendOrderModelImp modelImp = new SysTransportSendOrderModelImp(this);

    public SysTransportSendOrderPresenterImp(SysTransportSendOrderView view) {
        this.view = view;
    }

    @Override
    public void getTaxInfo(String orderID) {
        modelImp.getTaxInfo(orderID);
    }

    @Override
    public void sendOrder(String info) {
        modelImp.sendOrder(info);
    }

    @Override
    public void onSendSuccess(String model) {
        view.onSendSuccess(model);
    }

    @Override
    public void onSendError(String message) {
        view.onSendError(message);
    }

    @Override
    public void onGetSuccess(String info) {
        view.onGetSuccess(info);
    }

    @Override
    public void onGetError(String message) {
        view.onGetError(message);
    }
}
