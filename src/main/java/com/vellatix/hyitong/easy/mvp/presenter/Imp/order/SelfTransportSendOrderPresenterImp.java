/*
 * Passes getDictList and sendOrder to the model, and sends the model's onGet and onSend callbacks
 * to the view under the same names. Both fields are package-private, and the model field is
 * declared first. Its initializer therefore builds the model with this listener before the
 * constructor body sets view.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.Imp.order.SelfTransportSendOrderModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.SelfTransportSendOrderPresenter;
import com.vellatix.hyitong.easy.mvp.view.order.SelfTransportSendOrderView;

public class SelfTransportSendOrderPresenterImp extends SelfTransportSendOrderPresenter implements SelfTransportSendOrderModelImp.SelfTransportSendOrderOnclickListenr {
    SelfTransportSendOrderModelImp orderImp = new SelfTransportSendOrderModelImp(this);
    SelfTransportSendOrderView view;

    public SelfTransportSendOrderPresenterImp(SelfTransportSendOrderView view) {
        this.view = view;
    }

    @Override
    public void getDictList() {
        orderImp.getDictList();
    }

    @Override
    public void sendOrder(String info) {
        // The info string goes to the model as given, with no check or change here.
        orderImp.sendOrder(info);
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
