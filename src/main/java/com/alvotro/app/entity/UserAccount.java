/*
 * Holds the account overview as ten independent strings: totals, due-in amounts, the summed bonus,
 * voucher and added interest, the usable amount, coupon and hasInterest. Nothing converts or
 * checks them, so a missing value stays null and any arithmetic needs parsing first.
 */
package com.alvotro.app.entity;

/**
 * The account overview reply.
 */
public class UserAccount {
	private String coupon;
	private String dueinAmt;
	private String dueinInterest;
	private String hasInterest;
	private String newTotalAmt;
	private String newTotalProfit;
	private String sumAddInterest;
	private String sumBonus;
	private String sumVoucher;
	/**
	 * The usable balance is text, so compare amounts numerically, for example as BigDecimal,
	 * because "100.00" and "100" differ as strings.
	 */
	private String usableAmt;

	public String getCoupon() {
		return coupon;
	}

	public String getDueinAmt() {
		return dueinAmt;
	}

	public String getDueinInterest() {
		return dueinInterest;
	}

	public String getHasInterest() {
		return hasInterest;
	}

	public String getNewTotalAmt() {
		return newTotalAmt;
	}

	public String getNewTotalProfit() {
		return newTotalProfit;
	}

	public String getSumAddInterest() {
		return sumAddInterest;
	}

	public String getSumBonus() {
		return sumBonus;
	}

	public String getSumVoucher() {
		return sumVoucher;
	}

	public String getUsableAmt() {
		return usableAmt;
	}

	public void setCoupon(String coupon) {
		this.coupon = coupon;
	}

	public void setDueinAmt(String dueinAmt) {
		this.dueinAmt = dueinAmt;
	}

	public void setDueinInterest(String dueinInterest) {
		this.dueinInterest = dueinInterest;
	}

	public void setHasInterest(String hasInterest) {
		this.hasInterest = hasInterest;
	}

	public void setNewTotalAmt(String newTotalAmt) {
		this.newTotalAmt = newTotalAmt;
	}

	public void setNewTotalProfit(String newTotalProfit) {
		this.newTotalProfit = newTotalProfit;
	}

	public void setSumAddInterest(String sumAddInterest) {
		this.sumAddInterest = sumAddInterest;
	}

	public void setSumBonus(String sumBonus) {
		this.sumBonus = sumBonus;
	}

	public void setSumVoucher(String sumVoucher) {
		this.sumVoucher = sumVoucher;
	}

	public void setUsableAmt(String usableAmt) {
		this.usableAmt = usableAmt;
	}
}
