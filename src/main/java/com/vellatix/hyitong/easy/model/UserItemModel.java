/*
 * Holds a user's profile in public fields that can also be reached through getters and setters, so
 * both paths read and write the same values.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * 用户信息
 * <p>
 */
public class UserItemModel  implements Serializable {



    /**
     * Fields are public, so an assignment can bypass the setters; any check added to a setter will
     * not cover direct writes.
     */
    public  String MemberID; //用户ID
    public  String UserType; //用户类型1=分销商 2=商家
    public  String MemberName;//昵称
    public  String IsCanSetSalesPrice; //商品原价及零售价是否可见和设置 0=否 1=是，默认
    public  String Mobile;  //手机
    public  String LoginName;  //Y 用户登录名
    public  String AvatarPic;  //头像
    public  String Status;// 审核状态
    /**
     * A primitive boolean, so it reads false until set, which is the not-upgraded case in its
     * note.
     */
    public  boolean isUpgradeToDistributor; //是否升级为分销商 1是升级   0不升级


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

    public String getIsCanSetSalesPrice() {
        return IsCanSetSalesPrice;
    }

    public void setIsCanSetSalesPrice(String isCanSetSalesPrice) {
        IsCanSetSalesPrice = isCanSetSalesPrice;
    }

    /**
     * Bean-style accessors: introspection sees the property upgradeToDistributor, while the field
     * itself is named isUpgradeToDistributor.
     */
    public boolean isUpgradeToDistributor() {
        return isUpgradeToDistributor;
    }

    public void setUpgradeToDistributor(boolean upgradeToDistributor) {
        isUpgradeToDistributor = upgradeToDistributor;
    }
}
