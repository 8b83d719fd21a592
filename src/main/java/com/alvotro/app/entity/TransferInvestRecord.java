/*
 * Holds one claim investment as four strings; implementing Serializable lets it travel in an
 * Intent extra or a Bundle, and since every field is a String it serializes with no extra work.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * One claim investment of the user; carried to the record detail page.
 */
public class TransferInvestRecord implements Serializable {
	private String apr;
	private String dateCount;
	private String investAmount;
	private String title;

	public String getApr() {
		return apr;
	}

	public String getDateCount() {
		return dateCount;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getTitle() {
		return title;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public void setDateCount(String dateCount) {
		this.dateCount = dateCount;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
