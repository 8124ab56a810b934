/*
 * Holds a member's home-page mall settings for submission: setting and member ids, a search hint
 * text, a numeric template style, and two lists of banner and classification entries. Fields are
 * only stored and returned, and no value is checked against the style choices listed above.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 描述              M_SubmitMallInfo：提交商城基础信息设置
 * </p>
 */

public class SubmitMallInfoModel implements Serializable {

    /**
     *  homeSettingID (string, optional): 首页设置Id ,
     *   memberID (string, optional): 会员ID ,
     *   searchHints (string, optional): 首页商城搜索提示文字 ,
     *   templateStyleID (integer, optional): 首页样式ID,1=横向串滚动风格，2=唯品会风格，3=竖向滚动风格,
     *   listHomeBannerSettings (Array[P_GetMyHomeSettings_Response_HomeBannerSettings], optional): 首页顶部Banner（焦点图）设置 ,
     *   listHomeClassificationSettings (Array[P_GetMyHomeSettings_Response_HomeBannerSettings], optional): 首页标签分类设置,
     */
    private String homeSettingID;
    private String memberID;
    private String searchHints;
    /**
     * Integer rather than int, so an unset style stays null instead of 0; unboxing a null value
     * into an int throws NullPointerException.
     */
    private Integer templateStyleID;
    /**
     * Both lists are stored and returned by reference, not copied; a null list and an empty list
     * stay distinct, so code that iterates must handle null.
     */
    private List<HomeBannerUrlModel> listHomeBannerSettings;
    private List<HomeClassificationModel> listHomeClassificationSettings;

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

    public Integer getTemplateStyleID() {
        return templateStyleID;
    }

    public void setTemplateStyleID(Integer templateStyleID) {
        this.templateStyleID = templateStyleID;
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
