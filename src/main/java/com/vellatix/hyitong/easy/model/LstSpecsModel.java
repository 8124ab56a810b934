/*
 * Carries a spec name, a display order and a boolean flag, filled in by the constructor or by the
 * setters.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * 设置规格传值模型
 */
public class LstSpecsModel implements Serializable {

    private int DispOrder;
    private String SpecName;
    private boolean flag = false;

    /**
     * Arguments come in the order name, order, flag, and specType is stored in flag. The no-arg
     * form leaves the order at 0, the name null and the flag false.
     */
    public LstSpecsModel(String specName, int dispOrder,boolean specType) {
        DispOrder = dispOrder;
        SpecName = specName;
        flag = specType;
    }
    public LstSpecsModel() {
    }
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getSpecName() {
        return SpecName;
    }

    public void setSpecName(String specName) {
        SpecName = specName;
    }

    public int getDispOrder() {
        return DispOrder;
    }

    public void setDispOrder(int dispOrder) {
        DispOrder = dispOrder;
    }
}
