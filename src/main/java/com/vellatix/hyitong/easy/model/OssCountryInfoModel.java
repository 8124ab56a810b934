/*
 * Getter and setter bean for a country code and name, with no logic. equals is not overridden, so
 * two objects with equal fields are still unequal.
 */
package com.vellatix.hyitong.easy.model;

/**
 * A country of the OSS country list.
 */
public class OssCountryInfoModel {
    private String countryCode;
    private String countryName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
