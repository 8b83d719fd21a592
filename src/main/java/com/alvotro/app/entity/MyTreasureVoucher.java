/*
 * Holds one voucher as strings that stay null until set; the same class serves each of the reply's
 * voucher lists, so nothing here records which list an entry came from.
 */
package com.alvotro.app.entity;

/**
 * One voucher of the borrow detail reply (voucherList, addList, bonusesList).
 */
public class MyTreasureVoucher {
	/**
	 * end_time keeps its underscore in the accessor names getEnd_time and setEnd_time.
	 */
	private String end_time;
	private String id;
	/**
	 * isrecommend is a string flag and is compared as text.
	 */
	private String isrecommend;
	private String lag;
	/**
	 * minreqinvamt and preferentialAmt are text, so comparing an investment amount with them means
	 * parsing first.
	 */
	private String minreqinvamt;
	private String preferentialAmt;
	private String productterm;
	private String rule;

	public String getEnd_time() {
		return end_time;
	}

	public String getId() {
		return id;
	}

	public String getIsrecommend() {
		return isrecommend;
	}

	public String getLag() {
		return lag;
	}

	public String getMinreqinvamt() {
		return minreqinvamt;
	}

	public String getPreferentialAmt() {
		return preferentialAmt;
	}

	public String getProductterm() {
		return productterm;
	}

	public String getRule() {
		return rule;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsrecommend(String isrecommend) {
		this.isrecommend = isrecommend;
	}

	public void setLag(String lag) {
		this.lag = lag;
	}

	public void setMinreqinvamt(String minreqinvamt) {
		this.minreqinvamt = minreqinvamt;
	}

	public void setPreferentialAmt(String preferentialAmt) {
		this.preferentialAmt = preferentialAmt;
	}

	public void setProductterm(String productterm) {
		this.productterm = productterm;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}
