/*
 * Getter and setter bean with no logic. One list fills productTitle, productPicUrl, price and
 * salesRevenue, and the other fills picture, showTitle, saledNum and productPrice, so for either
 * list the other group stays at its defaults.
 */
package com.vellatix.hyitong.easy.model;

/**
 * A product attached to (or offered for) a form. The attached list reads productTitle,
 * productPicUrl, price and salesRevenue; the list to add from reads picture, showTitle, saledNum
 * and productPrice. ifSelect is the row's tick, kept on the client.
 */
public class GoodsModel {
    private String productID;
    private String productTitle;
    private String productPicUrl;
    /**
     * The numeric and boolean fields are primitives, so a product whose JSON lacks one reads as 0
     * or false rather than null. A zero price cannot be told apart from a missing one.
     */
    private double price;
    private double salesRevenue;
    private boolean ifDistributorProduct;
    private String picture;
    private String showTitle;
    private int saledNum;
    /**
     * Prices are doubles and can carry rounding error: 0.1 + 0.2 gives 0.30000000000000004. Format
     * the value before showing it.
     */
    private double productPrice;
    private boolean ifSelect;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getSalesRevenue() {
        return salesRevenue;
    }

    public void setSalesRevenue(double salesRevenue) {
        this.salesRevenue = salesRevenue;
    }

    public boolean isIfDistributorProduct() {
        return ifDistributorProduct;
    }

    public void setIfDistributorProduct(boolean ifDistributorProduct) {
        this.ifDistributorProduct = ifDistributorProduct;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public int getSaledNum() {
        return saledNum;
    }

    public void setSaledNum(int saledNum) {
        this.saledNum = saledNum;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    /**
     * The getter is named getIfSelect, not isIfSelect, so tools that look for an is prefix on
     * boolean properties may miss it. Gson reads the field directly, so the name does not matter
     * for it.
     */
    public boolean getIfSelect() {
        return ifSelect;
    }

    /**
     * Only this object changes; nothing here notifies a list that shows the row.
     */
    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }
}
