/*
 * Holds three text values and one int for a single entry, set and read only through paired
 * accessors with no checks or conversion.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class ReleaseModel implements Serializable {

	private String titleName;
	private String title_English_Name;
	private String content_IntroDuction;
	/**
	 * releaseImg is a primitive int, so an unset instance reports 0 rather than null, and a caller
	 * cannot tell "unset" from an explicit 0.
	 */
	private int releaseImg;

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getTitle_English_Name() {
		return title_English_Name;
	}

	public void setTitle_English_Name(String title_English_Name) {
		this.title_English_Name = title_English_Name;
	}

	public String getContent_IntroDuction() {
		return content_IntroDuction;
	}

	public void setContent_IntroDuction(String content_IntroDuction) {
		this.content_IntroDuction = content_IntroDuction;
	}

	public int getReleaseImg() {
		return releaseImg;
	}

	public void setReleaseImg(int releaseImg) {
		this.releaseImg = releaseImg;
	}

}
