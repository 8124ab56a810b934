/*
 * Handles two requests, each with its own callback pair: loadCountry fetches country data and
 * submit sends a payInfo string. Load results arrive as strings on onloadSuccess and onloadError
 * and go to the view's onLoadSuccess and onLoadError, whose names differ only in case. A
 * successful submit arrives as a ResponseModel.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.mine.InternationalremittanceModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.InternationalremittancePresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.InternationalremittanceView;

public class InternationalremittancePresenterImp extends InternationalremittancePresenter implements InternationalremittanceModelImp.InternationalremittanceOnclickListener{
     public InternationalremittanceModelImp  modelImp;

     public InternationalremittanceView view;

    public InternationalremittancePresenterImp(InternationalremittanceView view) {
        modelImp=new InternationalremittanceModelImp(this);
        this.view = view;
    }

    @Override
    public void loadCountry() {
        modelImp.loadCountry();
    }

    @Override
    public void submit(String payInfo) {
        modelImp.submit(payInfo);
    }

    @Override
    public void onloadSuccess(String info) {
        // The listener and the view spell this method differently (onload versus onLoad), so
        // renaming either side means keeping this mapping in step.
        view.onLoadSuccess(info);
    }

    @Override
    public void onloadError(String message) {
        view.onLoadError(message);
    }

    @Override
    public void onSubmitSuccess(ResponseModel info) {
        view.onSubmitSuccess(info);
    }

    @Override
    public void onSubmitError(String message) {
        view.onSubmitError(message);
    }
}
