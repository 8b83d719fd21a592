/*
 * Holds only formatUsableSum as a string; it is null until set, and nothing here parses or formats
 * it.
 */
package com.alvotro.app.entity;

/**
 * The investor's account (returnData.customerAccount of the borrow detail and voucher replies).
 */
public class CustomerAccount {
	private String formatUsableSum;

	public String getFormatUsableSum() {
		return formatUsableSum;
	}

	public void setFormatUsableSum(String formatUsableSum) {
		this.formatUsableSum = formatUsableSum;
	}
}
