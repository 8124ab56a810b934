/*
 * Describes one spec template by member id, template id and name, plus two nested
 * SpecTemplateChildModel objects for a first and a second dimension. The nested objects are stored
 * by reference, so changing one after setFirstDimension or setSecondDimension also changes what
 * this template returns.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class SpecTemplateModel implements Serializable {
    private String memberID;
    private String specTemplateID;
    private String specTemplateName;
    private SpecTemplateChildModel firstDimension;
    /**
     * secondDimension stays null until set, so code walking both dimensions must check it before
     * calling getLstSpecs on it.
     */
    private SpecTemplateChildModel secondDimension;

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getSpecTemplateID() {
        return specTemplateID;
    }

    public void setSpecTemplateID(String specTemplateID) {
        this.specTemplateID = specTemplateID;
    }

    public String getSpecTemplateName() {
        return specTemplateName;
    }

    public void setSpecTemplateName(String specTemplateName) {
        this.specTemplateName = specTemplateName;
    }

    public SpecTemplateChildModel getFirstDimension() {
        return firstDimension;
    }

    public void setFirstDimension(SpecTemplateChildModel firstDimension) {
        this.firstDimension = firstDimension;
    }

    public SpecTemplateChildModel getSecondDimension() {
        return secondDimension;
    }

    public void setSecondDimension(SpecTemplateChildModel secondDimension) {
        this.secondDimension = secondDimension;
    }
}
