/*
 * Relays keyword brand search and brand saving to a model, which calls back through the listener
 * methods this class implements. Each callback is forwarded unchanged to the matching view method:
 * onSuccess goes to loadDataSuccess and onFailure goes to loadDataError.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp;

import com.vellatix.hyitong.easy.mvp.model.Imp.SelectBrandModelImp;
import com.vellatix.hyitong.easy.mvp.model.SelectBrandModel;
import com.vellatix.hyitong.easy.mvp.presenter.SelectBrandPresenter;
import com.vellatix.hyitong.easy.mvp.view.SelectBrandView;

public class SelectBrandPresenterImp  extends SelectBrandPresenter implements SelectBrandModelImp.OnListener {
    private SelectBrandView selectBrandView;
    private SelectBrandModel selectBrandModel = new SelectBrandModelImp(this);

    public SelectBrandPresenterImp(SelectBrandView selectBrandView) {
        this.selectBrandView = selectBrandView;
    }
    @Override
    public void searchBrandByName(String keyWord) {
        selectBrandModel.searchBrandByName(keyWord);

    }

    @Override
    public void saveBrand(String savBrandInfo) {
        selectBrandModel.saveBrand(savBrandInfo);
    }

    @Override
    public void onSuccess(Object object) {
        selectBrandView.loadDataSuccess(object);
    }

    /**
     * Kept apart from onSuccess so the view receives this result through its own method,
     * onSuccesBrand.
     */
    @Override
    public void onSuccesBrand(Object object) {
        selectBrandView.onSuccesBrand(object);
    }
    @Override
    public void onFailure(Throwable e) {
        selectBrandView.loadDataError(e);
    }


}
