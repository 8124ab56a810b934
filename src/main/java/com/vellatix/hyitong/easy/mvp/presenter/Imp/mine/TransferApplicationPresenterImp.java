/*
 * Passes four requests, loadWallet, checkPassword, isHasPassword and submit, to the model
 * unchanged. As the model's listener, it forwards the eight success and error callbacks it
 * receives to the view. The four callback pairs are separate, onload, onisHas, onCheck and
 * onSubmit, so the view can tell which kind of result arrived. The presenter keeps no state
 * besides the view and the model. It imposes no order among the calls, so any required sequencing
 * lies with the caller and the model.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.TransferApplicationModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.TransferApplicationPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.TransferApplicationView;

public class TransferApplicationPresenterImp extends TransferApplicationPresenter implements TransferApplicationModelImp.TransferApplicationOnclickListenr {
    public TransferApplicationView view;
    /**
     * This is constructed in a field initializer, which runs before the constructor body assigns
     * view.
     */
    public TransferApplicationModelImp modelImp = new TransferApplicationModelImp(this);

    public TransferApplicationPresenterImp(TransferApplicationView view) {
        this.view = view;
    }

    @Override
    public void loadWallet(String memberID) {
        modelImp.loadWallet(memberID);
    }

    @Override
    public void checkPassword(String memberID, String password) {
        modelImp.checkPassword(memberID, password);
    }

    @Override
    public void isHasPassword(String memberID) {
        modelImp.isHasPassword(memberID);
    }

    @Override
    public void submit(String content) {
        modelImp.submit(content);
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
    public void onisHasSuccess(String model) {
        view.onisHasSuccess(model);
    }

    @Override
    public void onisHasError(String message) {
        view.onisHasError(message);
    }

    @Override
    public void onCheckSuccess(String model) {
        view.onCheckSuccess(model);
    }

    @Override
    public void onCheckError(String message) {
        view.onCheckError(message);
    }

    @Override
    public void onSubmitSuccess(String model) {
        view.onSubmitSuccess(model);
    }

    @Override
    public void onSubmitError(String message) {
        view.onSubmitError(message);
    }
}
