/*
 * Uploads an image by passing its type, size count and path straight to the model, then relays the
 * model's string result to the view as either success or error.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp;

import com.vellatix.hyitong.easy.mvp.model.Imp.MainModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.MainPresenter;
import com.vellatix.hyitong.easy.mvp.view.MainView;

public class MainPresenterImp extends MainPresenter implements MainModelImp.OnListener {

    public MainView view;

    /**
     * Built in a field initializer, so it exists before the constructor assigns view.
     */
    public MainModelImp modelImp = new MainModelImp(this);

    public MainPresenterImp(MainView view) {
        this.view = view;
    }


    @Override
    public void upLoadImg(String imgType, String numOfSize, String imgPath) {
        modelImp.upLoadImg(imgType, numOfSize, imgPath);
    }


    @Override
    public void onSuccess(String msg) {
        view.onSuccess(msg);
    }

    @Override
    public void onFailure(String msg) {
        view.onError(msg);
    }
}
