/*
 * Forwards a delete request for a home-page class to the model and relays the model's onSuccess or
 * onError result to the view unchanged. The presenter holds only the view and the model it builds,
 * wired so that the model calls back into this object.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.mall;

import com.vellatix.hyitong.easy.mvp.model.Imp.mall.DeleteHomePageClassModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.mall.DeleteHomePageClassPresenter;
import com.vellatix.hyitong.easy.mvp.view.mall.DeleteHomePageClassView;

public class DeleteHomePageClassPresenterImp extends DeleteHomePageClassPresenter implements DeleteHomePageClassModelImp.OnListener {

    public DeleteHomePageClassView view;

    public DeleteHomePageClassModelImp modelImp;

    public DeleteHomePageClassPresenterImp(DeleteHomePageClassView view) {
        this.modelImp = new DeleteHomePageClassModelImp(this);
        this.view = view;
    }

    @Override
    public void deleteHomeClass(String listID) {
        // The list ID is not checked here, so a null or empty value reaches the model as given.
        modelImp.deleteHomeClass(listID);
    }

    @Override
    public void onSuccess(String info) {
        view.onSuccess(info);
    }

    @Override
    public void onError(String message) {
        view.onError(message);
    }
}
