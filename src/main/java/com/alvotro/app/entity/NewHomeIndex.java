/*
 * Adds five strings, all null until set, to what ABorrow holds. Three of them, businessType,
 * interest and special, match fields of NewBorrowList, though the two classes share no type beyond
 * ABorrow.
 */
package com.alvotro.app.entity;

/**
 * The project shown on the home tab (returnData.borrow of the home index reply).
 */
public class NewHomeIndex extends ABorrow {
	private String businessType;
	private String interest;
	/**
	 * investNum and maxTenderedSum are text, so a count or a limit needs parsing before use.
	 */
	private String investNum;
	private String maxTenderedSum;
	private String special;

	public String getBusinessType() {
		return businessType;
	}

	public String getInterest() {
		return interest;
	}

	public String getInvestNum() {
		return investNum;
	}

	public String getMaxTenderedSum() {
		return maxTenderedSum;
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

	public void setInvestNum(String investNum) {
		this.investNum = investNum;
	}

	public void setMaxTenderedSum(String maxTenderedSum) {
		this.maxTenderedSum = maxTenderedSum;
	}

	public void setSpecial(String special) {
		this.special = special;
	}
}
