/*
 * Carries a payment result: an amount, a pay record id and a numeric result code.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class SubmitMemberInfoJsonModel implements Serializable {
    /**
     * Primitive fields default to 0, so an unset amount or code reads as 0 and cannot be told
     * apart from a real zero.
     */
    private float payAmount;

    private String payRecordID;

    private int resultCode;

    public float getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(float payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayRecordID() {
        return payRecordID;
    }

    public void setPayRecordID(String payRecordID) {
        this.payRecordID = payRecordID;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
