/*
 * Holds a picture ID, a status text and a picture URL, each stored as given.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class ImgReturnModel implements Serializable {

    private String PicID;
    private String Status;
    private String PicUrl;

    public String getPicID() {
        return PicID;
    }

    /**
     * Capitalized field names let setters assign without this; a parameter renamed to match its
     * field would assign to itself.
     */
    public void setPicID(String picID) {
        PicID = picID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

}
