/*
 * Holds a single coupon value as text; it is null until setVal runs.
 */
package com.alvotro.app.entity;

/**
 * One coupon used on an investment (returnData.coupon of the record detail reply).
 */
public class CouponBean {
	private String val;

	public String getVal() {
		return val;
	}

	public void setVal(String val) {
		this.val = val;
	}
}
