/*
 * Holds the data of one product listing as a mutable bean: brand, goods category, mall, buyer,
 * prices, weight, transport mode, pictures, purchase limits, rebate and member-point terms, and a
 * list of SpecificationsInfoModel entries. Each getter and setter reads or writes one field with
 * no checks, conversion or derived values, so the object holds exactly what its setters last
 * received. Because it is Serializable, it can go through Java object serialization as long as the
 * spec list and its entries can too.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

/**
 * Numeric fields are boxed Integer and Float, so each starts as null rather than zero; a caller
 * that unboxes, as in int n = model.getNum(), throws NullPointerException when that field was
 * never set.
 */
public class ItemProductInfoModel implements Serializable {
    /**
     * This is an Integer here, while MitoInfoModel keeps its brand code as a String, so copying
     * between the two needs an explicit conversion.
     */
    private Integer brandCode;
    private String brandName;
    private String buyerID;
    private String buyerName;
    private Integer goodsItemCode;
    private String goodsItemName;
    private String mallID;
    private String mallName;
    /**
     * Two Float fields share one declaration; Float holds single-precision values, so a price such
     * as 19.99 is stored as the nearest float, and sums of such values can differ slightly from
     * decimal arithmetic.
     */
    private Float productPrice, weight;
    private Integer transportModeCode;
    private String transportModeName;
    /**
     * These are three single String fields whose plural names suggest several values each; this
     * class does no splitting or joining, so whatever separator format callers use passes through
     * unchanged.
     */
    private String showContent, picUrls, picTypes;
    private Integer num;
    /**
     * Holds the list reference it is given: setSpec does not copy and getSpec returns the same
     * object, so adding to or removing from the returned list changes this model's specs directly.
     */
    private List<SpecificationsInfoModel> spec;
    private String refCode;
    private Integer limitNum;
    /**
     * Kept as plain text with no date parsing, so the string's format is whatever the sender
     * supplied.
     */
    private String inactiveDate;
    private String specTemplateID;
    private String originalPurchaseLink;
    private Integer linkType;
    private String memberHSCode;
    private String photoID;
    private String productName, productID;
    private Float originalPrice;
    private Integer minPurchaseNum;
    private Integer rebateType;
    private Float rebateAmount;
    /**
     * This is a String rather than a boolean, like ifTouristVisible, so tests against it compare
     * text, and null means it was never set.
     */
    private String ifCanPurchaseByMemberPoints;
    private Integer memberPoints;
    private Float memberPointsPrice;
    private String ifTouristVisible;

    public String getIfTouristVisible() {
        return ifTouristVisible;
    }

    public void setIfTouristVisible(String ifTouristVisible) {
        this.ifTouristVisible = ifTouristVisible;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public Integer getMinPurchaseNum() {
        return minPurchaseNum;
    }

    /**
     * No check ties minPurchaseNum to limitNum or num, so a value below, equal to or above either
     * one is stored as given.
     */
    public void setMinPurchaseNum(Integer minPurchaseNum) {
        this.minPurchaseNum = minPurchaseNum;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public Integer getRebateType() {
        return rebateType;
    }

    public void setRebateType(Integer rebateType) {
        this.rebateType = rebateType;
    }

    public Float getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(Float rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Integer brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getGoodsItemCode() {
        return goodsItemCode;
    }

    public void setGoodsItemCode(Integer goodsItemCode) {
        this.goodsItemCode = goodsItemCode;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getMallID() {
        return mallID;
    }

    public void setMallID(String mallID) {
        this.mallID = mallID;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public Float getProductPrice() {
        return productPrice;
    }

    /**
     * Accepts null and negative values alike; originalPrice is neither consulted nor updated.
     */
    public void setProductPrice(Float productPrice) {
        this.productPrice = productPrice;
    }

    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    public Integer getTransportModeCode() {
        return transportModeCode;
    }

    public void setTransportModeCode(Integer transportModeCode) {
        this.transportModeCode = transportModeCode;
    }

    public String getTransportModeName() {
        return transportModeName;
    }

    public void setTransportModeName(String transportModeName) {
        this.transportModeName = transportModeName;
    }

    public String getShowContent() {
        return showContent;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getPicTypes() {
        return picTypes;
    }

    public void setPicTypes(String picTypes) {
        this.picTypes = picTypes;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public List<SpecificationsInfoModel> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecificationsInfoModel> spec) {
        this.spec = spec;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public String getInactiveDate() {
        return inactiveDate;
    }

    public void setInactiveDate(String inactiveDate) {
        this.inactiveDate = inactiveDate;
    }

    public String getSpecTemplateID() {
        return specTemplateID;
    }

    public void setSpecTemplateID(String specTemplateID) {
        this.specTemplateID = specTemplateID;
    }

    public String getOriginalPurchaseLink() {
        return originalPurchaseLink;
    }

    public void setOriginalPurchaseLink(String originalPurchaseLink) {
        this.originalPurchaseLink = originalPurchaseLink;
    }

    public Integer getLinkType() {
        return linkType;
    }

    public void setLinkType(Integer linkType) {
        this.linkType = linkType;
    }

    public String getMemberHSCode() {
        return memberHSCode;
    }

    public void setMemberHSCode(String memberHSCode) {
        this.memberHSCode = memberHSCode;
    }

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getIfCanPurchaseByMemberPoints() {
        return ifCanPurchaseByMemberPoints;
    }

    public void setIfCanPurchaseByMemberPoints(String ifCanPurchaseByMemberPoints) {
        this.ifCanPurchaseByMemberPoints = ifCanPurchaseByMemberPoints;
    }

    public Float getMemberPointsPrice() {
        return memberPointsPrice;
    }

    /**
     * Stored apart from memberPoints and ifCanPurchaseByMemberPoints; setting one leaves the
     * others unchanged.
     */
    public void setMemberPointsPrice(Float memberPointsPrice) {
        this.memberPointsPrice = memberPointsPrice;
    }

    public Integer getMemberPoints() {
        return memberPoints;
    }

    public void setMemberPoints(Integer memberPoints) {
        this.memberPoints = memberPoints;
    }
}
