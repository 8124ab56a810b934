/*
 * Carries the result of a recharge submission: a recharge record id, a status string and a
 * wxPaySign string, all stored and returned unchanged.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * <p>
 * 描述              C_SubmitRechargeInfo：提交充值信息
 * </p>
 */
public class SubmitPayInfoModel implements Serializable {

    private String rechargeRecordID;

    public String getRechargeRecordID() {
        return rechargeRecordID;
    }

    public void setRechargeRecordID(String rechargeRecordID) {
        this.rechargeRecordID = rechargeRecordID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWxPaySign(String wxPaySign) {
        this.wxPaySign = wxPaySign;
    }

    public String getWxPaySign() {
        return wxPaySign;
    }

    /**
     * Declared after the accessors, which Java allows; both read null until set.
     */
    private String status;
    private String wxPaySign;
}
