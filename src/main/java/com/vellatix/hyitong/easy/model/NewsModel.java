package com.vellatix.hyitong.easy.model;

/**
 * A message of the member's message list; createDate is "/Date(ms)/".
 */
public class NewsModel {
    private String content;
    private String createDate;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
