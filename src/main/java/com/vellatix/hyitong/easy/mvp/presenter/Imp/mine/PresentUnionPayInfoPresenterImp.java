/*
 * Handles four requests, checkPassword, isHasPassword, loadBackList and submit, by passing each
 * call's arguments unchanged to the model. It then sends every model callback on to the matching
 * view method. The presenter gives itself to the model as its listener, so results come back
 * through the onX methods rather than as return values. Each request has one success and one error
 * callback. Every callback uses the view field, so the view must be supplied through the
 * constructor.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mine;

import com.vellatix.hyitong.easy.mvp.model.Imp.mine.PresentUnionPayInfoModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mine.PresentUnionPayInfoPresenter;
import com.vellatix.hyitong.easy.mvp.view.mine.PresentUnionPayInfoView;

public class PresentUnionPayInfoPresenterImp extends PresentUnionPayInfoPresenter implements PresentUnionPayInfoModelImp.PresentUnionPayInfoOnclickListenr {
    public PresentUnionPayInfoView view;
    /**
     * This field initializer runs before the constructor body, so the model already holds this
     * presenter as its listener while view is still unassigned.
     */
    public PresentUnionPayInfoModelImp modelImp = new PresentUnionPayInfoModelImp(this);

    public PresentUnionPayInfoPresenterImp(PresentUnionPayInfoView view) {
        this.view = view;
    }

    @Override
    public void checkPassword(String memberID, String pass) {
        modelImp.checkPassword(memberID, pass);
    }

    @Override
    public void isHasPassword(String memberID) {
        modelImp.isHasPassword(memberID);
    }

    @Override
    public void loadBackList() {
        modelImp.loadBackList();
    }

    @Override
    public void submit(String content) {
        modelImp.submit(content);
    }

    @Override
    public void onloadListSuccess(String info) {
        view.onLoadListSuccess(info);
    }

    @Override
    public void onloadListError(String message) {
        view.onLoadListError(message);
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
