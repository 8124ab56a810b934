package com.vellatix.hyitong.easy.model;

/**
 * A brand as the brand search and save return it (also kept in the search history).
 */
public class BrandModel {
    public String brandCode;
    public String brandName;
    public String categoryID;
}
