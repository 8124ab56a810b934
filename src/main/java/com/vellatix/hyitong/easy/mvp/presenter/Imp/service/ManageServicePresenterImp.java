/*
 * Forwards paged service-list loading and service updates from a ManageServiceView to
 * ManageServiceModelImP, then passes the model's callbacks straight back to the view. Both fields
 * are public, so other code can reach the model and the view directly.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.service;

import com.vellatix.hyitong.easy.model.ServiceModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.service.ManageServiceModelImP;
import com.vellatix.hyitong.easy.mvp.presenter.ManageServicePresenter;
import com.vellatix.hyitong.easy.mvp.view.ManageServiceView;

public class ManageServicePresenterImp extends ManageServicePresenter implements ManageServiceModelImP.ManageServiceModelOnListener {

    public ManageServiceModelImP modelImP = new ManageServiceModelImP(this);
    public ManageServiceView view;

    public ManageServicePresenterImp(ManageServiceView view) {
        this.view = view;
    }


    @Override
    public void getManageService(String url, int page) {
        modelImP.getManageService(url, page);
    }

    @Override
    public void updateService(ServiceModel service, String url) {
        modelImP.updateService(service, url);

    }

    /**
     * The loadmoreType from the model is passed on untouched for both success and error, so the
     * view must read it the same way in onGetSuccess and onGetError.
     */
    @Override
    public void onGetSuccess(String message, int loadmoreType) {
        view.onGetSuccess(message, loadmoreType);
    }

    @Override
    public void onGetError(String message, int loadmoreType) {
        view.onGetError(message, loadmoreType);
    }

    @Override
    public void onUpdateSuccess(String message, ServiceModel service) {
        view.onUpdateSuccess(message, service);

    }

    @Override
    public void onUpdateError(String message) {
        view.onUpdateError(message);
    }


}
