/*
 * Collects the details of one outbound remittance request: the member's ID, the amount, the payee
 * company with its registration and address, SWIFT data, the receiving account, and contact
 * fields. Every value is a String stored exactly as passed, with no required fields, format checks
 * or cross-field rules. Validation of the amount, codes and account numbers must therefore happen
 * wherever the object is built or sent.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class InternationalRemittanceModel implements Serializable {
    private String MemberID;// 用于身份验证
    /**
     * Kept as text, so no rounding, currency or range rule applies here; parsing it and rejecting
     * empty or negative values is up to the caller.
     */
    private String Amount;// 交易金额
    private String OBEName;// 收款人名称
    private String RegistrationNumber;// 企业在收款国家的登记号
    private String BusinessCountry;// 公司营业所在国家
    private String InstitutionsAddress;// 公司营业地址
    /**
     * No length or character check, so any text is accepted and returned unchanged.
     */
    private String SWIFTCode;// SWIFT码
    private String SWIFTName;// 公司中文名称
    private String SWIFTAddress;// 公司英文地址
    private String AccountNumber;// 对方账号
    private String AccountName;// 对方账户
    private String CollectionAccountCountries;// 收款账号国家
    private String MobilePhone;// 手机号码
    /**
     * Stored apart from MobilePhone and Email; nothing fills it from them.
     */
    private String ContactInfo;// 联系方式
    private String Email;// 邮箱
    /**
     * BranchCode and BankCode are independent fields; nothing here requires one when the other is
     * set.
     */
    private String BranchCode;// 支行号码
    private String BankCode;

    public String getMemberID() {
        return MemberID;
    }

    /**
     * Fields with a capitalized name and a lowercase parameter assign without this. Those whose
     * parameter matches exactly, such as OBEName and SWIFTCode, need this. Renaming a parameter to
     * match its field without adding this would leave the field unchanged.
     */
    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getOBEName() {
        return OBEName;
    }

    public void setOBEName(String OBEName) {
        this.OBEName = OBEName;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
    }

    public String getBusinessCountry() {
        return BusinessCountry;
    }

    public void setBusinessCountry(String businessCountry) {
        BusinessCountry = businessCountry;
    }

    public String getInstitutionsAddress() {
        return InstitutionsAddress;
    }

    public void setInstitutionsAddress(String institutionsAddress) {
        InstitutionsAddress = institutionsAddress;
    }

    public String getSWIFTCode() {
        return SWIFTCode;
    }

    public void setSWIFTCode(String SWIFTCode) {
        this.SWIFTCode = SWIFTCode;
    }

    public String getSWIFTName() {
        return SWIFTName;
    }

    public void setSWIFTName(String SWIFTName) {
        this.SWIFTName = SWIFTName;
    }

    public String getSWIFTAddress() {
        return SWIFTAddress;
    }

    public void setSWIFTAddress(String SWIFTAddress) {
        this.SWIFTAddress = SWIFTAddress;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public String getCollectionAccountCountries() {
        return CollectionAccountCountries;
    }

    public void setCollectionAccountCountries(String collectionAccountCountries) {
        CollectionAccountCountries = collectionAccountCountries;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getContactInfo() {
        return ContactInfo;
    }

    public void setContactInfo(String contactInfo) {
        ContactInfo = contactInfo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getBranchCode() {
        return BranchCode;
    }

    public void setBranchCode(String branchCode) {
        BranchCode = branchCode;
    }

    public String getBankCode() {
        return BankCode;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }
}
