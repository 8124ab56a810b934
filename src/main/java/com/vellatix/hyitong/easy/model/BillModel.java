/*
 * Describes one payment record as five String values: a form identifier, the amount paid, the
 * creation date, a record name and the payment type.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class BillModel  implements Serializable{
	private String FormID;
	/**
	 * The amount is text, so any sum, comparison or sort on it needs the value parsed first.
	 */
	private String PayMoney;
	private String CreateDate;
	private String PayRecordName;
	private String PayType;
	public String getFormID() {
		return FormID;
	}
	public void setFormID(String formID) {
		FormID = formID;
	}
	public String getPayMoney() {
		return PayMoney;
	}
	public void setPayMoney(String payMoney) {
		PayMoney = payMoney;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getPayRecordName() {
		return PayRecordName;
	}
	public void setPayRecordName(String payRecordName) {
		PayRecordName = payRecordName;
	}
	public String getPayType() {
		return PayType;
	}
	public void setPayType(String payType) {
		PayType = payType;
	}
	
}
