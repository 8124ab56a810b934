package com.vellatix.hyitong.easy.model;

/**
 * A country with its calling code (standardCode) and country code. Parsed by Gson as well as
 * fastjson, so the JSON keys are the field names. CityOrder is the index letter, set on the client.
 */
public class CountryModel {
    public String countryName;
    public String CityOrder;
    private String standardCode;
    private String countryCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
