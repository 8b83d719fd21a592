/*
 * Holds one day's prize, status and time as strings that stay null until set; status is compared
 * as text, and neither prize nor time is parsed.
 */
package com.alvotro.app.entity;

/**
 * One repayment day of the month: time is the day, status "2" repaid.
 */
public class PaymentCalendar {
	private String prize;
	private String status;
	private String time;

	public String getPrize() {
		return prize;
	}

	public String getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
