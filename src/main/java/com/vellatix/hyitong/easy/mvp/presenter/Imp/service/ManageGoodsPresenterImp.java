/*
 * Passes goods-list loading and goods deletion from a ManageGoodsView to ManageGoodsModelImp, then
 * forwards the model's success and error callbacks back to the view unchanged.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.service;

import com.vellatix.hyitong.easy.model.GoodsModel;
import com.vellatix.hyitong.easy.mvp.model.Imp.service.ManageGoodsModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.ManageGoodsPresenter;
import com.vellatix.hyitong.easy.mvp.view.ManageGoodsView;

public class ManageGoodsPresenterImp extends ManageGoodsPresenter implements ManageGoodsModelImp.GetManageGoodsOnListener {

    private ManageGoodsModelImp manageGoodslImp = new ManageGoodsModelImp(this);

    private ManageGoodsView view;

    public ManageGoodsPresenterImp(ManageGoodsView view) {
        this.view = view;
    }

    @Override
    public void getData(String url) {
        manageGoodslImp.getData(url);
    }

    @Override
    public void onGetSuccess(String actionBar) {
        view.onGetSuccess(actionBar);
    }

    @Override
    public void onGetError(String message) {
        view.onGetError(message);
    }

    @Override
    public void delete(String url, GoodsModel goods) {
        manageGoodslImp.delete(url, goods);

    }

    /**
     * The view receives a GoodsModel along with the message, so it gets both the result text and
     * an item to act on; delete hands its goods to the model together with the url for this round
     * trip.
     */
    @Override
    public void onDeleteSuccess(String message, GoodsModel goodsModel) {
        view.onDeleteSuccess(message, goodsModel);
    }

    @Override
    public void onDeleteError(String message) {
        view.onDeleteError(message);
    }

    
}
