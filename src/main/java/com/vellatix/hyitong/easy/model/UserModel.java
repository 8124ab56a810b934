/*
 * Holds a user's profile and a result code, mixing private fields behind accessors with public
 * fields that callers can also write directly. Several fields are declared after their accessors,
 * and four separate name fields are never kept in sync. Values are never validated or converted:
 * flags, status and the result code are text, except the upgrade flag, which is a primitive
 * boolean.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * 用户信息
 * <p>
 */
public class UserModel implements Serializable {
    /**
     * MemberID (string, optional): 用户ID ,
     * UserType (string, optional): 用户类型  参考字段字典
     * MemberName (string, optional): 昵称 ,
     * IsCanSetSalesPrice (integer, optional): 商品原价及零售价是否可见和设置 0=否 1=是，默认 ,
     * Mobile (string, optional): 手机号 ,
     * LoginName (string, optional): 用户登录名 ,
     * AvatarPic (string, optional): 头像 ,
     * Status (integer, optional): 审核状态  参考字段字典 ,
     * resultCode (integer, optional),
     * *
     */


    private static final long serialVersionUID = 1L;

    /**
     * Every field from the block above is a String here, including the ones it marks as integer,
     * so callers compare text, e.g. "1".equals(getIsCanSetSalesPrice()).
     */
    private String MemberID;
    private String UserType;
    private String MemberName;
    private String IsCanSetSalesPrice;
    private String Mobile;
    private String LoginName;
    private String Slogan;
    private String AvatarPic;
    private String Status;
    /**
     * Public, unlike its neighbours, so it can be set without setResultCode; the same holds for
     * IsUpgradeToDistributor and CityOrder.
     */
    public String resultCode;

    public String getIsCanSetSalesPrice() {
        return IsCanSetSalesPrice;
    }

    public void setIsCanSetSalesPrice(String isCanSetSalesPrice) {
        IsCanSetSalesPrice = isCanSetSalesPrice;
    }

    public String getMerchantType() {
        return MerchantType;
    }

    public void setMerchantType(String merchantType) {
        MerchantType = merchantType;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of position, so the order only
     * affects layout.
     */
    private String MerchantType; //商家类型  参考字段字典


    public String getMobileCountryCode() {
        return MobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        MobileCountryCode = mobileCountryCode;
    }

    private String MobileCountryCode; //手机国家码

    /**
     * NickName, MemberName, MemberNameMe and MemberNickName are four independent fields; setting
     * one leaves the others unchanged.
     */
    private String NickName; //呢称

    public String getNickName() {
        return NickName;
    }

    /**
     * The parameter has the field's exact name, so this. is required here; without it the
     * assignment would only rewrite the parameter.
     */
    public void setNickName(String NickName) {
        this.NickName = NickName;
    }


    public String getMemberNameMe() {
        return MemberNameMe;
    }

    public void setMemberNameMe(String memberNameMe) {
        MemberNameMe = memberNameMe;
    }

    private String MemberNameMe;


    /**
     * Returns the public boolean field, which is false until set.
     */
    public boolean IsUpgradeToDistributor() {
        return IsUpgradeToDistributor;
    }

    public void setIsUpgradeToDistributor(boolean isUpgradeToDistributor) {
        IsUpgradeToDistributor = isUpgradeToDistributor;
    }

    public boolean IsUpgradeToDistributor;

    public String getCityOrder() {
        return CityOrder;
    }

    public void setCityOrder(String cityOrder) {
        CityOrder = cityOrder;
    }

    public String CityOrder;

    public String getMemberNickName() {
        return MemberNickName;
    }

    public void setMemberNickName(String memberNickName) {
        MemberNickName = memberNickName;
    }

    private String MemberNickName;


    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getAvatarPic() {
        return AvatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        AvatarPic = avatarPic;
    }

    public String getSlogan() {
        return Slogan;
    }

    public void setSlogan(String slogan) {
        Slogan = slogan;
    }


    /**
     * A text result code, unlike the int resultCode in SubmitMemberInfoJsonModel; compare it with
     * equals and expect null when unset.
     */
    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }


}
