/*
 * Holds one borrow listing as thirteen String properties, each read and written through a plain
 * getter and setter with no conversion or checks. Because it is Serializable and every field is a
 * String, an instance can be passed whole between components, but amounts, rates and times stay as
 * text. A caller must parse them before any arithmetic. EBorrow declares the same thirteen fields,
 * so values can be copied across field by field.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

public class ABorrow implements Serializable{

	/**
	 * Rate and amount are stored exactly as given; a value such as "8.5" is never parsed here, so
	 * malformed text only surfaces when a caller converts it.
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
	 * Setters accept null and empty strings unchanged, so each getter returns whatever was last
	 * set, or null if the setter never ran.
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
