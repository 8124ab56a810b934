/*
 * Getter and setter bean for the HS code list query; no member validates or derives anything.
 */
package com.vellatix.hyitong.easy.model;

/**
 * Query condition of the HS code list, sent as JSON (Gson: the field names are the keys).
 */
public class CondiTionModel {
    private String memberHSCode;
    /**
     * The int fields are 0 until set, so an unset statusCode, currentPage or pageSize is
     * serialized as 0 rather than left out.
     */
    private int statusCode;
    private int currentPage;
    private int pageSize;
    /**
     * String fields left null are omitted by a default Gson instance, unlike the int fields.
     */
    private String memberID;
    private String productName;

    public String getMemberHSCode() {
        return memberHSCode;
    }

    public void setMemberHSCode(String memberHSCode) {
        this.memberHSCode = memberHSCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
