/*
 * Holds one page of results: a total count, a page count and a list of CodeInfo rows, each a flat
 * set of String values such as HS and tax codes, rates, prices, weights and names. Every accessor
 * only reads or writes its field. Nothing here computes pages from count, checks that the list
 * size agrees with either number, or fills defaults. count and pages start at 0 and list at null
 * until a setter runs.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared on this outer class, so Java derives one from its structure and
 * any added, removed or retyped field changes it, while CodeInfo pins its own at 1L.
 */
public class HSCodeModel implements Serializable {

    private int count;
    private int pages;
    /**
     * The getter hands back this same list object, so a caller that adds or removes rows changes
     * the model itself; it stays null, not empty, when never set.
     */
    private List<CodeInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<CodeInfo> getList() {
        return list;
    }

    public void setList(List<CodeInfo> list) {
        this.list = list;
    }

    /**
     * Static nested class, so a row can be created and serialized on its own without an enclosing
     * HSCodeModel.
     */
    public static class CodeInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Every value in a row, including rates, prices, weights and the creation date, is kept as
         * a String with no parsing or format check, so callers must convert it and handle null or
         * malformed text themselves.
         */
        private String brandCode;
        private String brandName;
        private String createDate;
        private String crossBorderHSTaxCode;
        private String crossBorderHSTaxRate;
        private String declarePrice;
        private String dutiableValue;
        private String entryPort;
        private String goodsID;
        private String goodsItemCode;
        private String goodsItemName;
        /**
         * Accessors for this field keep its lowercase first letter as gethSCode and sethSCode, so
         * tools that map properties by accessor name see the name hSCode; renaming the field or
         * the methods separately breaks that pairing.
         */
        private String hSCode;
        /**
         * Separate from hSCode; no code here copies one into the other or compares them.
         */
        private String memberHSCode;
        private String netWeight;
        private String postTaxCode;
        /**
         * postTaxCode and postTaxRate are stored independently of the crossBorderHSTaxCode and
         * crossBorderHSTaxRate pair, and nothing keeps either code matched to its rate.
         */
        private String postTaxRate;
        private String productName;
        private String productNameEN;
        private String spec;
        private String statusCode;

        public String getMemberHSCode() {
            return memberHSCode;
        }

        public void setMemberHSCode(String memberHSCode) {
            this.memberHSCode = memberHSCode;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNameEN() {
            return productNameEN;
        }

        public void setProductNameEN(String productNameEN) {
            this.productNameEN = productNameEN;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String gethSCode() {
            return hSCode;
        }

        public void sethSCode(String hSCode) {
            this.hSCode = hSCode;
        }

        public String getCrossBorderHSTaxCode() {
            return crossBorderHSTaxCode;
        }

        public void setCrossBorderHSTaxCode(String crossBorderHSTaxCode) {
            this.crossBorderHSTaxCode = crossBorderHSTaxCode;
        }

        public String getCrossBorderHSTaxRate() {
            return crossBorderHSTaxRate;
        }

        public void setCrossBorderHSTaxRate(String crossBorderHSTaxRate) {
            this.crossBorderHSTaxRate = crossBorderHSTaxRate;
        }

        public String getPostTaxRate() {
            return postTaxRate;
        }

        public void setPostTaxRate(String postTaxRate) {
            this.postTaxRate = postTaxRate;
        }

        public String getPostTaxCode() {
            return postTaxCode;
        }

        public void setPostTaxCode(String postTaxCode) {
            this.postTaxCode = postTaxCode;
        }

        public String getDutiableValue() {
            return dutiableValue;
        }

        public void setDutiableValue(String dutiableValue) {
            this.dutiableValue = dutiableValue;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public void setNetWeight(String netWeight) {
            this.netWeight = netWeight;
        }

        public String getDeclarePrice() {
            return declarePrice;
        }

        public void setDeclarePrice(String declarePrice) {
            this.declarePrice = declarePrice;
        }

        public String getBrandCode() {
            return brandCode;
        }

        public void setBrandCode(String brandCode) {
            this.brandCode = brandCode;
        }

        public String getEntryPort() {
            return entryPort;
        }

        public void setEntryPort(String entryPort) {
            this.entryPort = entryPort;
        }

        public String getGoodsItemName() {
            return goodsItemName;
        }

        public void setGoodsItemName(String goodsItemName) {
            this.goodsItemName = goodsItemName;
        }

        public String getGoodsItemCode() {
            return goodsItemCode;
        }

        public void setGoodsItemCode(String goodsItemCode) {
            this.goodsItemCode = goodsItemCode;
        }
    }

}
