/*
 * Declares void requests behind product editing: loading and saving the product, merchants and
 * markets, inventories, freight, the user's country, a video address and the default transport
 * code.
 */
package com.vellatix.hyitong.easy.mvp.model.recommend;

public interface EditorProductModel {
    void loadProductInfo(String key, String productId);

    void loadCommercialTenant(String key);

    void addUpdProduct(String params);

    void addBusiness(String key, String params);

    void delMarket(String key, String params);

    void getInventoriesList(String s, String productId);

    /**
     * Weight, volume and quantity arrive here as strings, not numbers.
     */
    void getCalcFreight(String countryCode, String productId, String weight, String volumeStr, String quantityStr);

    void getUserCountry(String key);

    /**
     * 请求视频播放地址
     * @param videoId
     */
    void getVideoUrl(String videoId);

    /**
     * 获取用户默认的物流方式返回码
     * @param key
     */
    void getDefaultTransportModeCode(String key);
}
