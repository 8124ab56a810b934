/*
 * Getter and setter bean for one service post of the member, with no logic. Splitting picUrls into
 * single pictures and parsing price are left to callers.
 */
package com.vellatix.hyitong.easy.model;

/**
 * A service (post) of the member; picUrls holds the pictures joined by "|||".
 */
public class ServiceModel {
    private String postID;
    private String title;
    /**
     * picUrls stays one joined string; for example "a.jpg|||b.jpg" holds two pictures.
     * String.split takes a regex, so the separator must be passed as Pattern.quote("|||") or as
     * "\\|\\|\\|"; a plain "|||" would split between every character.
     */
    private String picUrls;
    private String contents;
    private String keyWords;
    /**
     * price is text while num is an int, so the price must be parsed before multiplying by the
     * count; num reads 0 when absent.
     */
    private String price;
    private int num;
    private String createDate;
    /**
     * The view and praise counters are ints that default to 0. Nothing here increments them, so a
     * new count shows only after the value is set again.
     */
    private int totalViewNum;
    private int totalPraiseNum;

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getTotalViewNum() {
        return totalViewNum;
    }

    public void setTotalViewNum(int totalViewNum) {
        this.totalViewNum = totalViewNum;
    }

    public int getTotalPraiseNum() {
        return totalPraiseNum;
    }

    public void setTotalPraiseNum(int totalPraiseNum) {
        this.totalPraiseNum = totalPraiseNum;
    }
}
