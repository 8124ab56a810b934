/*
 * Describes one category entry for the home screen. It combines the category name and picture with
 * display flags, an order value and an activity's ID, title and picture in the same object;
 * accessors only store and return.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class HomeClassificationModel implements Serializable {

    /**
     * Unlike every other field this one is public, so code can change it directly without going
     * through sethCSID.
     */
    public String hCSID;//行业分类ID
    private String classificationName;//行业分类名称　APP显示名称
    private String classificationPicURL;//APP显示图片
    /**
     * Stored independently; nothing here checks it against the homeSettingID held by
     * HomeInfoModel.
     */
    private String homeSettingID;
    /**
     * ifHomeShow and checked are Strings rather than booleans, so tests must compare text and
     * treat null as a possible value.
     */
    private String ifHomeShow;
    private String localUrl;
    private String checked;
    /**
     * Boxed Integer, so it is null until set and unboxing it into an int then throws
     * NullPointerException; compare with null first when ordering entries.
     */
    private Integer sequence;

    private String activityID;//活动ID
    private String activityName;//活动标题
    private String activityPic;
    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public void setActivityPic(String activityPic) {
        this.activityPic = activityPic;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getHomeSettingID() {
        return homeSettingID;
    }

    public void setHomeSettingID(String homeSettingID) {
        this.homeSettingID = homeSettingID;
    }

    public String getIfHomeShow() {
        return ifHomeShow;
    }

    public void setIfHomeShow(String ifHomeShow) {
        this.ifHomeShow = ifHomeShow;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String gethCSID() {
        return hCSID;
    }

    public void sethCSID(String hCSID) {
        this.hCSID = hCSID;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getClassificationPicURL() {
        return classificationPicURL;
    }

    public void setClassificationPicURL(String classificationPicURL) {
        this.classificationPicURL = classificationPicURL;
    }
}
