/*
 * Gathers the inputs for a freight calculation as public String fields with no accessors. Callers
 * set the fields directly, and the amount and weight stay text.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class CalcFreightParamsModel implements Serializable {
	/*
	 * 商品总金额
	 * */
	public String productTotalPrice;
	/*
	 * 物流运输方式代码
	 * */
	public String transportModeCode;
	public String memberHSCode;
	public String memberID;
	public String weight;
	
}
