/*
 * Holds a member's account figures: balance, total spent, withdrawable amount, VIP card balance,
 * certification grade and cash deposit. The field types differ: the three amounts are doubles, the
 * VIP balance is a String, and grade and deposit are ints. As a result, unset numbers read as 0
 * and an unset VIP balance reads as null.
 */
package com.vellatix.hyitong.easy.model;

import java.io.Serializable;

/** 财务账户信息
 */
public class FinanceAccountModel implements Serializable {
    private String MemberID;
    private double Balance;
    private double SumConsumeMoney;
    private double CanWithdrawAmount;
    private String VipCardBalance;
    private int CertGrade;
    
    /**
     * CashDeposit is an int, so it holds whole units only. A fractional amount must be rounded or
     * truncated before it is passed to setCashDeposit.
     */
    private int CashDeposit;
    
    
    public int getCertGrade() {
		return CertGrade;
	}
	public void setCertGrade(int certGrade) {
		CertGrade = certGrade;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public double getBalance() {
		return Balance;
	}
	public void setBalance(double balance) {
		Balance = balance;
	}
	public double getSumConsumeMoney() {
		return SumConsumeMoney;
	}
	public void setSumConsumeMoney(double sumConsumeMoney) {
		SumConsumeMoney = sumConsumeMoney;
	}
	public double getCanWithdrawAmount() {
		return CanWithdrawAmount;
	}
	public void setCanWithdrawAmount(double canWithdrawAmount) {
		CanWithdrawAmount = canWithdrawAmount;
	}
	public String getVipCardBalance() {
		return VipCardBalance;
	}
	public void setVipCardBalance(String vipCardBalance) {
		VipCardBalance = vipCardBalance;
	}
	public int getCashDeposit() {
		return CashDeposit;
	}
	public void setCashDeposit(int cashDeposit) {
		CashDeposit = cashDeposit;
	}

}
