/*
 * Builds a voucher from eleven strings passed once to its only constructor; none of them has a
 * setter, so the voucher data stays fixed and only isCheck, false at first, changes through
 * setCheck. Serializable lets a voucher and its selection be passed between screens.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * A cash voucher as the coupon screens show it.
 */
public class Xjq implements Serializable {
	private String xjq_id;
	private String xjq_name;
	private String je;
	private String time;
	private String lag;
	private String rule;
	/**
	 * The minimum investment is text, so parse it before comparing it with an amount.
	 */
	private String minreqinvamt;
	private String productterm;
	private String deadline;
	private String isDayOrMonth;
	private String isrecommend;
	private boolean isCheck;

	/**
	 * Arguments follow the field order; all are strings, so swapping two still compiles, and call
	 * sites must match this order.
	 */
	public Xjq(String xjq_id, String xjq_name, String je, String time, String lag, String rule, String minreqinvamt, String productterm, String deadline, String isDayOrMonth, String isrecommend) {
		this.xjq_id = xjq_id;
		this.xjq_name = xjq_name;
		this.je = je;
		this.time = time;
		this.lag = lag;
		this.rule = rule;
		this.minreqinvamt = minreqinvamt;
		this.productterm = productterm;
		this.deadline = deadline;
		this.isDayOrMonth = isDayOrMonth;
		this.isrecommend = isrecommend;
	}

	public String getXjq_id() {
		return xjq_id;
	}

	public String getXjq_name() {
		return xjq_name;
	}

	public String getJe() {
		return je;
	}

	public String getLag() {
		return lag;
	}

	public String getRule() {
		return rule;
	}

	public String getMinreqinvamt() {
		return minreqinvamt;
	}

	public String getProductterm() {
		return productterm;
	}

	public String getDeadline() {
		return deadline;
	}

	public String getIsDayOrMonth() {
		return isDayOrMonth;
	}

	public String getIsrecommend() {
		return isrecommend;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
