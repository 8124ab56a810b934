/*
 * Connects an AddManageGoodsView to an AddManageGoodsModelImp. The view's calls to getDate,
 * addDate and loadBuyer go straight to the model. The model reports back through the listener
 * methods, and each one passes its string unchanged to the matching view method. The presenter
 * keeps no state beyond these two references.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.service;

import com.vellatix.hyitong.easy.mvp.model.Imp.service.AddManageGoodsModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.AddManageGoodsPresenter;
import com.vellatix.hyitong.easy.mvp.view.AddManageGoodsView;

public class AddManageGoodsPresenterImp extends AddManageGoodsPresenter implements AddManageGoodsModelImp.AddManagerGoodsOnListener {
    /**
     * Built while the instance is being initialized, before the constructor assigns addView, so
     * model callbacks must only arrive after construction has finished.
     */
    private AddManageGoodsModelImp AddImp = new AddManageGoodsModelImp(this);

    private AddManageGoodsView addView;

    public AddManageGoodsPresenterImp(AddManageGoodsView addView) {
        this.addView = addView;
    }

    @Override
    public void getDate(String url) {
        AddImp.getDate(url);
    }

    @Override
    public void addDate(String url) {
        AddImp.addDate(url);
    }

    @Override
    public void loadBuyer(String member) {
        AddImp.loadBuyer(member);
    }

    @Override
    public void onGetSuccess(String actionBar) {
        addView.onGetSuccess(actionBar);
    }

    @Override
    public void onGetError(String message) {
        addView.onGetError(message);
    }

    @Override
    public void onloadSuccess(String message) {
        addView.onloadSuccess(message);
    }

    @Override
    public void onloadError(String message) {
        addView.onloadError(message);
    }

    @Override
    public void onAddSuccess(String message) {
        addView.onAddSuccess(message);
    }

    @Override
    public void onAddError(String message) {
        addView.onAddError(message);
    }

}
