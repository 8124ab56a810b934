/*
 * Groups a set of share-description texts and related settings as String fields plus one boolean,
 * with get and set methods that store and return each value unchanged. Nothing here validates,
 * formats or combines the texts. The fixed serialVersionUID keeps serialized copies readable
 * across the field changes that Java serialization tolerates.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class ShareDesc implements Serializable {
	/**
	 * Because this id is fixed, adding a field keeps older serialized forms readable, with the new
	 * field left null or false. Changing a field's type is not covered by this and can fail on
	 * read.
	 */
	private static final long serialVersionUID = -6414300657539381620L;
	/**
	 * Most fields start with a capital letter, so their setters assign them without this. because
	 * the lowercase parameter names do not shadow them.
	 */
	private String IsCreditCardRepayments;
	private String productShareDesc;
	private String buyerShareDesc;
	private String ordertShareDesc;
	private String productShareForSubmitDesc;
	private String productShareForSubmitActivityDesc;
	private String InternationalTransferFee;
	private String BuyerShareForSubmitDesc;
	private String BuyerShareForSubmitActivityDesc;
	/**
	 * CacheDate is plain text. Nothing here compares it with the current time, so any freshness
	 * check is up to the caller.
	 */
	private String CacheDate;
	private String IsCanSetSalesPrice;
	private String PromotionShareForSubmitDesc;
	private String PromotionShareForSubmitActivityDesc;

	public String getIsCanSetSalesPrice() {
		return IsCanSetSalesPrice;
	}

	public void setIsCanSetSalesPrice(String isCanSetSalesPrice) {
		IsCanSetSalesPrice = isCanSetSalesPrice;
	}

	public String getCacheDate() {
		return CacheDate;
	}

	public void setCacheDate(String cacheDate) {
		CacheDate = cacheDate;
	}

	/**
	 * Reads the public field isUpgradeToDistributor, which is declared further down; Java allows
	 * that inside methods. An unset value reads as false.
	 */
	public boolean isUpgradeToDistributor() {
		return isUpgradeToDistributor;
	}

	public void setIsUpgradeToDistributor(boolean isUpgradeToDistributor) {
		this.isUpgradeToDistributor = isUpgradeToDistributor;
	}

	private String PromotionPicUrl;
	/**
	 * The field is public, so callers can set it directly as well as through
	 * setIsUpgradeToDistributor. Both routes change the same value.
	 */
	public boolean isUpgradeToDistributor;

	public String getPromotionPicUrl() {
		// The explicit this. gives the same result as the bare field name, since no parameter or
		// local variable shadows PromotionPicUrl here.
		return this.PromotionPicUrl;
	}

	public void setPromotionPicUrl(String promotionPicUrl) {
		this.PromotionPicUrl = promotionPicUrl;
	}

	public String getPromotionShareForSubmitDesc() {
		return PromotionShareForSubmitDesc;
	}

	public void setPromotionShareForSubmitDesc(
			String promotionShareForSubmitDesc) {
		PromotionShareForSubmitDesc = promotionShareForSubmitDesc;
	}

	public String getPromotionShareForSubmitActivityDesc() {
		return this.PromotionShareForSubmitActivityDesc;
	}

	public void setPromotionShareForSubmitActivityDesc(
			String promotionShareForSubmitActivityDesc) {
		PromotionShareForSubmitActivityDesc = promotionShareForSubmitActivityDesc;
	}

	public String getIsCreditCardRepayments() {
		return IsCreditCardRepayments;
	}

	public void setIsCreditCardRepayments(String isCreditCardRepayments) {
		IsCreditCardRepayments = isCreditCardRepayments;
	}

	public String getInternationalTransferFee() {
		return InternationalTransferFee;
	}

	public void setInternationalTransferFee(String internationalTransferFee) {
		InternationalTransferFee = internationalTransferFee;
	}

	public String getBuyerShareForSubmitDesc() {
		return BuyerShareForSubmitDesc;
	}

	public void setBuyerShareForSubmitDesc(String buyerShareForSubmitDesc) {
		BuyerShareForSubmitDesc = buyerShareForSubmitDesc;
	}

	public String getBuyerShareForSubmitActivityDesc() {
		return BuyerShareForSubmitActivityDesc;
	}

	public void setBuyerShareForSubmitActivityDesc(
			String buyerShareForSubmitActivityDesc) {
		BuyerShareForSubmitActivityDesc = buyerShareForSubmitActivityDesc;
	}

	public String getProductShareDesc() {
		return productShareDesc;
	}

	public void setProductShareDesc(String productShareDesc) {
		this.productShareDesc = productShareDesc;
	}

	public String getBuyerShareDesc() {
		return buyerShareDesc;
	}

	public void setBuyerShareDesc(String buyerShareDesc) {
		this.buyerShareDesc = buyerShareDesc;
	}

	public String getOrdertShareDesc() {
		return ordertShareDesc;
	}

	public void setOrdertShareDesc(String ordertShareDesc) {
		this.ordertShareDesc = ordertShareDesc;
	}

	public String getProductShareForSubmitDesc() {
		return productShareForSubmitDesc;
	}

	public void setProductShareForSubmitDesc(String productShareForSubmitDesc) {
		this.productShareForSubmitDesc = productShareForSubmitDesc;
	}

	public String getProductShareForSubmitActivityDesc() {
		return productShareForSubmitActivityDesc;
	}

	public void setProductShareForSubmitActivityDesc(
			String productShareForSubmitActivityDesc) {
		this.productShareForSubmitActivityDesc = productShareForSubmitActivityDesc;
	}

}
