/*
 * Records one upload: the file name, size and time taken, the member and upload type, and the
 * bucket, endpoint, access token and result string used for it.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * 描述：上传
 */


public class UploadFileRecordModel implements Serializable {


    /**
     * Every field is a String with a capitalized name, so sizes and seconds need parsing before
     * arithmetic, and setters assign without this. because each parameter differs only in case.
     */
    private String FileName;
    private String FileSize;
    private String SpendSec;
    private String MemberID;
    private String UploadType;

    /**
     * The storage target and outcome are set separately from the file details, and nothing ties a
     * result to a particular file.
     */
    private String BucketName;
    private String EndPoint;
    private String AccessToken;
    private String UploadResult;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public String getSpendSec() {
        return SpendSec;
    }

    public void setSpendSec(String spendSec) {
        SpendSec = spendSec;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getUploadType() {
        return UploadType;
    }

    public void setUploadType(String uploadType) {
        UploadType = uploadType;
    }

    public String getBucketName() {
        return BucketName;
    }

    public void setBucketName(String bucketName) {
        BucketName = bucketName;
    }

    public String getEndPoint() {
        return EndPoint;
    }

    public void setEndPoint(String endPoint) {
        EndPoint = endPoint;
    }

    public String getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(String accessToken) {
        AccessToken = accessToken;
    }

    public String getUploadResult() {
        return UploadResult;
    }

    public void setUploadResult(String uploadResult) {
        UploadResult = uploadResult;
    }
}
