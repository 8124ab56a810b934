/*
 * Holds a product id and two int values, relationType and dispOrder, through plain accessors. The
 * ints default to 0 when never set, so an unset dispOrder cannot be told apart from an explicit 0.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class SetToProductModel implements Serializable {
	
	private String productID;
	private int relationType;
	private int dispOrder;
	
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public int getRelationType() {
		return relationType;
	}
	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}
	public int getDispOrder() {
		return dispOrder;
	}
	public void setDispOrder(int dispOrder) {
		this.dispOrder = dispOrder;
	}
	

}
