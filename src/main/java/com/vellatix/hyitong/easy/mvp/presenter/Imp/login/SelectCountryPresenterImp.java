/*
 * Loads the country list through a model and hands the string result to the view. The model
 * reports back through the listener methods implemented here, and each is forwarded to the view
 * method with the same or matching name.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.login;

import com.vellatix.hyitong.easy.mvp.model.Imp.login.SelectCountryModelImp;
import com.vellatix.hyitong.easy.mvp.model.login.SelectCountryModel;
import com.vellatix.hyitong.easy.mvp.presenter.login.SelctCountryPresenter;
import com.vellatix.hyitong.easy.mvp.view.login.SelectCountryView;

public class SelectCountryPresenterImp extends SelctCountryPresenter implements SelectCountryModelImp.OnListener {

    private SelectCountryView selectCountryView;
    /**
     * Constructed with this presenter as its listener in a field initializer, so it exists before
     * the view is assigned.
     */
    private SelectCountryModel selectCountryModel = new SelectCountryModelImp(this);


    public SelectCountryPresenterImp(SelectCountryView selectCountryView) {
        this.selectCountryView = selectCountryView;
    }


    @Override
    public void getCountry() {
        selectCountryModel.getCountry();
    }

    @Override
    public void onSuccess(String msg) {
        selectCountryView.loadDataSuccess(msg);
    }

    /**
     * Exceptions go to the view's onFailure, which closes the loading dialog; onError carries a
     * message string instead.
     */
    @Override
    public void onFailure(Throwable e) {
        selectCountryView.onFailure(e);
    }

    @Override
    public void onError(String msg) {
        selectCountryView.onError(msg);
    }
}
