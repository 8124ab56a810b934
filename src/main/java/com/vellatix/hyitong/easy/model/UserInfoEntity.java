/*
 * Mutable, serializable carrier for a third-party login profile that becomes the loginInfo JSON.
 * Each field has one plain getter and setter with no checks, so whatever the caller sets,
 * including null strings or zero codes, is exactly what the object holds.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * A third-party (WeChat / Weibo) login, sent as loginInfo JSON.
 */
public class UserInfoEntity implements Serializable {
    /**
     * The underscore stays in the name, and so in the accessor names getImage_Url and
     * setImage_Url.
     */
    private String image_Url;
    private String userId;
    private String userName;
    /**
     * The int codes here and below start at 0 when never set, so an unset code cannot be told
     * apart from a code of 0.
     */
    private int userType;
    private int platType;
    private int userGender;
    private String mobile;
    private String password;
    /**
     * Unlike the int codes, this id is a String, so when unset it is null rather than 0.
     */
    private String promotionMemberID;
    private int registerAppType;

    public String getImage_Url() {
        return image_Url;
    }

    public void setImage_Url(String image_Url) {
        this.image_Url = image_Url;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getPlatType() {
        return platType;
    }

    public void setPlatType(int platType) {
        this.platType = platType;
    }

    public int getUserGender() {
        return userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPromotionMemberID() {
        return promotionMemberID;
    }

    public void setPromotionMemberID(String promotionMemberID) {
        this.promotionMemberID = promotionMemberID;
    }

    public int getRegisterAppType() {
        return registerAppType;
    }

    public void setRegisterAppType(int registerAppType) {
        this.registerAppType = registerAppType;
    }
}
