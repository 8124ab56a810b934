/*
 * Holds the values tied to one photo: identifiers, brand, description, prices, picture URL
 * strings, member and keyword, author details, totals, introductions and template type, plus two
 * yes/no flags for favorite and praise. Each accessor stores or returns its field unchanged, with
 * no parsing or validation. Apart from the two booleans, every value is a String, so prices and
 * counts come in and go out as text.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class MitoInfoModel implements Serializable {
    //photo加载所需参数
    private String photoID, categoryID;
    /**
     * Prices such as salesPrice and tmallORJDPrice are Strings, so comparing or adding them means
     * parsing first: Double.parseDouble("12.50") gives 12.5, while null or non-numeric text
     * throws. brandCode is also a String here, unlike the Integer in ItemProductInfoModel.
     */
    private String brandCode, brandName, goodsDesc, salesPrice, tmallORJDPrice, rollingPicUrls,
            detailsPicUrls, memberID, keyWord;
    /**
     * Primitive booleans default to false, so an object whose flags were never set reads as
     * neither favorited nor praised.
     */
    private boolean ifFavorite, ifPraise;
    /**
     * Totals such as totalSaledNum, orderTotalNum and productTotalNum are Strings that this class
     * never converts, so an empty or null value passes through as is, and any numeric use needs
     * parsing by the caller.
     */
    private String totalPraiseNum, totalFavoriteNum, author, avatarPic, totalSaledNum,
            additionalInfo, personalityIntroduction, personalityImgUrls, bannerPicUrls,
            photoTemplateType, orderTotalNum, productTotalNum, businessIntroduction;
    /**
     * Held as a plain string with no URL check, the same as the other fields.
     */
    private String wxGroupCodeURL;

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getTmallORJDPrice() {
        return tmallORJDPrice;
    }

    public void setTmallORJDPrice(String tmallORJDPrice) {
        this.tmallORJDPrice = tmallORJDPrice;
    }

    public String getRollingPicUrls() {
        return rollingPicUrls;
    }

    /**
     * The rolling, details, banner and personality image URLs each sit in one String, and nothing
     * here splits them, so whoever fills them sets the separator format.
     */
    public void setRollingPicUrls(String rollingPicUrls) {
        this.rollingPicUrls = rollingPicUrls;
    }

    public String getDetailsPicUrls() {
        return detailsPicUrls;
    }

    public void setDetailsPicUrls(String detailsPicUrls) {
        this.detailsPicUrls = detailsPicUrls;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public boolean isIfFavorite() {
        return ifFavorite;
    }

    /**
     * Changes only the flag; totalFavoriteNum keeps its old text, so both setters are needed to
     * keep the pair in step.
     */
    public void setIfFavorite(boolean ifFavorite) {
        this.ifFavorite = ifFavorite;
    }

    public boolean isIfPraise() {
        return ifPraise;
    }

    /**
     * Likewise leaves totalPraiseNum unchanged.
     */
    public void setIfPraise(boolean ifPraise) {
        this.ifPraise = ifPraise;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public String getTotalFavoriteNum() {
        return totalFavoriteNum;
    }

    public void setTotalFavoriteNum(String totalFavoriteNum) {
        this.totalFavoriteNum = totalFavoriteNum;
    }

    public String getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public void setTotalPraiseNum(String totalPraiseNum) {
        this.totalPraiseNum = totalPraiseNum;
    }

    public String getTotalSaledNum() {
        return totalSaledNum;
    }

    public void setTotalSaledNum(String totalSaledNum) {
        this.totalSaledNum = totalSaledNum;
    }

    public String getPersonalityImgUrls() {
        return personalityImgUrls;
    }

    public void setPersonalityImgUrls(String personalityImgUrls) {
        this.personalityImgUrls = personalityImgUrls;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getPersonalityIntroduction() {
        return personalityIntroduction;
    }

    public void setPersonalityIntroduction(String personalityIntroduction) {
        this.personalityIntroduction = personalityIntroduction;
    }

    public String getPhotoTemplateType() {
        return photoTemplateType;
    }

    public void setPhotoTemplateType(String photoTemplateType) {
        this.photoTemplateType = photoTemplateType;
    }

    public String getBannerPicUrls() {
        return bannerPicUrls;
    }

    public void setBannerPicUrls(String bannerPicUrls) {
        this.bannerPicUrls = bannerPicUrls;
    }

    public String getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(String orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public String getProductTotalNum() {
        return productTotalNum;
    }

    public void setProductTotalNum(String productTotalNum) {
        this.productTotalNum = productTotalNum;
    }

    public String getBusinessIntroduction() {
        return businessIntroduction;
    }

    public void setBusinessIntroduction(String businessIntroduction) {
        this.businessIntroduction = businessIntroduction;
    }

    public String getWxGroupCodeURL() {
        return wxGroupCodeURL;
    }

    public void setWxGroupCodeURL(String wxGroupCodeURL) {
        this.wxGroupCodeURL = wxGroupCodeURL;
    }
}
