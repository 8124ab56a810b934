/*
 * Passes loadInfo, loadCountry and updateInfo to the model. Registered as its listener, it
 * forwards three success and error callback pairs to the view under the same names. Each success
 * callback delivers the json string from the model unparsed. updateInfo takes the id and the
 * content separately. No order is imposed between loadCountry, loadInfo and updateInfo.
 */
package com.vellatix.hyitong.easy.mvp.presenter.Imp.order;

import com.vellatix.hyitong.easy.mvp.model.Imp.order.UpdateAddressModelImp;
import com.vellatix.hyitong.easy.mvp.presenter.order.UpdateAddressPresenter;
import com.vellatix.hyitong.easy.mvp.view.order.UpdateAddressView;

public class UpdateAddressPresenterImp extends UpdateAddressPresenter implements UpdateAddressModelImp.UpdateAddressOnclickLisenter {
    public UpdateAddressView view;
    /**
     * This field initializer runs before the constructor body, so the model holds this listener
     * while view is still unassigned.
     */
    public UpdateAddressModelImp modelImp = new UpdateAddressModelImp(this);

    public UpdateAddressPresenterImp(UpdateAddressView view) {
        this.view = view;
    }

    @Override
    public void loadInfo(String id) {
        modelImp.loadInfo(id);
    }

    @Override
    public void loadCountry() {
        modelImp.loadCountry();
    }

    @Override
    public void updateInfo(String id, String content) {
        modelImp.updateInfo(id, content);
    }

    @Override
    public void loadInfoSuccess(String json) {
        view.loadInfoSuccess(json);
    }

    @Override
    public void loadInfoError(String message) {
        view.loadInfoError(message);
    }

    @Override
    public void updateInfoSuccess(String json) {
        view.updateInfoSuccess(json);
    }

    @Override
    public void updateInfoError(String message) {
        view.updateInfoError(message);
    }

    @Override
    public void loadCountrySuccess(String json) {
        view.loadCountrySuccess(json);
    }

    @Override
    public void loadCountryError(String message) {
        view.loadCountryError(message);
    }
}
