/*
 * Adds businessType, interest and special, all strings null until set, to what ABorrow holds;
 * NewHomeIndex declares the same three fields.
 */
package com.alvotro.app.entity;

/**
 * One project of the borrow list.
 */
public class NewBorrowList extends ABorrow {
	private String businessType;
	private String interest;
	private String special;

	public String getBusinessType() {
		return businessType;
	}

	public String getInterest() {
		return interest;
	}

	public String getSpecial() {
		return special;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setSpecial(String special) {
		this.special = special;
	}
}
