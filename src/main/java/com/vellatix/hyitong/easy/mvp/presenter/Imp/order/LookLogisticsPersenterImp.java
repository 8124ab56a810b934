/*
 * Passes an id to the model's getLogistics and sends the model's onSuccess and onError callbacks
 * to the view's onGetSuccess and onGetError, renaming them on the way. Both fields are private, so
 * the view and the model can be reached only through this class.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.Imp.order.LookLogisticsModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.LookLogisticsPresenter;
import com.vellatix.hyitong.easy.mvp.view.order.LookLogisticsView;

public class LookLogisticsPersenterImp extends LookLogisticsPresenter implements LookLogisticsModelImp.LookLogisticsOnclickListenr {
    private LookLogisticsView view;
    private LookLogisticsModelImp modelImp = new LookLogisticsModelImp(this);

    public LookLogisticsPersenterImp(LookLogisticsView view) {
        this.view = view;
    }

    @Override
    public void getLogistics(String id) {
        modelImp.getLogistics(id);
    }

    @Override
    public void onSuccess(String info) {
        view.onGetSuccess(info);
    }

    @Override
    public void onError(String message) {
        view.onGetError(message);
    }
}
