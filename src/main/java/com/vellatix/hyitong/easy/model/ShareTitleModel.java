/*
 * Plain mutable holder for one share-panel entry; its fields start at Java defaults (0 or null)
 * and change only through their setters.
 */
package com.vellatix.hyitong.easy.model;

/**
 * One button of the share panel: drawable, label and type.
 */
public class ShareTitleModel {
    /**
     * The drawable is kept as an int resource id, not as a loaded image.
     */
    private int titleImg;
    private String titleName;
    private String titleType;

    public int getTitleImg() {
        return titleImg;
    }

    public void setTitleImg(int titleImg) {
        this.titleImg = titleImg;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }
}
