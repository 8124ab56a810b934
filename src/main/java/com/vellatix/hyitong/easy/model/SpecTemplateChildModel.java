/*
 * Holds one dimension's name and its list of LstSpecsModel entries. setLstSpecs keeps the caller's
 * list reference and getLstSpecs returns that same list, so edits made through either are shared.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

public class SpecTemplateChildModel implements Serializable {
    private String dimensionName;
    private List<LstSpecsModel> lstSpecs;

    public String getDimensionName() {
        return dimensionName;
    }

    public void setDimensionName(String dimensionName) {
        this.dimensionName = dimensionName;
    }

    public List<LstSpecsModel> getLstSpecs() {
        return lstSpecs;
    }

    public void setLstSpecs(List<LstSpecsModel> lstSpecs) {
        this.lstSpecs = lstSpecs;
    }

}
