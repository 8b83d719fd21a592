/*
 * Holds the full detail of one borrow as twenty-six String properties, each with a plain getter
 * and setter that store and return the value unchanged. It repeats most ABorrow fields but uses
 * remainingDate where ABorrow has remainTime. It also adds tendering limits, usage flags, interest
 * and a second rate. Nothing ties fields together, so rules such as a minimum tender not exceeding
 * the maximum must be kept by whoever fills the object.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

public class BorrowDetail implements Serializable{
	
	/**
	 * addUsed, bonusUsed and voucherUsed are Strings rather than booleans, so their meaning
	 * depends on the text the caller stores; no set of allowed values is enforced here.
	 */
	private String addUsed;
	private String annualRate;
	private String bonusUsed;
	private String borrowAmt;
	private String borrowStatus;
	private String borrowTitle;
	private String borrowType;
	private String borrowWay;
	private String deadline;
	private String guaName;
	private String id;
	private String interest;
	/**
	 * investAmt and interest are text; comparing "1000.00" with "1000" as strings finds them
	 * unequal, so parse before comparing amounts.
	 */
	private String investAmt;
	private String isDayThe;
	private String lockStaTime;
	/**
	 * The two tendered-sum bounds are independent Strings; a minimum of "500" with a maximum of
	 * "100" is accepted without complaint.
	 */
	private String maxTenderedSum;
	private String minTenderedSum;
	private String paymentMode;
	private String productType;
	private String raiseTerm;
	/**
	 * remainingDate is stored as given; nothing computes it from deadline or tenderTime.
	 */
	private String remainingDate;
	private String schedules;
	private String special;
	private String tenderTime;
	/**
	 * vipRate sits beside annualRate with no combination done here; any total rate must be derived
	 * by the caller.
	 */
	private String vipRate;
	private String voucherUsed;
	
	public String getAddUsed() {
		return addUsed;
	}
	public String getAnnualRate() {
		return annualRate;
	}
	public String getBonusUsed() {
		return bonusUsed;
	}
	public String getBorrowAmt() {
		return borrowAmt;
	}
	public String getBorrowStatus() {
		return borrowStatus;
	}
	public String getBorrowTitle() {
		return borrowTitle;
	}
	public String getBorrowType() {
		return borrowType;
	}
	public String getBorrowWay() {
		return borrowWay;
	}
	public String getDeadline() {
		return deadline;
	}
	public String getGuaName() {
		return guaName;
	}
	public String getId() {
		return id;
	}
	public String getInterest() {
		return interest;
	}
	public String getInvestAmt() {
		return investAmt;
	}
	public String getIsDayThe() {
		return isDayThe;
	}
	public String getLockStaTime() {
		return lockStaTime;
	}
	public String getMaxTenderedSum() {
		return maxTenderedSum;
	}
	public String getMinTenderedSum() {
		return minTenderedSum;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public String getProductType() {
		return productType;
	}
	public String getRaiseTerm() {
		return raiseTerm;
	}
	public String getRemainingDate() {
		return remainingDate;
	}
	public String getSchedules() {
		return schedules;
	}
	public String getSpecial() {
		return special;
	}
	public String getTenderTime() {
		return tenderTime;
	}
	public String getVipRate() {
		return vipRate;
	}
	public String getVoucherUsed() {
		return voucherUsed;
	}
	public void setAddUsed(String addUsed) {
		this.addUsed = addUsed;
	}
	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}
	public void setBonusUsed(String bonusUsed) {
		this.bonusUsed = bonusUsed;
	}
	public void setBorrowAmt(String borrowAmt) {
		this.borrowAmt = borrowAmt;
	}
	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}
	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}
	public void setBorrowType(String borrowType) {
		this.borrowType = borrowType;
	}
	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	public void setGuaName(String guaName) {
		this.guaName = guaName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setInterest(String interest) {
		this.interest = interest;
	}
	public void setInvestAmt(String investAmt) {
		this.investAmt = investAmt;
	}
	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}
	public void setLockStaTime(String lockStaTime) {
		this.lockStaTime = lockStaTime;
	}
	/**
	 * Setters do not trim, parse or reject null or empty input.
	 */
	public void setMaxTenderedSum(String maxTenderedSum) {
		this.maxTenderedSum = maxTenderedSum;
	}
	public void setMinTenderedSum(String minTenderedSum) {
		this.minTenderedSum = minTenderedSum;
	}
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setRaiseTerm(String raiseTerm) {
		this.raiseTerm = raiseTerm;
	}
	public void setRemainingDate(String remainingDate) {
		this.remainingDate = remainingDate;
	}
	public void setSchedules(String schedules) {
		this.schedules = schedules;
	}
	public void setSpecial(String special) {
		this.special = special;
	}
	public void setTenderTime(String tenderTime) {
		this.tenderTime = tenderTime;
	}
	public void setVipRate(String vipRate) {
		this.vipRate = vipRate;
	}
	public void setVoucherUsed(String voucherUsed) {
		this.voucherUsed = voucherUsed;
	}
	
}
