/*
 * Carries one home-page banner entry with its kind, its link target, its display position and two
 * image paths, all stored as given with no checks.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class HomeBannerUrlModel implements Serializable {
    private int bannerType;//链接图类型:1促销活动，2链接
    /**
     * Plain int with no validation, so an unset value stays at Java's default 0, the same number
     * used for an H5 link, and absence cannot be told apart from H5 here.
     */
    private int linkType;//链接类型：0H5页面，1其它页面
    private String linkUrl;//H5页面时，是H5的链接地址；原生页面时，是页面名称
    /**
     * Only stored; this class does not sort banners by it.
     */
    private int dispOrder;//顺序（值越小优先级越高）
    private String homeBannerSettingID;
    private String bannerUrl;//图片路径
    /**
     * Kept apart from bannerUrl; nothing here fills one from the other or keeps them in step.
     */
    private String localUrl;//图片路径
    private String activityID;


    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getDispOrder() {
        return dispOrder;
    }

    public void setDispOrder(int dispOrder) {
        this.dispOrder = dispOrder;
    }

    public String getHomeBannerSettingID() {
        return homeBannerSettingID;
    }

    public void setHomeBannerSettingID(String homeBannerSettingID) {
        this.homeBannerSettingID = homeBannerSettingID;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }
}
