/*
 * Pairs a borrow title with a repayment sum, both strings that stay null until set; the sum is not
 * parsed here.
 */
package com.alvotro.app.entity;

/**
 * One repayment on a day of the repayment calendar.
 */
public class HkOneDay {
	private String borrowTitle;
	private String sum;

	public String getBorrowTitle() {
		return borrowTitle;
	}

	public String getSum() {
		return sum;
	}

	public void setBorrowTitle(String borrowTitle) {
		this.borrowTitle = borrowTitle;
	}

	public void setSum(String sum) {
		this.sum = sum;
	}
}
