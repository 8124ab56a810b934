/*
 * Holds one mall record: ids, name, picture, a system marker, review status with its code and
 * name, creation date and brands. Its accessors store and return values unchanged.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class MallInfoModel implements Serializable {
    private String MTBID;
    private String MallID, MallName, MallPic;
    /**
     * This is a primitive boolean, so it reads false until setSystem(true) is called; its
     * accessors are named isSystem and setSystem rather than after the field.
     */
    private boolean IsSystem;
    private String Status;//审核状态
    private String CreateDate;
    /**
     * Status, StatusCode and StatusName are three separate strings; setting one leaves the other
     * two untouched, so whether they agree depends on what callers set.
     */
    private String StatusCode;
    private String StatusName;
    private String Brands;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getBrands() {
        return Brands;
    }

    public void setBrands(String brands) {
        Brands = brands;
    }

    public String getMTBID() {
        return MTBID;
    }

    public void setMTBID(String MTBID) {
        this.MTBID = MTBID;
    }

    public String getMallID() {
        return MallID;
    }

    public void setMallID(String mallID) {
        MallID = mallID;
    }

    public String getMallName() {
        return MallName;
    }

    public void setMallName(String mallName) {
        MallName = mallName;
    }

    public String getMallPic() {
        return MallPic;
    }

    public void setMallPic(String mallPic) {
        MallPic = mallPic;
    }

    public boolean isSystem() {
        return IsSystem;
    }

    public void setSystem(boolean system) {
        IsSystem = system;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
