/*
 * Holds a photo id, a string of detail picture URLs, two flags and two text labels as bean state.
 * Its accessors store and return values unchanged.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class SelectMitoInfoModel implements Serializable {
	private String photoID;
	private String detailsPicUrls;

	public String getPhotoID() {
		return photoID;
	}

	public void setPhotoID(String photoID) {
		this.photoID = photoID;
	}

	public String getDetailsPicUrls() {
		return detailsPicUrls;
	}

	public void setDetailsPicUrls(String detailsPicUrls) {
		this.detailsPicUrls = detailsPicUrls;
	}

	/**
	 * ifFavorite and ifPraise are primitive booleans declared after the first accessors, which
	 * Java allows. They start false, so a fresh instance reads as neither flag set until it is set
	 * to true.
	 */
	private boolean ifFavorite;
	private boolean ifPraise;
	private String brandName;
	private String keyWordType;

	public boolean isIfFavorite() {
		return ifFavorite;
	}

	public void setIfFavorite(boolean ifFavorite) {
		this.ifFavorite = ifFavorite;
	}

	public boolean isIfPraise() {
		return ifPraise;
	}

	public void setIfPraise(boolean ifPraise) {
		this.ifPraise = ifPraise;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getKeyWordType() {
		return keyWordType;
	}

	public void setKeyWordType(String keyWordType) {
		this.keyWordType = keyWordType;
	}
}
