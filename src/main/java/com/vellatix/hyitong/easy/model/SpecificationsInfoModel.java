/*
 * Holds one specification entry's identifiers, color and size labels, price, stock count and
 * picture URL, all as strings, with accessors that store and return them unchanged.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class SpecificationsInfoModel implements Serializable {
	private String bPRID;
	private String inventoriesID;
	private String categoryID;
	private String colorName;
	private String freeSize;
	/**
	 * price and inventoriesNum are text, so any arithmetic needs parsing first. For example, a
	 * stock of "10" less 3 requires Integer.parseInt("10"), and Integer.parseInt throws
	 * NumberFormatException on empty or non-numeric text.
	 */
	private String price;
	private String inventoriesNum;
	private String picUrl;

	public String getInventoriesID() {
		return inventoriesID;
	}

	public void setInventoriesID(String inventoriesID) {
		this.inventoriesID = inventoriesID;
	}

	public String getbPRID() {
		return bPRID;
	}

	public void setbPRID(String bPRID) {
		this.bPRID = bPRID;
	}

	public String getCategoryID() {
		return categoryID;
	}

	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public String getFreeSize() {
		return freeSize;
	}

	public void setFreeSize(String freeSize) {
		this.freeSize = freeSize;
	}

	public String getInventoriesNum() {
		return inventoriesNum;
	}

	public void setInventoriesNum(String inventoriesNum) {
		this.inventoriesNum = inventoriesNum;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPrice() {
		return this.price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
