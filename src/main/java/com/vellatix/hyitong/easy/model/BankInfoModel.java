/*
 * Pairs a bank's name with an image source string. Both are plain String properties with no
 * checks, and either may be null.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class BankInfoModel implements Serializable {
	private String bankName;
	private String imageSrc;
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getImageSrc() {
		return imageSrc;
	}
	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}  
	
	
 
}
