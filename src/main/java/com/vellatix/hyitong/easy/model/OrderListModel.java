/*
 * Getter and setter bean for one order, with no logic of its own. Parsing an order also fills
 * LeaeMessageModel and DetailsInfo objects through the two nested lists. IsPayOnLine is the only
 * public field and has no accessors, so it is read and written directly. The class is not
 * Serializable, so it cannot go into an Intent as a Serializable object.
 */
package com.vellatix.hyitong.easy.model;

import java.util.List;

/**
 * An order of the order lists (also passed between screens as JSON text in "orderInfo").
 * createDate is "/Date(ms)/"; leavingMessages are the latest messages, lstBuyerOrderDetailsInfo
 * the product lines.
 */
public class OrderListModel {
    /**
     * The field starts with a capital letter and has no getter or setter. Mapping based on field
     * names uses this exact name, so renaming the field changes the JSON key.
     */
    public boolean IsPayOnLine;
    private String orderID;
    /**
     * The status code and its name are stored separately, and nothing keeps them in step; setting
     * one leaves the other unchanged.
     */
    private String orderStatusCode;
    private String orderStatusName;
    private String memberName;
    /**
     * orderType, sendOrderType and modeType are ints that read 0 when absent, so a real 0 cannot
     * be told apart from a missing value.
     */
    private int orderType;
    private String buyerName;
    private String orderSubmitterMobile;
    private String createDate;
    /**
     * quantity and orderPrice are text and must be parsed before any sum. Nothing here checks that
     * quantity matches the lines in lstBuyerOrderDetailsInfo.
     */
    private String quantity;
    private String orderPrice;
    private String receiverName;
    private String receiverTel;
    private String receiverAddress;
    /**
     * The boolean flags default to false when they are never set.
     */
    private boolean hasIDCardPic;
    private String payComments;
    private boolean hasMsg;
    /**
     * newMsgNum is independent of hasMsg and leavingMessages. A count of 3 is not checked against
     * the size of the list.
     */
    private int newMsgNum;
    private boolean clickTransferPay;
    private int sendOrderType;
    private int modeType;
    /**
     * Like the status, the transport mode is a code with a separate name, and nothing ties the two
     * together.
     */
    private String transportModeCode;
    private String transportModeName;
    /**
     * Both lists are null until they are set or filled by parsing, so callers that iterate over
     * them must handle null.
     */
    private List<LeaeMessageModel> leavingMessages;
    private List<DetailsInfo> lstBuyerOrderDetailsInfo;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getOrderSubmitterMobile() {
        return orderSubmitterMobile;
    }

    public void setOrderSubmitterMobile(String orderSubmitterMobile) {
        this.orderSubmitterMobile = orderSubmitterMobile;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public boolean isHasIDCardPic() {
        return hasIDCardPic;
    }

    public void setHasIDCardPic(boolean hasIDCardPic) {
        this.hasIDCardPic = hasIDCardPic;
    }

    public String getPayComments() {
        return payComments;
    }

    public void setPayComments(String payComments) {
        this.payComments = payComments;
    }

    public boolean isHasMsg() {
        return hasMsg;
    }

    public void setHasMsg(boolean hasMsg) {
        this.hasMsg = hasMsg;
    }

    public int getNewMsgNum() {
        return newMsgNum;
    }

    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    public boolean isClickTransferPay() {
        return clickTransferPay;
    }

    public void setClickTransferPay(boolean clickTransferPay) {
        this.clickTransferPay = clickTransferPay;
    }

    public int getSendOrderType() {
        return sendOrderType;
    }

    public void setSendOrderType(int sendOrderType) {
        this.sendOrderType = sendOrderType;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public String getTransportModeCode() {
        return transportModeCode;
    }

    public void setTransportModeCode(String transportModeCode) {
        this.transportModeCode = transportModeCode;
    }

    public String getTransportModeName() {
        return transportModeName;
    }

    public void setTransportModeName(String transportModeName) {
        this.transportModeName = transportModeName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing messages through it
     * changes this order.
     */
    public List<LeaeMessageModel> getLeavingMessages() {
        return leavingMessages;
    }

    public void setLeavingMessages(List<LeaeMessageModel> leavingMessages) {
        this.leavingMessages = leavingMessages;
    }

    /**
     * Also returns the stored list as it is, so changing lines through it changes this order's
     * lines.
     */
    public List<DetailsInfo> getLstBuyerOrderDetailsInfo() {
        return lstBuyerOrderDetailsInfo;
    }

    public void setLstBuyerOrderDetailsInfo(List<DetailsInfo> lstBuyerOrderDetailsInfo) {
        this.lstBuyerOrderDetailsInfo = lstBuyerOrderDetailsInfo;
    }
}
