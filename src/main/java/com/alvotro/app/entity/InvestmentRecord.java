/*
 * Holds one investment's fields as unparsed strings, so whoever needs numbers must parse the rate,
 * amount and deadline. It is Serializable and declares no serialVersionUID, so the runtime derives
 * one from the class's fields and methods. Any change to those members stops a copy written under
 * the old shape from reading back.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * One investment of the user; carried to the record detail page.
 */
public class InvestmentRecord implements Serializable {
	private String id;
	private String borrowWay;
	private String annualRate;
	/**
	 * borrowStatus is a code string and is compared as text.
	 */
	private String borrowStatus;
	private String borrowTitle;
	private String deadline;
	/**
	 * isDayThe is a string flag stored apart from deadline; nothing here ties one to the other.
	 */
	private String isDayThe;
	private String realAmount;

	public String getId() {
		return id;
	}

	public String getBorrowWay() {
		return borrowWay;
	}

	public String getAnnualRate() {
		return annualRate;
	}

	public String getBorrowStatus() {
		return borrowStatus;
	}

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getIsDayThe() {
		return isDayThe;
	}

	public String getRealAmount() {
		return realAmount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setBorrowWay(String borrowWay) {
		this.borrowWay = borrowWay;
	}

	public void setAnnualRate(String annualRate) {
		this.annualRate = annualRate;
	}

	public void setBorrowStatus(String borrowStatus) {
		this.borrowStatus = borrowStatus;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setIsDayThe(String isDayThe) {
		this.isDayThe = isDayThe;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}
}
