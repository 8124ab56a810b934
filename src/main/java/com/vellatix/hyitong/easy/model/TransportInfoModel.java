/*
 * Describes one logistics plan as a flat set of String fields: warehouse and channel identity,
 * overseas location codes and names, weight and pound fee rules, Y/N switches, and the courier's
 * name and URL. Every value, including weights, fees and the price ratio, is kept as text. The
 * class parses nothing and computes no cost, so a caller doing arithmetic must convert the values
 * itself and handle null or non-numeric text. Code and name pairs are set separately, and nothing
 * keeps them consistent.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/**
 * <p>
 * 描述              物流信息
 * </p>
 */
public class TransportInfoModel implements Serializable {

    /**
     * Weight values are Strings with no unit stated here; parse them before use and expect null
     * when a plan omits them.
     */
    private String firstWeight;  //首重

    private String continuedWeight; //续重

    /**
     * The Y/N switches here (ifSelect, ifPayTaxes, ifDefault, ifDockingBorderLogistics,
     * ifRequireIDCard, ifSystem) are compared as text: "Y".equals(getIfDefault()) is the test for
     * yes, and both "N" and null fail it.
     */
    private String ifSelect; //是否为选填字段: Y: 是, N: 否,

    private String ifPayTaxes; //是否支付税费Y: 是, N: 否,

    private String ifDefault; //是否为默认方案、Y：是，N：否,

    /**
     * Despite the if prefix, this holds a percentage value rather than a Y/N switch; treat it as a
     * number in text form.
     */
    private String ifCrossBorderLogisticsPriceRatio ;   //比例,百分比

    private String ifDockingBorderLogistics ;  //是否接入跨境直邮渠道、Y：是、N：否,

    private String postCode ;  //邮编,

    private String warehouseID; //物流方案ID,

    /**
     * Separate from modeType, because setModeType never touches it; the earlier mode survives only
     * if a caller copies it here before changing modeType.
     */
    private String oldModeType ; //原modeType,

    /**
     * Display label for chargeWeightType. The two are set independently, as are chargeTypeName
     * with chargeType and modeTypeName with modeType.
     */
    private String chargeWeightTypeName;  //     **重量计费规则名称  参考 2.7字段字典  Y=实际重 N=体积重,

    private String modeTypeName;  //参考 2.4字段字典,

    private String chargeTypeName;  //规则名称参考 2.25字段字典,

    /**
     * Location is held as code and name pairs for state, country and city; nothing derives a name
     * from its code.
     */
    private String stateCode;  //海外州、省代码,

    private String stateName;  //海外州、省名称,

    private String warehouseName;  //物流方案名称,

    private String restrictionDesc;  //限制运送物品描述,

    private String countryCode;  //海外国家代码,

    private String cityCode;  //海外城市代码,

    private String warehouseAddress; //仓库地址,

    private String warehouseTel; //仓库电话,

    /**
     * The field name is capitalized, so its setter assigns without this.; the accessors still use
     * the getCurrencyCode form.
     */
    private String CurrencyCode; //货币类型代码,

    /**
     * Compared as text like the other codes; for example, a check for direct mail is
     * "1".equals(getModeType()), following the values listed beside it.
     */
    private String modeType;  //运送方式类型 1=直邮,可以选择具体海外仓库 2=保税仓=在国内已有仓库，不需要5个工作日直接发货,

    private String memberID;  //用户ID,

    /**
     * This channel code and name pair mirrors the one in TransportModel, but nothing here converts
     * between the two classes.
     */
    private String transportModeCode;  //物流渠道ID,

    private String transportModeName;  //物流渠道名称,

    /**
     * Fee and pound figures are text, and the class combines none of them, so any cost formula
     * lives with the caller.
     */
    private String firstPoundFee;  //首磅费用

    private String continuedPoundsFee; //续磅费用

    private String poundsAtLeast;  //至少多少磅

    private String countryName;  //海外国家名称

    private String cityName;  //海外城市名称

    private String modeTime;  //运送战例时间

    private String chargeType;  //计费规则参考 2.24字段字典,

    private String ifRequireIDCard;  // 是否要求输入用户身份证号、Y: 是, N: 否,

    private String ifSystem;  //是否为系统方案、Y：是，N：否,
    /**
     * Holds the rule value whose label is chargeWeightTypeName; the sample values are listed on
     * that field.
     */
    private String chargeWeightType; //重量计费规则,
    private String simpleLineDesc; //简单的线路描述
    private String expressName; //快递物流公司名称
    private String expressUrl; //快递物流公司网址URL

    /**
     * Accessors return and store values unchanged: none trims, validates or converts, so an empty
     * string and null pass through as given.
     */
    public String getFirstWeight() {
        return firstWeight;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public String getContinuedWeight() {
        return continuedWeight;
    }

    public void setContinuedWeight(String continuedWeight) {
        this.continuedWeight = continuedWeight;
    }

    public String getIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(String ifSelect) {
        this.ifSelect = ifSelect;
    }

    public String getIfPayTaxes() {
        return ifPayTaxes;
    }

    public void setIfPayTaxes(String ifPayTaxes) {
        this.ifPayTaxes = ifPayTaxes;
    }

    public String getIfDefault() {
        return ifDefault;
    }

    public void setIfDefault(String ifDefault) {
        this.ifDefault = ifDefault;
    }

    public String getIfCrossBorderLogisticsPriceRatio() {
        return ifCrossBorderLogisticsPriceRatio;
    }

    public void setIfCrossBorderLogisticsPriceRatio(String ifCrossBorderLogisticsPriceRatio) {
        this.ifCrossBorderLogisticsPriceRatio = ifCrossBorderLogisticsPriceRatio;
    }

    public String getIfDockingBorderLogistics() {
        return ifDockingBorderLogistics;
    }

    public void setIfDockingBorderLogistics(String ifDockingBorderLogistics) {
        this.ifDockingBorderLogistics = ifDockingBorderLogistics;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getWarehouseID() {
        return warehouseID;
    }

    public void setWarehouseID(String warehouseID) {
        this.warehouseID = warehouseID;
    }

    public String getOldModeType() {
        return oldModeType;
    }

    public void setOldModeType(String oldModeType) {
        this.oldModeType = oldModeType;
    }

    public String getChargeWeightTypeName() {
        return chargeWeightTypeName;
    }

    public void setChargeWeightTypeName(String chargeWeightTypeName) {
        this.chargeWeightTypeName = chargeWeightTypeName;
    }

    public String getModeTypeName() {
        return modeTypeName;
    }

    public void setModeTypeName(String modeTypeName) {
        this.modeTypeName = modeTypeName;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    public void setWarehouseAddress(String warehouseAddress) {
        this.warehouseAddress = warehouseAddress;
    }

    public String getWarehouseTel() {
        return warehouseTel;
    }

    public void setWarehouseTel(String warehouseTel) {
        this.warehouseTel = warehouseTel;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    /**
     * Courier name and URL accessors sit here, apart from their fields at the end of the list;
     * member order has no effect on behaviour.
     */
    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressUrl() {
        return expressUrl;
    }

    public void setExpressUrl(String expressUrl) {
        this.expressUrl = expressUrl;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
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

    public String getFirstPoundFee() {
        return firstPoundFee;
    }

    public void setFirstPoundFee(String firstPoundFee) {
        this.firstPoundFee = firstPoundFee;
    }

    public String getContinuedPoundsFee() {
        return continuedPoundsFee;
    }

    public void setContinuedPoundsFee(String continuedPoundsFee) {
        this.continuedPoundsFee = continuedPoundsFee;
    }

    public String getPoundsAtLeast() {
        return poundsAtLeast;
    }

    public void setPoundsAtLeast(String poundsAtLeast) {
        this.poundsAtLeast = poundsAtLeast;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getModeTime() {
        return modeTime;
    }

    public void setModeTime(String modeTime) {
        this.modeTime = modeTime;
    }

    public String getModeType() {
        return modeType;
    }

    public void setModeType(String modeType) {
        this.modeType = modeType;
    }

    public String getRestrictionDesc() {
        return restrictionDesc;
    }

    public void setRestrictionDesc(String restrictionDesc) {
        this.restrictionDesc = restrictionDesc;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public String getIfRequireIDCard() {
        return ifRequireIDCard;
    }

    public void setIfRequireIDCard(String ifRequireIDCard) {
        this.ifRequireIDCard = ifRequireIDCard;
    }

    public String getIfSystem() {
        return ifSystem;
    }

    public void setIfSystem(String ifSystem) {
        this.ifSystem = ifSystem;
    }

    public String getChargeWeightType() {
        return chargeWeightType;
    }

    public void setChargeWeightType(String chargeWeightType) {
        this.chargeWeightType = chargeWeightType;
    }

    public String getSimpleLineDesc() {
        return simpleLineDesc;
    }

    public void setSimpleLineDesc(String simpleLineDesc) {
        this.simpleLineDesc = simpleLineDesc;
    }
}
