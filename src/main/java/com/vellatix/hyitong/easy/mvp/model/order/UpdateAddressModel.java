/*
 * Declares void calls that load an address and the countries, then update the address by id.
 */
package com.vellatix.hyitong.easy.mvp.model.order;

/**
 * Description： 修改地址
 */

public interface UpdateAddressModel {
    void loadInfo(String id);

    void loadCountry();

    void updateInfo(String addressID,String address);
}
