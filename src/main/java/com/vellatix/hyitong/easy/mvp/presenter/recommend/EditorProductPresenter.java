/*
 * Abstract contract for product editing that extends BasePresenter; addUpdProduct takes the whole
 * product as one string, while the other methods take ids, codes or freight inputs.
 */
package com.vellatix.hyitong.easy.mvp.presenter.recommend;

import com.vellatix.hyitong.easy.base.presenter.BasePresenter;

public abstract class EditorProductPresenter extends BasePresenter {
    public abstract void loadProductInfo(String productId, String adminCode);
    public abstract void getDefaultTransportModeCode(String countryCode);
    public abstract void loadCommercialTenant(String adminCode);
    /**
     * Weight and height arrive as strings like the other freight inputs, so any numeric parsing is
     * left to implementations.
     */
    public abstract void getCalcFreight(String postBody, String countryCode, String shipType, String weight,  String height);
    public abstract void addUpdProduct(String s);
    public abstract void getUserCountry(String adminCode);//获取国家信息
    public abstract void addBusiness(String productId,String businessId);//添加商机
    public abstract void delMarket(String productId,String  businessId);//设置商机市场
    public abstract void getInventoriesList(String productId,String specId);
    public abstract void getVideoUrl(String videoId);
}
