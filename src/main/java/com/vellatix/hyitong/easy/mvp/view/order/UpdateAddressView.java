/*
 * Country loading, info update and info loading each have a success callback with raw data and an
 * error callback with text.
 */
package com.vellatix.hyitong.easy.mvp.view.order;

public interface UpdateAddressView {
    void loadCountrySuccess(String data);

    void loadCountryError(String error);

    void updateInfoSuccess(String data);

    void updateInfoError(String error);

    void loadInfoSuccess(String data);

    void loadInfoError(String error);
}
