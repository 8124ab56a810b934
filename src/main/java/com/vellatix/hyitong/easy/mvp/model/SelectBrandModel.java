/*
 * Declares brand search and save; SelectBrandModelImp sends each string as brandName.
 */
package com.vellatix.hyitong.easy.mvp.model;

public interface SelectBrandModel {

    void searchBrandByName(String url);
    void saveBrand(String url);

}
