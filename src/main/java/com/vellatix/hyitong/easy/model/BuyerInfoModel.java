/*
 * Holds a buyer's profile as one serializable bean. It covers identity and contact details,
 * education, location, social accounts, transport-mode preferences, order and product totals, and
 * a supplier reference. Almost every field is a String, including counts, codes and yes/no flags
 * such as IsInAbroad, so the bean stores exactly the text it is given and interprets none of it.
 * ApplySupplierStatus is the one int field and reads 0 when never set, while unset String fields
 * read null. The getters and setters pass references straight through, with no validation or
 * cross-field checks.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class BuyerInfoModel implements Serializable{
	/**
	 * BuyerID and MemberID are separate identifiers, and the bean never derives one from the
	 * other.
	 */
	private String BuyerID;
	private String MemberID;
	private String KeyCode;
	private String NickName;
	private String Email;
	private String Sex;
	private String EducationGrade;
	private String GraduateInstitutions;
	private String Nationality;
	private String IDNumber;
	
	private String AccountTypes;
	private String BuyerDesc;
	private String Accounts;
	private String PersonalSignature;
	private String DNA;
	private String Speciality;
	/**
	 * This is a primitive int, so "never set" and an explicit 0 cannot be told apart. Passing a
	 * null Integer to the setter throws NullPointerException on unboxing.
	 */
	private int ApplySupplierStatus;
	
	/**
	 * DefaultTransportModeCode is a different field from TransportModeCode further down. Nothing
	 * copies one into the other, so setting one leaves the other unchanged.
	 */
	private String DefaultTransportModeCode;
	private String BuyerName;
	private String EducationGradeName;
	/**
	 * Names and codes for country, state and city sit in separate fields. Nothing keeps a name in
	 * step with its code, so a caller changing the location must set both.
	 */
	private String CountryName;
	private String StateName;
	private String CityName;
	
	/**
	 * Unlike the Integer codes in AddressInfoModel, these region codes are Strings, so values
	 * moved between the two beans must be converted. For example, Integer 12 becomes "12" via
	 * String.valueOf and goes back via Integer.parseInt, while String.valueOf on a null Integer
	 * gives the text "null".
	 */
	private String CountryCode;
	private String StateCode;
	private String CityCode;
	
	private String WeiBo;
	private String FaceBook;
	private String AvatarPic;
	private String MyTrip;
	/**
	 * The Is... fields are text flags with no boolean parsing here. Callers must compare the
	 * stored text themselves.
	 */
	private String IsInAbroad;
	private String IsHaveResidence;
	private String IsHaveCreditCard;
	private String IsHaveBond;
	private String BuyerStatusCode;
	/**
	 * TotalOrderNum and TotalProductNum are counts held as Strings. The bean neither increments
	 * nor parses them.
	 */
	private String TotalOrderNum;
	private String IsTouristBuyer;
	private String TotalProductNum;
	/**
	 * TransportModeCode, TransportModeName and TransportModeCountryCode are stored side by side
	 * but set independently. Nothing here checks that the name or country matches the code.
	 */
	private String TransportModeCode;
	private String TransportModeName;
	private String TransportModeCountryCode;
	private String Slogan;
	private String QQ;
	private String WeChat;
	/**
	 * SupplierID and SupplierName are independent fields, and a buyer with no supplier simply
	 * leaves both null.
	 */
	private String SupplierID;
	private String SupplierName;
	
	public String getSupplierID() {
		return SupplierID;
	}

	public void setSupplierID(String supplierID) {
		SupplierID = supplierID;
	}

	public String getSupplierName() {
		return SupplierName;
	}

	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}

	public int getApplySupplierStatus() {
		return ApplySupplierStatus;
	}

	public void setApplySupplierStatus(int applySupplierStatus) {
		ApplySupplierStatus = applySupplierStatus;
	}

	public String getMemberID() {
		return MemberID;
	}

	public void setMemberID(String memberID) {
		MemberID = memberID;
	}

	public String getKeyCode() {
		return KeyCode;
	}

	public void setKeyCode(String keyCode) {
		KeyCode = keyCode;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getEducationGrade() {
		return EducationGrade;
	}

	public void setEducationGrade(String educationGrade) {
		EducationGrade = educationGrade;
	}

	public String getGraduateInstitutions() {
		return GraduateInstitutions;
	}

	public void setGraduateInstitutions(String graduateInstitutions) {
		GraduateInstitutions = graduateInstitutions;
	}

	public String getNationality() {
		return Nationality;
	}

	public void setNationality(String nationality) {
		Nationality = nationality;
	}

	public String getIDNumber() {
		return IDNumber;
	}

	public void setIDNumber(String iDNumber) {
		IDNumber = iDNumber;
	}

	public String getCountryCode() {
		return CountryCode;
	}

	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public String getStateCode() {
		return StateCode;
	}

	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}

	public String getCityCode() {
		return CityCode;
	}

	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}

	public String getAccounts() {
		return Accounts;
	}

	public void setAccounts(String accounts) {
		Accounts = accounts;
	}

	/**
	 * Accounts and AccountTypes are two separate Strings. Any pairing between their entries is up
	 * to the caller.
	 */
	public String getAccountTypes() {
		return AccountTypes;
	}

	public void setAccountTypes(String accountTypes) {
		AccountTypes = accountTypes;
	}
 

	public String getBuyerDesc() {
		return BuyerDesc;
	}

	public void setBuyerDesc(String buyerDesc) {
		BuyerDesc = buyerDesc;
	}

	public String getPersonalSignature() {
		return PersonalSignature;
	}

	public void setPersonalSignature(String personalSignature) {
		PersonalSignature = personalSignature;
	}

	public String getDNA() {
		return DNA;
	}

	public void setDNA(String dNA) {
		DNA = dNA;
	}

	public String getSpeciality() {
		return Speciality;
	}

	public void setSpeciality(String speciality) {
		Speciality = speciality;
	}

	public String getDefaultTransportModeCode() {
		return DefaultTransportModeCode;
	}

	public void setDefaultTransportModeCode(String defaultTransportModeCode) {
		DefaultTransportModeCode = defaultTransportModeCode;
	}

	public String getBuyerID() {
		return BuyerID;
	}

	public void setBuyerID(String buyerID) {
		BuyerID = buyerID;
	}

	public String getBuyerName() {
		return BuyerName;
	}

	public void setBuyerName(String buyerName) {
		BuyerName = buyerName;
	}

	public String getEducationGradeName() {
		return EducationGradeName;
	}

	public void setEducationGradeName(String educationGradeName) {
		EducationGradeName = educationGradeName;
	}

	public String getCountryName() {
		return CountryName;
	}

	public void setCountryName(String countryName) {
		CountryName = countryName;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public String getCityName() {
		return CityName;
	}

	public void setCityName(String cityName) {
		CityName = cityName;
	}

	public String getWeiBo() {
		return WeiBo;
	}

	public void setWeiBo(String weiBo) {
		WeiBo = weiBo;
	}

	public String getFaceBook() {
		return FaceBook;
	}

	public void setFaceBook(String faceBook) {
		FaceBook = faceBook;
	}

	public String getIsInAbroad() {
		return IsInAbroad;
	}

	public void setIsInAbroad(String isInAbroad) {
		IsInAbroad = isInAbroad;
	}

	public String getIsHaveResidence() {
		return IsHaveResidence;
	}

	public void setIsHaveResidence(String isHaveResidence) {
		IsHaveResidence = isHaveResidence;
	}

	public String getIsHaveCreditCard() {
		return IsHaveCreditCard;
	}

	public void setIsHaveCreditCard(String isHaveCreditCard) {
		IsHaveCreditCard = isHaveCreditCard;
	}

	public String getIsHaveBond() {
		return IsHaveBond;
	}

	public void setIsHaveBond(String isHaveBond) {
		IsHaveBond = isHaveBond;
	}

	public String getAvatarPic() {
		return AvatarPic;
	}

	public void setAvatarPic(String avatarPic) {
		AvatarPic = avatarPic;
	}

	public String getBuyerStatusCode() {
		return BuyerStatusCode;
	}

	public void setBuyerStatusCode(String buyerStatusCode) {
		BuyerStatusCode = buyerStatusCode;
	}

	public String getTotalOrderNum() {
		return TotalOrderNum;
	}

	public void setTotalOrderNum(String totalOrderNum) {
		TotalOrderNum = totalOrderNum;
	}

	public String getMyTrip() {
		return MyTrip;
	}

	public void setMyTrip(String myTrip) {
		MyTrip = myTrip;
	}

	public String getIsTouristBuyer() {
		return IsTouristBuyer;
	}

	public void setIsTouristBuyer(String isTouristBuyer) {
		IsTouristBuyer = isTouristBuyer;
	}

	public String getTotalProductNum() {
		return TotalProductNum;
	}

	public void setTotalProductNum(String totalProductNum) {
		TotalProductNum = totalProductNum;
	}

	public String getTransportModeCode() {
		return TransportModeCode;
	}

	public void setTransportModeCode(String transportModeCode) {
		TransportModeCode = transportModeCode;
	}

	public String getTransportModeName() {
		return TransportModeName;
	}

	public void setTransportModeName(String transportModeName) {
		TransportModeName = transportModeName;
	}

	public String getTransportModeCountryCode() {
		return TransportModeCountryCode;
	}

	public void setTransportModeCountryCode(String transportModeCountryCode) {
		TransportModeCountryCode = transportModeCountryCode;
	}

	public String getSlogan() {
		return Slogan;
	}

	public void setSlogan(String slogan) {
		Slogan = slogan;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getWeChat() {
		return WeChat;
	}

	public void setWeChat(String weChat) {
		WeChat = weChat;
	}

 
	
 
	 
	 
}
