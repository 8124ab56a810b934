/*
 * Groups the data for one home screen: member and setting IDs, a search hint string, and four
 * lists holding template styles, banners, category entries and SetToProductModel records. Each
 * list is taken and returned by reference with no copying, so edits made through a getter alter
 * this model. Each list is null rather than empty until its setter runs.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

public class HomeInfoModel implements Serializable {
    private String memberID;
    /**
     * Not compared with the homeSettingID inside each category entry.
     */
    private String homeSettingID;
    private String searchHints;
    /**
     * No order or uniqueness is imposed on these lists here; entries keep whatever order the
     * setter received, regardless of their own dispOrder or sequence values.
     */
    private List<HomeTemplateModel> listTemplateStyles;
    private List<HomeBannerUrlModel> listHomeBannerSettings;
    private List<HomeClassificationModel> listHomeClassificationSettings;
    private List<SetToProductModel> listHomeSettingToProduct;

    public List<SetToProductModel> getListHomeSettingToProduct() {
        return listHomeSettingToProduct;
    }

    public void setListHomeSettingToProduct(List<SetToProductModel> listHomeSettingToProduct) {
        this.listHomeSettingToProduct = listHomeSettingToProduct;
    }

    public String getHomeSettingID() {
        return homeSettingID;
    }

    public void setHomeSettingID(String homeSettingID) {
        this.homeSettingID = homeSettingID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getSearchHints() {
        return searchHints;
    }

    public void setSearchHints(String searchHints) {
        this.searchHints = searchHints;
    }

    public List<HomeTemplateModel> getListTemplateStyles() {
        return listTemplateStyles;
    }

    public void setListTemplateStyles(List<HomeTemplateModel> listTemplateStyles) {
        this.listTemplateStyles = listTemplateStyles;
    }

    public List<HomeBannerUrlModel> getListHomeBannerSettings() {
        return listHomeBannerSettings;
    }

    public void setListHomeBannerSettings(List<HomeBannerUrlModel> listHomeBannerSettings) {
        this.listHomeBannerSettings = listHomeBannerSettings;
    }

    public List<HomeClassificationModel> getListHomeClassificationSettings() {
        return listHomeClassificationSettings;
    }

    public void setListHomeClassificationSettings(List<HomeClassificationModel> listHomeClassificationSettings) {
        this.listHomeClassificationSettings = listHomeClassificationSettings;
    }
}
