/*
 * Serializable getter and setter bean for one order line, with no logic. Because it is
 * Serializable it can be put into Intent extras or Bundles as an object.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * One product line of an order.
 */
public class DetailsInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape; adding or
     * removing a field changes it.
     */
    private String productPic;
    private String productName;
    /**
     * Price, points and quantity are kept as received text. Nothing here multiplies price by
     * quantity or checks that the values are numbers.
     */
    private String price;
    private String memberPoints;
    private String color;
    private String freeSize;
    private String quantity;

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPoints() {
        return memberPoints;
    }

    public void setMemberPoints(String memberPoints) {
        this.memberPoints = memberPoints;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getFreeSize() {
        return freeSize;
    }

    public void setFreeSize(String freeSize) {
        this.freeSize = freeSize;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
