/*
 * Holds one delivery address record as a serializable bean. It keeps the receiver and contact
 * numbers, a country/state/city/area hierarchy with each level stored as a display name plus an
 * Integer code, and the street address. It also holds an identity number with front and back
 * picture fields in both URL and plain form. Each accessor only reads or writes its own backing
 * field, and no value is checked, converted or derived, so any mix of fields is accepted,
 * including all null.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class AddressInfoModel implements Serializable{
	private String AddressID;
	private String MemberID;
	private String Receiver;
	private String Mobile;
	
	private String CountryName;
	/**
	 * The region codes are boxed Integers, so an unset code stays null rather than 0. Unboxing a
	 * null code into an int throws NullPointerException.
	 */
	private Integer CountryCode;
	private String StateName;
	private Integer StateCode;
	private String CityName;
	private Integer CityCode;
	private Integer AreaCode;
	private String AreaName;
	private String Address;
	/**
	 * TEL and the public Tel field below are two separate fields. getTEL/setTEL and getTel/setTel
	 * never see each other's value, so a caller must use one pair consistently.
	 */
	private String TEL;
	private String IDNumber;
	private String FrontIDPicUrl;
	private String BackIDPicUrl;
	/**
	 * FrontIDPic and BackIDPic are stored apart from the ...PicUrl fields. Setting one never
	 * updates the other, so both may need setting.
	 */
	private String FrontIDPic;
	private String BackIDPic;
	
	/**
	 * Tel is public, so callers can assign it directly as well as through setTel. Both paths
	 * change this same field.
	 */
	public String Tel;
	
	public String getAddressID() {
		return AddressID;
	}
	public void setAddressID(String addressID) {
		AddressID = addressID;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getReceiver() {
		return Receiver;
	}
	public void setReceiver(String receiver) {
		Receiver = receiver;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getCountryName() {
		return CountryName;
	}
	public void setCountryName(String countryName) {
		CountryName = countryName;
	}
	public Integer getCountryCode() {
		return CountryCode;
	}
	public void setCountryCode(Integer countryCode) {
		CountryCode = countryCode;
	}
	public String getStateName() {
		return StateName;
	}
	public void setStateName(String stateName) {
		StateName = stateName;
	}
	public Integer getStateCode() {
		return StateCode;
	}
	public void setStateCode(Integer stateCode) {
		StateCode = stateCode;
	}
	public String getCityName() {
		return CityName;
	}
	public void setCityName(String cityName) {
		CityName = cityName;
	}
	public Integer getCityCode() {
		return CityCode;
	}
	public void setCityCode(Integer cityCode) {
		CityCode = cityCode;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getTEL() {
		return TEL;
	}
	public void setTEL(String tEL) {
		TEL = tEL;
	}
	public String getIDNumber() {
		return IDNumber;
	}
	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
	}
	public String getFrontIDPicUrl() {
		return FrontIDPicUrl;
	}
	public void setFrontIDPicUrl(String frontIDPicUrl) {
		FrontIDPicUrl = frontIDPicUrl;
	}
	public String getBackIDPicUrl() {
		return BackIDPicUrl;
	}
	public void setBackIDPicUrl(String backIDPicUrl) {
		BackIDPicUrl = backIDPicUrl;
	}
	public String getFrontIDPic() {
		return FrontIDPic;
	}
	public void setFrontIDPic(String frontIDPic) {
		FrontIDPic = frontIDPic;
	}
	public String getBackIDPic() {
		return BackIDPic;
	}
	public void setBackIDPic(String backIDPic) {
		BackIDPic = backIDPic;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public Integer getAreaCode() {
		return AreaCode;
	}
	public void setAreaCode(Integer areaCode) {
		AreaCode = areaCode;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	
}
