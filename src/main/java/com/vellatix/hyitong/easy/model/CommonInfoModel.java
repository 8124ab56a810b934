/*
 * Acts as a general-purpose carrier that combines paging fields, activity details, product
 * references, price figures and live-stream settings in one serializable bean. Callers fill
 * whichever subset a request or response needs and leave the rest at their defaults: null for
 * Strings, 0 for sourceType and 0.0 for the two prices. Most values, including page and row
 * numbers, totals, dates and flags, are Strings passed through unchanged, and no accessor
 * validates or derives anything.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class CommonInfoModel implements Serializable{
	/**
	 * Page and row numbers are text. A caller doing paging arithmetic must parse them, and null
	 * means not set.
	 */
	private String PageNumber;
	private String RowNumber;

	/**
	 * sourceType is a primitive int, so an unset value reads as 0 and cannot be told apart from an
	 * explicit 0.
	 */
	private int sourceType;
	
	/**
	 * isChoose, ifSendTop and ifLive are text flags that the bean never interprets. Callers must
	 * agree among themselves on the stored values.
	 */
	private String isChoose;
	private String userType;
	
	private String ActivityID;
	private String ActivityName;
	private String ProductActivity;
	private String BuyerID;
	private String StatusCode;
	private String StartDate;
	private String EndDate;
	private String PicUrl;
	private String DispOrder;
	private String CancelDate;
	private String ActivityType;
	
	/**
	 * ProductIDs is a single String, so the caller packs any list of ids into it and splits them
	 * back out.
	 */
	private String ProductIDs;
	/**
	 * TotalPages and TotalRows are independent texts. Nothing here recomputes one from the other
	 * or from PageNumber.
	 */
	private String TotalPages;
	private String TotalRows;
	
	private String LastUpdateDate;
	
	/**
	 * Price and SalesPrice are primitive doubles, so an unset price reads as 0.0 rather than null.
	 */
	private double Price;
	private double SalesPrice;
	
	private String ifSendTop;
	private String ifLive;
	/**
	 * ProductInfos is one String kept apart from ProductIDs, and nothing keeps the two in step.
	 */
	private String ProductInfos;
	private String liveSharePicUrl;//直播分享图片
	/**
	 * The live-stream fields hold their values independently of ifLive. Setting ifLive neither
	 * clears them nor requires them.
	 */
	private String liveDescription;
	private String liveUrl;
	
	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public String getIsChoose() {
		return isChoose;
	}

	public void setIsChoose(String isChoose) {
		this.isChoose = isChoose;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getIfSendTop() {
		return ifSendTop;
	}

	public void setIfSendTop(String ifSendTop) {
		this.ifSendTop = ifSendTop;
	}

	public String getProductInfos() {
		return ProductInfos;
	}

	public void setProductInfos(String productInfos) {
		ProductInfos = productInfos;
	}

	public String getIfLive() {
		return ifLive;
	}

	public void setIfLive(String ifLive) {
		this.ifLive = ifLive;
	}

	public String getLiveUrl() {
		return liveUrl;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}

	public String getLiveDescription() {
		return liveDescription;
	}

	public void setLiveDescription(String liveDescription) {
		this.liveDescription = liveDescription;
	}

	public String getLiveSharePicUrl() {
		return liveSharePicUrl;
	}

	public void setLiveSharePicUrl(String liveSharePicUrl) {
		this.liveSharePicUrl = liveSharePicUrl;
	}

	public double getPrice() {
		return Price;
	}

	public void setPrice(double price) {
		Price = price;
	}

	public double getSalesPrice() {
		return SalesPrice;
	}

	public void setSalesPrice(double salesPrice) {
		SalesPrice = salesPrice;
	}

	public String getActivityType() {
		return ActivityType;
	}

	public void setActivityType(String activityType) {
		ActivityType = activityType;
	}

	public String getProductActivity() {
		return ProductActivity;
	}

	public void setProductActivity(String productActivity) {
		ProductActivity = productActivity;
	}

	public String getProductIDs() {
		return ProductIDs;
	}

	public void setProductIDs(String productIDs) {
		ProductIDs = productIDs;
	}

	public String getTotalPages() {
		return TotalPages;
	}

	public void setTotalPages(String totalPages) {
		TotalPages = totalPages;
	}

	public String getTotalRows() {
		return TotalRows;
	}

	public void setTotalRows(String totalRows) {
		TotalRows = totalRows;
	}

	public String getPageNumber() {
		return PageNumber;
	}

	public void setPageNumber(String pageNumber) {
		PageNumber = pageNumber;
	}

	public String getRowNumber() {
		return RowNumber;
	}

	public void setRowNumber(String rowNumber) {
		RowNumber = rowNumber;
	}

	public String getActivityID() {
		return ActivityID;
	}

	public void setActivityID(String activityID) {
		ActivityID = activityID;
	}

	public String getActivityName() {
		return ActivityName;
	}

	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}
 
	public String getBuyerID() {
		return BuyerID;
	}

	public void setBuyerID(String buyerID) {
		BuyerID = buyerID;
	}
 
	public String getStatusCode() {
		return StatusCode;
	}

	public void setStatusCode(String statusCode) {
		StatusCode = statusCode;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}
 
	public String getDispOrder() {
		return DispOrder;
	}

	public void setDispOrder(String dispOrder) {
		DispOrder = dispOrder;
	}

	public String getCancelDate() {
		return CancelDate;
	}

	public void setCancelDate(String cancelDate) {
		CancelDate = cancelDate;
	}

	public String getLastUpdateDate() {
		return LastUpdateDate;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		LastUpdateDate = lastUpdateDate;
	}
	 
}
