/*
 * Declares one void request that loads the country list for login.
 */
package com.vellatix.hyitong.easy.mvp.model.login;

/**
 * Description： 选择国家
 */

public interface SelectCountryModel {
    void getCountry();
}
