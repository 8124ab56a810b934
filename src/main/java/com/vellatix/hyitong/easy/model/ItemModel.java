/*
 * Holds one product listing: IDs, a title, several prices, stock and sales counts, limits, status,
 * member-point options, group-buy and time-limit flags, offer descriptions and a picture. Every
 * field is public and also has a getter and setter that only read or write it, so values can
 * change through either route. No method derives one value from another. Field declarations are
 * scattered between the accessors, which Java allows, since position does not affect what the
 * methods see.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

public class ItemModel implements Serializable {

    public String productID;
    public String showTitle;

    /**
     * The only boolean flag, so its getter takes the isX form as isIfSendTop. Every other if field
     * is a String reached through a getX method and must be compared as text.
     */
    public boolean ifSendTop;//是否置顶
    public String photoID;
    /**
     * memberPoints and ifCanPurchaseByMemberPoints are stored separately, so nothing here stops
     * points being set on an item whose flag says it cannot be bought with points.
     */
    public String memberPoints;
    public String memberPointsPrice;
    public String ifCanPurchaseByMemberPoints;

    /**
     * price, productPrice, memberPointsPrice and groupBuyPrice are four separate Strings; none is
     * computed from another or from discountMemo, so each must be set on its own.
     */
    public String price;
    public String discountMemo;
    /**
     * Stock, sold and limit counts are text, so arithmetic such as remaining stock needs parsing
     * first and must handle null or non-numeric values.
     */
    public String inventoriesNum;
    public String saledNum;
    public String limitNum;
    public String inactiveDate;
    public String statusName;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountMemo() {
        return discountMemo;
    }

    public void setDiscountMemo(String discountMemo) {
        this.discountMemo = discountMemo;
    }

    public String getInventoriesNum() {
        return inventoriesNum;
    }

    public void setInventoriesNum(String inventoriesNum) {
        this.inventoriesNum = inventoriesNum;
    }

    public String getSaledNum() {
        return saledNum;
    }

    public void setSaledNum(String saledNum) {
        this.saledNum = saledNum;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getInactiveDate() {
        return inactiveDate;
    }

    public void setInactiveDate(String inactiveDate) {
        this.inactiveDate = inactiveDate;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String statusCode;

    public boolean isIfSendTop() {
        return ifSendTop;
    }

    public void setIfSendTop(boolean ifSendTop) {
        this.ifSendTop = ifSendTop;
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

    public String getMemberPoints() {
        return memberPoints;
    }

    public void setMemberPoints(String memberPoints) {
        this.memberPoints = memberPoints;
    }

    public String getMemberPointsPrice() {
        return memberPointsPrice;
    }

    public void setMemberPointsPrice(String memberPointsPrice) {
        this.memberPointsPrice = memberPointsPrice;
    }

    public String ifTaoBaoProduct;
    public String ifRedPacketsProduct;
    public String revenueMoney;

    public String getIfTaoBaoProduct() {
        return ifTaoBaoProduct;
    }

    public void setIfTaoBaoProduct(String ifTaoBaoProduct) {
        this.ifTaoBaoProduct = ifTaoBaoProduct;
    }

    public String getIfRedPacketsProduct() {
        return ifRedPacketsProduct;
    }

    public void setIfRedPacketsProduct(String ifRedPacketsProduct) {
        this.ifRedPacketsProduct = ifRedPacketsProduct;
    }

    public String getRevenueMoney() {
        return revenueMoney;
    }

    public void setRevenueMoney(String revenueMoney) {
        this.revenueMoney = revenueMoney;
    }

    public String getIfGroupBuy() {
        return ifGroupBuy;
    }

    public void setIfGroupBuy(String ifGroupBuy) {
        this.ifGroupBuy = ifGroupBuy;
    }

    public String getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public void setGroupBuyPrice(String groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public String ifGroupBuy;
    public String groupBuyPrice;

    public List<String> getFullOffDesc() {
        return fullOffDesc;
    }

    public void setFullOffDesc(List<String> fullOffDesc) {
        this.fullOffDesc = fullOffDesc;
    }

    /**
     * Null until set; the getter returns the list itself, so changes made through it alter this
     * item.
     */
    public List<String> fullOffDesc;

    public String ifTimeLimitBuy;
    /**
     * Invalidation and Pass start with a capital letter, so their setters assign without this and
     * their getters are getInvalidation and getPass.
     */
    public String Invalidation;
    public String Pass;

    public String getIfTimeLimitBuy() {
        return ifTimeLimitBuy;
    }

    public void setIfTimeLimitBuy(String ifTimeLimitBuy) {
        this.ifTimeLimitBuy = ifTimeLimitBuy;
    }

    /**
     * Separate from photoID; nothing here links the picture path to that ID.
     */
    public String picture;
    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPass() {
        return Pass;
    }

    public void setPass(String pass) {
        Pass = pass;
    }

    public String getInvalidation() {
        return Invalidation;
    }

    public void setInvalidation(String invalidation) {
        Invalidation = invalidation;
    }

    public String productPrice;
    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }
}
