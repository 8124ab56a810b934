/*
 * Carries one product's share content as plain fields: the share record, member and product ids,
 * the two ifContain markers, the selling point and share text, base and detail info strings, an
 * update date and a list of PicUrlModel images. Values pass through setters and getters untouched,
 * with no validation, parsing or defaults, so every field reads null until it is set.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 描述              Square/P_GetProductShareContent：商品分享内容
 * </p>
 */
public class SquarePatternShareContentModel implements Serializable {
    /**
     * Because the id is fixed, Java serialization does not compute one from the class layout, so
     * adding a field later still lets older serialized copies load, with the new field left null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * productShareContentID (string, optional): 商品分享内容Id ,
     * memberID (string, optional): 会员ID ,
     * productID (string, optional): 商品Id ,
     * ifContainBasicInfo (string, optional),
     * ifContainDetailsInfo (string, optional),
     * sellingPoint (string, optional): 商品卖点描述 ,
     * shareContent (string, optional): 分享内容 ,
     * productBaseInfo (string, optional): 商品基础信息 ,
     * productDetailsInfo (string, optional): 商品详情信息 ,
     * Pics (Array[P_GetProductShareContent_Pic], optional): 图片列表,
     * lastUpdateDate (string, optional)
     */

    private String ifContainBasicInfo;  //"ifContainBasicInfo": "N",

    /**
     * Like ifContainBasicInfo, this is raw text such as the "N" in its sample; nothing restricts
     * it to a set of values.
     */
    private String ifContainDetailsInfo;  //"ifContainDetailsInfo": "N",
    private String sellingPoint; //"sellingPoint": "我还是狼我还是狼",
    /**
     * The field name matches the key in its sample, and the setter assigns without this. because
     * the parameter differs only in case; keep field, key and accessors in step when renaming.
     */
    private String ShareConent; //"ShareConent": "我还是狼我还是狼我还是狼",
    private String lastUpdateDate;
    private String memberID;
    private String productBaseInfo; //"productBaseInfo": "N",
    private String productDetailsInfo; //"productDetailsInfo": "N",
    private String productID;
    private String productShareContentID;
    /**
     * Holds whatever list the setter receives, and the getter hands back that same list, so a
     * change made through either reference is seen by every holder.
     */
    private List<PicUrlModel> Pics;

    /**
     * Static accessor for the fixed id; it only reads the constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getIfContainBasicInfo() {
        return ifContainBasicInfo;
    }

    public void setIfContainBasicInfo(String ifContainBasicInfo) {
        this.ifContainBasicInfo = ifContainBasicInfo;
    }

    public String getIfContainDetailsInfo() {
        return ifContainDetailsInfo;
    }

    public void setIfContainDetailsInfo(String ifContainDetailsInfo) {
        this.ifContainDetailsInfo = ifContainDetailsInfo;
    }

    public String getSellingPoint() {
        return sellingPoint;
    }

    public void setSellingPoint(String sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public String getShareConent() {
        return ShareConent;
    }

    public void setShareConent(String shareConent) {
        ShareConent = shareConent;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getProductBaseInfo() {
        return productBaseInfo;
    }

    public void setProductBaseInfo(String productBaseInfo) {
        this.productBaseInfo = productBaseInfo;
    }

    public String getProductDetailsInfo() {
        return productDetailsInfo;
    }

    public void setProductDetailsInfo(String productDetailsInfo) {
        this.productDetailsInfo = productDetailsInfo;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductShareContentID() {
        return productShareContentID;
    }

    public void setProductShareContentID(String productShareContentID) {
        this.productShareContentID = productShareContentID;
    }

    public List<PicUrlModel> getPics() {
        return Pics;
    }

    public void setPics(List<PicUrlModel> pics) {
        Pics = pics;
    }


}
