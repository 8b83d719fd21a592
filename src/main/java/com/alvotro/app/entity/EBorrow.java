/*
 * Holds a borrow listing as the same thirteen String properties that ABorrow declares, each with a
 * plain getter and setter. Nothing converts or checks the values; amounts, rates and times stay as
 * text.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

public class EBorrow implements Serializable{
	
	/**
	 * annualRate is text such as "7.2"; Double.parseDouble on it throws NumberFormatException for
	 * input like "7.2%", so callers must handle that when converting.
	 */
	private String annualRate;
	private String borrowAmt;
	private String borrowStatus;
	private String borrowTitle;
	private String borrowWay;
	private String deadline;
	private String id;
	private String isDayThe;
	private String paymentMode;
	private String productType;
	/**
	 * remainTime is kept as given and never recalculated from deadline or tenderTime, so it goes
	 * stale unless the caller sets it again.
	 */
	private String remainTime;
	private String schedules;
	private String tenderTime;
	
	public String getAnnualRate() {
		return annualRate;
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
	public String getBorrowWay() {
		return borrowWay;
	}
	public String getDeadline() {
		return deadline;
	}
	public String getId() {
		return id;
	}
	public String getIsDayThe() {
		return isDayThe;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public String getProductType() {
		return productType;
	}
	public String getRemainTime() {
		return remainTime;
	}
	public String getSchedules() {
		return schedules;
	}
	public String getTenderTime() {
		return tenderTime;
	}
	/**
	 * Setters accept null and overwrite the previous value unconditionally.
	 */
	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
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
	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}
	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}
	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}
	public void setSchedules(String schedules) {
		this.schedules = schedules;
	}
	public void setTenderTime(String tenderTime) {
		this.tenderTime = tenderTime;
	}
	

}
