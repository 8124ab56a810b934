/*
 * Forwards quick product publishing and video-URL lookups to a model, which reports back through
 * the listener methods this class implements. Each callback is passed unchanged to the view.
 * Publishing results arrive as an Object or a Throwable, and video-URL results as strings, and
 * each kind goes to its own view method.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp;

import com.vellatix.hyitong.easy.mvp.model.Imp.QuickReleaseModelImp;
import com.vellatix.hyitong.easy.mvp.model.QuickReleaseModel;
import com.vellatix.hyitong.easy.mvp.presenter.QuickReleasePresenter;
import com.vellatix.hyitong.easy.mvp.view.quickrelease.QuickReleaseView;

public class QuickReleasePresenterImp extends QuickReleasePresenter implements QuickReleaseModelImp.OnListener {
    private QuickReleaseView quickReleaseView;
    /**
     * Receives this presenter as its listener and is created before the constructor stores the
     * view.
     */
    private QuickReleaseModel quickReleaseModel = new QuickReleaseModelImp(this);

    public QuickReleasePresenterImp(QuickReleaseView quickReleaseView) {
        this.quickReleaseView = quickReleaseView;
    }

    @Override
    public void QucikPublishProduct(String Param1) {
        quickReleaseModel.QucikPublishProduct(Param1);
    }
    @Override
    public void getVideoUrl(String MediaId) {
        quickReleaseModel.getVideoUrl(MediaId);
    }
    @Override
    public void onSuccess(Object object) {
        quickReleaseView.loadDataSuccess(object);
    }

    @Override
    public void onFailure(Throwable e) {
        quickReleaseView.loadDataError(e);
    }

    @Override
    public void getVideoUrlSuccess(String msg) {
        quickReleaseView.getVideoUrlSuccess(msg);
    }

    @Override
    public void getVideoUrlError(String msg) {
        quickReleaseView.getVideoUrlError(msg);
    }
}
