/*
 * Getter and setter bean for one message on an order; no member formats or checks the values.
 */
package com.vellatix.hyitong.easy.model;

/**
 * A message left on an order.
 */
public class LeaeMessageModel {
    private String senderID;
    private String senderName;
    private String avatarPic;
    private String comment;
    /**
     * createDate is kept as the raw server text, and turning it into a shown date is left to
     * callers.
     */
    private String createDate;
    /**
     * type is 0 when it is absent, and this class gives the value no meaning of its own.
     */
    private int type;

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
