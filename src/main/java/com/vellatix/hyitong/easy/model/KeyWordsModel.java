package com.vellatix.hyitong.easy.model;

/**
 * A search keyword of the photo library with its type.
 */
public class KeyWordsModel {
    private String keyWord;
    private String keyWordType;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWordType() {
        return keyWordType;
    }

    public void setKeyWordType(String keyWordType) {
        this.keyWordType = keyWordType;
    }
}
