package com.vellatix.hyitong.easy.model;

/**
 * A dictionary entry (code and name), e.g. an express company.
 */
public class GetDictModel {
    private String dictCode;
    private String dictName;

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }
}
