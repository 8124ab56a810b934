package com.vellatix.hyitong.easy.model;

/**
 * The common reply of the backend. Some endpoints answer with status ("Status"), others with
 * resultCode; callers compare both as text. wxPaySign holds the WeChat pay parameters as JSON text.
 * T is only declared by callers; no member uses it.
 */
public class ResponseModel<T> {
    private String status;
    private String resultCode;
    private String errorMsg;
    private String resultMsg;
    private String rechargeRecordID;
    private String trackingNum;
    private String wxPaySign;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getRechargeRecordID() {
        return rechargeRecordID;
    }

    public void setRechargeRecordID(String rechargeRecordID) {
        this.rechargeRecordID = rechargeRecordID;
    }

    public String getTrackingNum() {
        return trackingNum;
    }

    public void setTrackingNum(String trackingNum) {
        this.trackingNum = trackingNum;
    }

    public String getWxPaySign() {
        return wxPaySign;
    }

    public void setWxPaySign(String wxPaySign) {
        this.wxPaySign = wxPaySign;
    }
}
