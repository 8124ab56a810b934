/*
 * Abstract contract to load one address by id, run a parameterless loadCountry, and update using a
 * prebuilt postBody plus admin code.
 */
package com.vellatix.hyitong.easy.mvp.presenter.order;

public abstract class UpdateAddressPresenter {
    public abstract void loadInfo(String addressID);
    public abstract void loadCountry();
    public abstract void updateInfo(String postBody, String adminCode);
}
