/*
 * Holds one freight quote line: a transport mode's code and name, amounts in two currency fields,
 * a tariff and a delivery-time description, all as Strings. The fields are public and also have
 * getters and setters, so a direct write and a setter call change the same storage.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

public class CalcFreightItemModel implements Serializable {

	public String transportModeCode;
	public String transportModeName;
    /**
     * dollar and rmb are set separately, and no conversion links the two amounts.
     */
    public String dollar;
    public String rmb;
    public String tariff;
    public String addressModeTimeDesc;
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
	public String getDollar() {
		return dollar;
	}
	public void setDollar(String dollar) {
		this.dollar = dollar;
	}
	public String getRmb() {
		return rmb;
	}
	public void setRmb(String rmb) {
		this.rmb = rmb;
	}
	public String getTariff() {
		return tariff;
	}
	public void setTariff(String tariff) {
		this.tariff = tariff;
	}
	public String getAddressModeTimeDesc() {
		return addressModeTimeDesc;
	}
	public void setAddressModeTimeDesc(String addressModeTimeDesc) {
		this.addressModeTimeDesc = addressModeTimeDesc;
	}
	
}
