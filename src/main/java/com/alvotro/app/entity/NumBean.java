/*
 * Holds the sign and days settings as strings that are null until set; days is not parsed into a
 * number here.
 */
package com.alvotro.app.entity;

/**
 * The push notice setting: sign is the send type, days the number of days.
 */
public class NumBean {
	private String days;
	private String sign;

	public String getDays() {
		return days;
	}

	public String getSign() {
		return sign;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
