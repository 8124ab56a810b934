/*
 * Passes getAppeal and cancelAppeal to the model and sends its results to the view. The type
 * argument is carried through on both requests and both callbacks. Because the two requests share
 * one onSuccess and one onError callback, the view receives the type next to each info or message
 * string. That type is the only extra value it gets with each result.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.Imp.order.AppealModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.AppealPresenter;
import com.vellatix.hyitong.easy.mvp.view.order.AppealVeiw;

public class AppealPresenterImp extends AppealPresenter implements AppealModelImp.MyOrderOnclickListenr {
    public AppealVeiw view;
    public AppealModelImp modelImp = new AppealModelImp(this);

    public AppealPresenterImp(AppealVeiw view) {
        this.view = view;
    }

    @Override
    public void getAppeal(String orderID, String type) {
        modelImp.getAppeal(orderID, type);
    }

    @Override
    public void cancelAppeal(String orderID, String type) {
        modelImp.cancelAppeal(orderID, type);
    }

    @Override
    public void onSuccess(String info, String type) {
        view.onSuccess(info, type);
    }

    @Override
    public void onError(String message, String type) {
        view.onError(message, type);
    }
}
