/*
 * Carries one appeal entry as display-ready text: who raised it, its type and status names, its
 * date, the comments and the response. Every field is a String, including the date, so nothing is
 * parsed or ordered here. Callers get back whatever text was set, or null when nothing was.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class AppealInfoModel implements Serializable{
	private String BuyerName;
	private String AppealStatusName;
	private String AppealDate;
	private String MemberName;
	/**
	 * Comments and response are held separately, so an appeal with no response just leaves
	 * AppealResponse null.
	 */
	private String AppealComments;
	private String AppealResponse;
	private String AppealTypeName;
	public String getBuyerName() {
		return BuyerName;
	}
	public void setBuyerName(String buyerName) {
		BuyerName = buyerName;
	}
	
	public String getAppealStatusName() {
		return AppealStatusName;
	}
	public void setAppealStatusName(String appealStatusName) {
		AppealStatusName = appealStatusName;
	}
	public String getAppealDate() {
		return AppealDate;
	}
	public void setAppealDate(String appealDate) {
		AppealDate = appealDate;
	}
	public String getAppealComments() {
		return AppealComments;
	}
	public void setAppealComments(String appealComments) {
		AppealComments = appealComments;
	}
	public String getAppealResponse() {
		return AppealResponse;
	}
	public void setAppealResponse(String appealResponse) {
		AppealResponse = appealResponse;
	}
	public String getAppealTypeName() {
		return AppealTypeName;
	}
	public void setAppealTypeName(String appealTypeName) {
		AppealTypeName = appealTypeName;
	}
	public String getMemberName() {
		return MemberName;
	}
	public void setMemberName(String memberName) {
		MemberName = memberName;
	}
	
}
