/*
 * Describes one logistics channel with eight String fields, from the channel code and name to the
 * warehouse and mode type; getters and setters store and return them unchanged.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * <p>
 * 描述              物流渠道对象
 * </p>
 */
public class TransportModel implements Serializable {
   /* transportModeCode (string, optional): 物流渠道代码 ,
    transportModeName (string, optional): 物流渠道名称 ,
    modeDesc (string, optional): 运送方式描述 ,
    restrictionDesc (string, optional): 限制运送物品描述 ,
    countryCode (string, optional): 海外国家代码 ,
    warehouseID (string, optional): 海外仓ID ,
    modeType (string, optional): 运送方式类型(参考字段字典) ,
    warehouseName (string, optional): 仓库名称*/

    private String transportModeCode;
    /**
     * Field names match those in TransportInfoModel, but the two are unrelated types, so moving
     * data between them means copying each field by hand.
     */
    private String transportModeName;
    private String modeDesc;
    private String restrictionDesc;
    private String countryCode;
    private String warehouseID;
    /**
     * A text code compared as a String; it reads null until set.
     */
    private String modeType;
    private String warehouseName;

    /**
     * Accessor order differs from field order; member order has no effect on behaviour.
     */
    public String getRestrictionDesc() {
        return restrictionDesc;
    }

    public void setRestrictionDesc(String restrictionDesc) {
        this.restrictionDesc = restrictionDesc;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getTransportModeCode() {
        return transportModeCode;
    }

    public void setTransportModeCode(String transportModeCode) {
        this.transportModeCode = transportModeCode;
    }

    public String getTransportModeName() {
        return transportModeName;
    }

    public void setTransportModeName(String transportModeName) {
        this.transportModeName = transportModeName;
    }

    public String getWarehouseID() {
        return warehouseID;
    }

    public void setWarehouseID(String warehouseID) {
        this.warehouseID = warehouseID;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    /**
     * modeDesc is the only field here with no counterpart in TransportInfoModel.
     */
    public String getModeDesc() {
        return modeDesc;
    }

    public void setModeDesc(String modeDesc) {
        this.modeDesc = modeDesc;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

}
