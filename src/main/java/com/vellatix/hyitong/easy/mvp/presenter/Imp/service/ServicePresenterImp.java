/*
 * Serves a SaveServiceView by handing four requests to SaveServiceModelImp: saving a service,
 * loading one by SId and MId, fetching a video URL by vid, and loading a currency list. Each
 * request has a success callback and an error callback from the model. Each callback relays its
 * string to the view method of the same name. The presenter keeps no state beyond the model and
 * view references.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.service;

import com.vellatix.hyitong.easy.mvp.model.Imp.service.SaveServiceModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.ServicePresenter;
import com.vellatix.hyitong.easy.mvp.view.SaveServiceView;

public class ServicePresenterImp extends ServicePresenter implements SaveServiceModelImp.SaveserviceOnListener {

    /**
     * Constructed with this as its listener during field initialization, which runs before the
     * constructor sets sView.
     */
    private SaveServiceModelImp saveServiceModelImp = new SaveServiceModelImp(this);
    private SaveServiceView sView;

    public ServicePresenterImp(SaveServiceView sView) {
        this.sView = sView;
    }

    @Override
    public void saveService(String url) {
        saveServiceModelImp.saveService(url);

    }

    @Override
    public void onSaveSuccess(String actionBar) {
        sView.onSaveSuccess(actionBar);
    }

    @Override
    public void getVideoUrlSuccess(String message) {
        sView.getVideoUrlSuccess(message);

    }

    @Override
    public void getVideoUrlError(String message) {
        sView.getVideoUrlError(message);

    }

    @Override
    public void onSaveError(String message) {

        sView.onSaveError(message);
    }

    @Override
    public void getService(String SId, String MId) {
        saveServiceModelImp.getService(SId, MId);
    }

    @Override
    public void getVideoUrl(String vid) {
        saveServiceModelImp.getVideoUrl(vid);

    }

    @Override
    public void getCurrencyList() {
        saveServiceModelImp.getCurrencyList();

    }

    @Override
    public void onGetSuccess(String serviceInfo) {
        sView.onGetSuccess(serviceInfo);
    }

    @Override
    public void onGetError(String message) {
        sView.onGetError(message);
    }

    @Override
    public void getCurrencySuccess(String message) {
        sView.getCurrencySuccess(message);
    }

    @Override
    public void getCurrencyError(String message) {
        sView.getCurrencyError(message);
    }
}
