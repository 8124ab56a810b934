/*
 * Holds one order's summary as a bean: fees and their actual values, prices, coupon and discount
 * amounts, dates, status, receiver details, product and transport names, a list of DetailsInfo
 * entries, and a result code and message. Each accessor stores or returns its field as is. No
 * method derives orderPrice or totalPrice from the fees, coupon or discount, so each total is only
 * what was last set. Money values are primitive doubles, while weight and quantity are Strings.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfoModel implements Serializable {
    /**
     * Primitive doubles start at 0.0, so an amount that was never set looks the same as a real
     * zero; a fresh object reports getActualTaxFee() and getTaxFee() as 0.0 alike.
     */
    private double actualTaxFee;// 实际税费
    private double actualTransferFee;// 实际运费
    /**
     * Weight is text while the fees are doubles, so no numeric check happens when it is set.
     */
    private String actualWeight;// 实际重量
    private String brandName;// 品牌名称
    private String buyerName;// 采购方
    private double couponAmount;// 优惠卷金额
    private String createDate;// 下单时间
    /**
     * This is a String flag rather than a boolean, so callers compare text, and null means it was
     * never set.
     */
    private String ifGroupBuy;// 是否拼团
    private String memberName;// 下单人
    private String orderID;// 订单ID
    private String orderPic;// 图片地址
    private double orderPrice;// 订单总金额
    private String orderStatusName;// 订单状态
    private String productName;// 订单产品名称
    private double offCutAmount;// 促销折扣金额
    private String receiverMobile;// 收货人电话
    private String receiverAddress;// 收货人地址
    private String receiverName;// 收货人姓名
    private String orderDetailsInfo;
    private String orderType;//订单类型
    /**
     * taxFee and transferFee sit beside actualTaxFee and actualTransferFee as independent fields;
     * setting one of a pair leaves the other unchanged.
     */
    private double taxFee;
    private double transferFee;
    /**
     * An int code whose values this class does not interpret; an unset object reports 0.
     */
    private int couponType;
    private double productPrice;
    private double totalPrice;
    /**
     * Two Strings share one declaration. quantity is text, so multiplying it by productPrice needs
     * parsing first: Integer.parseInt("3") * 12.5 gives 37.5.
     */
    private String goodsItemName,quantity;
    private String transportModeName;
    /**
     * A primitive boolean that is false until set; nothing in this class reads it to choose
     * between taxFee/transferFee and their actual counterparts.
     */
    private boolean ifSetTransferAndTaxFeeSeparately;//是否设置运费和税费

    //订单列表
    private List<DetailsInfo> listBuyerOrderSimpleDetailsDTO;
    /**
     * resultCode and resultMsg are plain Strings set alongside the order data, and nothing in this
     * class checks them before the other getters answer.
     */
    private String resultCode;//返回编码
    private String resultMsg;//返回信息

    public boolean isIfSetTransferAndTaxFeeSeparately() {
        return ifSetTransferAndTaxFeeSeparately;
    }

    public void setIfSetTransferAndTaxFeeSeparately(boolean ifSetTransferAndTaxFeeSeparately) {
        this.ifSetTransferAndTaxFeeSeparately = ifSetTransferAndTaxFeeSeparately;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }

    public double getTransferFee() {
        return transferFee;
    }

    public void setTransferFee(double transferFee) {
        this.transferFee = transferFee;
    }

    /**
     * Returns the stored list itself, not a copy, or null if setListBuyerOrderSimpleDetailsDTO was
     * never called; changes to the returned list show in this object.
     */
    public List<DetailsInfo> getListBuyerOrderSimpleDetailsDTO() {
        return listBuyerOrderSimpleDetailsDTO;
    }

    public void setListBuyerOrderSimpleDetailsDTO(List<DetailsInfo> listBuyerOrderSimpleDetailsDTO) {
        this.listBuyerOrderSimpleDetailsDTO = listBuyerOrderSimpleDetailsDTO;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public double getActualTaxFee() {
        return actualTaxFee;
    }

    public void setActualTaxFee(double actualTaxFee) {
        this.actualTaxFee = actualTaxFee;
    }

    public double getActualTransferFee() {
        return actualTransferFee;
    }

    public void setActualTransferFee(double actualTransferFee) {
        this.actualTransferFee = actualTransferFee;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIfGroupBuy() {
        return ifGroupBuy;
    }

    public void setIfGroupBuy(String ifGroupBuy) {
        this.ifGroupBuy = ifGroupBuy;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderPic() {
        return orderPic;
    }

    public void setOrderPic(String orderPic) {
        this.orderPic = orderPic;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    /**
     * Stores the value as given; changing couponAmount, offCutAmount or the fees later does not
     * update it.
     */
    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getTransportModeName() {
        return transportModeName;
    }

    public void setTransportModeName(String transportModeName) {
        this.transportModeName = transportModeName;
    }

    public String getOrderDetailsInfo() {
        return orderDetailsInfo;
    }

    public void setOrderDetailsInfo(String orderDetailsInfo) {
        this.orderDetailsInfo = orderDetailsInfo;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getGoodsItemName() {
        return goodsItemName;
    }

    public void setGoodsItemName(String goodsItemName) {
        this.goodsItemName = goodsItemName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public double getOffCutAmount() {
        return offCutAmount;
    }

    /**
     * Independent of couponAmount: both can be set on one order, and neither is subtracted here.
     */
    public void setOffCutAmount(double offCutAmount) {
        this.offCutAmount = offCutAmount;
    }
}
