/*
 * Carries a flat set of product-related values (pricing, stock counts, brand, buyer, group-buy and
 * time-limited-sale fields, going by their names) as plain bean state. No method computes or
 * checks anything: each getter returns exactly what its setter last stored, and every field starts
 * as null until set. Prices, amounts, dates and several counts are kept as text, so any arithmetic
 * or comparison happens in the caller after parsing. Instances are Serializable, so the field
 * layout matters to anything that writes them out and reads them back.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives the stream id from the class shape. Adding,
 * removing or retyping a field changes that id, and data serialized before the change then fails
 * to read with InvalidClassException.
 */
public class RecommendInfoModel implements Serializable {
	
	/**
	 * price, originalPrice, salesPrice, rebateAmount and memberPointsPrice are strings, so the
	 * class accepts any text, including empty or non-numeric values. Callers must parse them
	 * before comparing: as text, "9.5" sorts after "10.0" because '9' is greater than '1'.
	 */
	private  String price;
	private	String originalPrice;
	private	String weight;
	private	String salesPrice;
	private	String rebateAmount;
	private	String memberPointsPrice;
	/**
	 * CityOrder is the only public field here and the only one with a capital first letter. Code
	 * can read or overwrite it without going through getCityOrder or setCityOrder, and both routes
	 * change the same value.
	 */
	public String CityOrder;
	private String bPRID;
	private String showTitle;
	private String statusCode;
	private String statusName;
	private String discountMemo;
	/**
	 * num, saledNum, limitNum, minPurchaseNum, quantity, memberPoints and rebateType are boxed
	 * Integer, so they stay null until set. Unboxing a null value, as in num - saledNum, throws
	 * NullPointerException.
	 */
	private Integer num;
	private Integer saledNum;
	private Integer limitNum;
	private Integer minPurchaseNum;
	/**
	 * inactiveDate is stored as the text it was given. The class never compares it with the clock,
	 * so a date in the past changes nothing else here.
	 */
	private String inactiveDate;
	private String goodsItemCode;
	private String goodsItemName;
	private String brandCode;
	private String brandName;
	private String brandType;
	private String transportModeCode;
	private String transportModeName;
	private String buyerID;
	private String buyerName;
	private String buyerAvatarPic;
	/**
	 * picUrls and picTypes are each a single String. The class never splits them into separate
	 * entries, so any list format inside them is handled entirely by callers.
	 */
	private String picUrls;
	private String picTypes;
	private String color;
	private Integer quantity;
	private String mallID;
	private String mallName;
	private String showContent;
	private String revenueMoney;
	/**
	 * timeLeft, like timeLimitTimeLeft, is stored once as given. Nothing here updates it as time
	 * passes, so it is only as current as the last set call.
	 */
	private String timeLeft;
	/**
	 * groupBuyNum and timeLimitBuyLimitNum hold counts as text, unlike the Integer counts above. A
	 * caller must parse them and handle a null or non-numeric value itself.
	 */
	private String groupBuyNum;
	private String groupBuyPrice;
	private String groupBuyID;
	private String modeType;
	private String refCode;
	private String countryCode;
    /**
     * firstDimensionName, secondDimensionName and specTemplateID are plain strings with no link to
     * any template object. Keeping them consistent with one another is up to the code that sets
     * them.
     */
    private String firstDimensionName;
    private String secondDimensionName;
    private String specTemplateID;
    private String originalPurchaseLink;
    private String linkType;
    private String productPicUrl;
    private String memberHSCode;
    private String categoryID;
    /**
     * ifCanPurchaseByMemberPoints, ifTimeLimitBuy, ifCanSetSalesPrice and ifTouristVisible are
     * stored as String rather than boolean. Whatever text the setter receives is kept as is, so
     * tests on them must be null-safe and match the exact spelling supplied.
     */
    private String ifCanPurchaseByMemberPoints;
    private Integer memberPoints;
    private String productFeature;
    private Integer rebateType;
    private String ifTimeLimitBuy;
    private String timeLimitBuyLimitNum;
    /**
     * The start and end dates are text. Comparing two of them as strings orders them correctly
     * only when both use the same zero-padded, year-first layout, and the class checks neither.
     */
    private String timeLimitBuyEndDate;
    private String timeLimitBuyStartDate;
    private String timeLimitTimeLeft;
    private String timeLimitBuySpikePrice;
    private String timeLimitBuyReferencePrice;
    /**
     * setFullOffDesc stores the caller's list reference and getFullOffDesc returns that same
     * reference. A change made through either side is seen by both, and the field is null until
     * set, so iteration needs a null check.
     */
    private List<String> fullOffDesc;
    private String ifCanSetSalesPrice;    
    private String ifTouristVisible;    
    
	/**
	 * None of the accessors below validate or convert anything. A setter accepts null and the
	 * matching getter returns it unchanged.
	 */
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getOriginalPrice() {
		return originalPrice;
	}
	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getSalesPrice() {
		return salesPrice;
	}
	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}
	public String getRebateAmount() {
		return rebateAmount;
	}
	public void setRebateAmount(String rebateAmount) {
		this.rebateAmount = rebateAmount;
	}
	public String getMemberPointsPrice() {
		return memberPointsPrice;
	}
	public void setMemberPointsPrice(String memberPointsPrice) {
		this.memberPointsPrice = memberPointsPrice;
	}
	
	public String getCityOrder() {
		return CityOrder;
	}
	/**
	 * The field is assigned without this. because the parameter cityOrder differs in case from the
	 * field CityOrder and does not shadow it.
	 */
	public void setCityOrder(String cityOrder) {
		CityOrder = cityOrder;
	}
	public String getbPRID() {
		return bPRID;
	}
	public void setbPRID(String bPRID) {
		this.bPRID = bPRID;
	}
	public String getShowTitle() {
		return showTitle;
	}
	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}
	public String getStatusCode() {
		return statusCode;
	}
	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
	public String getStatusName() {
		return statusName;
	}
	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
	public String getDiscountMemo() {
		return discountMemo;
	}
	public void setDiscountMemo(String discountMemo) {
		this.discountMemo = discountMemo;
	}
	/**
	 * Returns the stored Integer object itself. Compare two such results with equals rather than
	 * ==, because boxed values outside -128 to 127 are not guaranteed to be the same object.
	 */
	public Integer getNum() {
		return num;
	}
	public void setNum(Integer num) {
		this.num = num;
	}
	public Integer getSaledNum() {
		return saledNum;
	}
	public void setSaledNum(Integer saledNum) {
		this.saledNum = saledNum;
	}
	public Integer getLimitNum() {
		return limitNum;
	}
	public void setLimitNum(Integer limitNum) {
		this.limitNum = limitNum;
	}
	public Integer getMinPurchaseNum() {
		return minPurchaseNum;
	}
	public void setMinPurchaseNum(Integer minPurchaseNum) {
		this.minPurchaseNum = minPurchaseNum;
	}
	public String getInactiveDate() {
		return inactiveDate;
	}
	public void setInactiveDate(String inactiveDate) {
		this.inactiveDate = inactiveDate;
	}
	public String getGoodsItemCode() {
		return goodsItemCode;
	}
	public void setGoodsItemCode(String goodsItemCode) {
		this.goodsItemCode = goodsItemCode;
	}
	public String getGoodsItemName() {
		return goodsItemName;
	}
	public void setGoodsItemName(String goodsItemName) {
		this.goodsItemName = goodsItemName;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getBrandType() {
		return brandType;
	}
	public void setBrandType(String brandType) {
		this.brandType = brandType;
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
	public String getBuyerID() {
		return buyerID;
	}
	public void setBuyerID(String buyerID) {
		this.buyerID = buyerID;
	}
	public String getBuyerName() {
		return buyerName;
	}
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	public String getBuyerAvatarPic() {
		return buyerAvatarPic;
	}
	public void setBuyerAvatarPic(String buyerAvatarPic) {
		this.buyerAvatarPic = buyerAvatarPic;
	}
	public String getPicUrls() {
		return picUrls;
	}
	public void setPicUrls(String picUrls) {
		this.picUrls = picUrls;
	}
	public String getPicTypes() {
		return picTypes;
	}
	public void setPicTypes(String picTypes) {
		this.picTypes = picTypes;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public Integer getQuantity() {
		return quantity;
	}
	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}
	public String getMallID() {
		return mallID;
	}
	public void setMallID(String mallID) {
		this.mallID = mallID;
	}
	public String getMallName() {
		return mallName;
	}
	public void setMallName(String mallName) {
		this.mallName = mallName;
	}
	public String getShowContent() {
		return showContent;
	}
	public void setShowContent(String showContent) {
		this.showContent = showContent;
	}
	public String getRevenueMoney() {
		return revenueMoney;
	}
	public void setRevenueMoney(String revenueMoney) {
		this.revenueMoney = revenueMoney;
	}
	public String getTimeLeft() {
		return timeLeft;
	}
	public void setTimeLeft(String timeLeft) {
		this.timeLeft = timeLeft;
	}
	public String getGroupBuyNum() {
		return groupBuyNum;
	}
	public void setGroupBuyNum(String groupBuyNum) {
		this.groupBuyNum = groupBuyNum;
	}
	public String getGroupBuyPrice() {
		return groupBuyPrice;
	}
	public void setGroupBuyPrice(String groupBuyPrice) {
		this.groupBuyPrice = groupBuyPrice;
	}
	public String getGroupBuyID() {
		return groupBuyID;
	}
	public void setGroupBuyID(String groupBuyID) {
		this.groupBuyID = groupBuyID;
	}
	public String getModeType() {
		return modeType;
	}
	public void setModeType(String modeType) {
		this.modeType = modeType;
	}
	public String getRefCode() {
		return refCode;
	}
	public void setRefCode(String refCode) {
		this.refCode = refCode;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getFirstDimensionName() {
		return firstDimensionName;
	}
	public void setFirstDimensionName(String firstDimensionName) {
		this.firstDimensionName = firstDimensionName;
	}
	public String getSecondDimensionName() {
		return secondDimensionName;
	}
	public void setSecondDimensionName(String secondDimensionName) {
		this.secondDimensionName = secondDimensionName;
	}
	public String getSpecTemplateID() {
		return specTemplateID;
	}
	public void setSpecTemplateID(String specTemplateID) {
		this.specTemplateID = specTemplateID;
	}
	public String getOriginalPurchaseLink() {
		return originalPurchaseLink;
	}
	public void setOriginalPurchaseLink(String originalPurchaseLink) {
		this.originalPurchaseLink = originalPurchaseLink;
	}
	public String getLinkType() {
		return linkType;
	}
	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}
	public String getProductPicUrl() {
		return productPicUrl;
	}
	public void setProductPicUrl(String productPicUrl) {
		this.productPicUrl = productPicUrl;
	}
	public String getMemberHSCode() {
		return memberHSCode;
	}
	public void setMemberHSCode(String memberHSCode) {
		this.memberHSCode = memberHSCode;
	}
	public String getCategoryID() {
		return categoryID;
	}
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}
	public String getIfCanPurchaseByMemberPoints() {
		return ifCanPurchaseByMemberPoints;
	}
	public void setIfCanPurchaseByMemberPoints(String ifCanPurchaseByMemberPoints) {
		this.ifCanPurchaseByMemberPoints = ifCanPurchaseByMemberPoints;
	}
	public Integer getMemberPoints() {
		return memberPoints;
	}
	public void setMemberPoints(Integer memberPoints) {
		this.memberPoints = memberPoints;
	}
	public String getProductFeature() {
		return productFeature;
	}
	public void setProductFeature(String productFeature) {
		this.productFeature = productFeature;
	}
	/**
	 * rebateType is an Integer while rebateAmount is a String, so the two need different null and
	 * parsing handling even though they are read together.
	 */
	public Integer getRebateType() {
		return rebateType;
	}
	public void setRebateType(Integer rebateType) {
		this.rebateType = rebateType;
	}
	public String getIfTimeLimitBuy() {
		return ifTimeLimitBuy;
	}
	public void setIfTimeLimitBuy(String ifTimeLimitBuy) {
		this.ifTimeLimitBuy = ifTimeLimitBuy;
	}
	public String getTimeLimitBuyLimitNum() {
		return timeLimitBuyLimitNum;
	}
	public void setTimeLimitBuyLimitNum(String timeLimitBuyLimitNum) {
		this.timeLimitBuyLimitNum = timeLimitBuyLimitNum;
	}
	public String getTimeLimitBuyEndDate() {
		return timeLimitBuyEndDate;
	}
	public void setTimeLimitBuyEndDate(String timeLimitBuyEndDate) {
		this.timeLimitBuyEndDate = timeLimitBuyEndDate;
	}
	public String getTimeLimitBuyStartDate() {
		return timeLimitBuyStartDate;
	}
	public void setTimeLimitBuyStartDate(String timeLimitBuyStartDate) {
		this.timeLimitBuyStartDate = timeLimitBuyStartDate;
	}
	public String getTimeLimitTimeLeft() {
		return timeLimitTimeLeft;
	}
	public void setTimeLimitTimeLeft(String timeLimitTimeLeft) {
		this.timeLimitTimeLeft = timeLimitTimeLeft;
	}
	public String getTimeLimitBuySpikePrice() {
		return timeLimitBuySpikePrice;
	}
	public void setTimeLimitBuySpikePrice(String timeLimitBuySpikePrice) {
		this.timeLimitBuySpikePrice = timeLimitBuySpikePrice;
	}
	public String getTimeLimitBuyReferencePrice() {
		return timeLimitBuyReferencePrice;
	}
	public void setTimeLimitBuyReferencePrice(String timeLimitBuyReferencePrice) {
		this.timeLimitBuyReferencePrice = timeLimitBuyReferencePrice;
	}
	public List<String> getFullOffDesc() {
		return fullOffDesc;
	}
	public void setFullOffDesc(List<String> fullOffDesc) {
		this.fullOffDesc = fullOffDesc;
	}
	public String getIfCanSetSalesPrice() {
		return ifCanSetSalesPrice;
	}
	public void setIfCanSetSalesPrice(String ifCanSetSalesPrice) {
		this.ifCanSetSalesPrice = ifCanSetSalesPrice;
	}
	/**
	 * Returns null when the flag was never set. A caller testing it should call equals on a
	 * constant rather than on this result, or the call throws NullPointerException.
	 */
	public String getIfTouristVisible() {
		return ifTouristVisible;
	}
	public void setIfTouristVisible(String ifTouristVisible) {
		this.ifTouristVisible = ifTouristVisible;
	}
    
    
}
