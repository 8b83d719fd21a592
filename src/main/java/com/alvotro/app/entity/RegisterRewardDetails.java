/*
 * Holds one registration or recharge reward as three strings; the type code decides how amount and
 * num are read, and nothing here checks, converts or defaults them.
 */
package com.alvotro.app.entity;

/**
 * One reward for registering or recharging: num pieces of amount, of the kind type gives
 * ("1" cash voucher, "2" bonus, "3" interest coupon, "4" coins, "5" withdrawal coupon).
 */
public class RegisterRewardDetails {
	private String amount;
	private String num;
	private String type;

	public String getAmount() {
		return amount;
	}

	public String getNum() {
		return num;
	}

	public String getType() {
		return type;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setType(String type) {
		this.type = type;
	}
}
