/*
 * Holds the invite summary as strings, so the counts and commission amounts are not numbers here
 * and must be parsed before any arithmetic; each field stays null until its setter runs.
 */
package com.alvotro.app.entity;

/**
 * The invite summary of the user, with the link to share.
 */
public class MyInvite {
	private String accountCount;
	private String alreadyAccountCount;
	private String alreadyInvestCount;
	/**
	 * comSum and commission are two separate fields; nothing here derives one from the other.
	 */
	private String comSum;
	private String commission;
	/**
	 * The share url is stored exactly as given, with no format check.
	 */
	private String url;

	public String getAccountCount() {
		return accountCount;
	}

	public String getAlreadyAccountCount() {
		return alreadyAccountCount;
	}

	public String getAlreadyInvestCount() {
		return alreadyInvestCount;
	}

	public String getComSum() {
		return comSum;
	}

	public String getCommission() {
		return commission;
	}

	public String getUrl() {
		return url;
	}

	public void setAccountCount(String accountCount) {
		this.accountCount = accountCount;
	}

	public void setAlreadyAccountCount(String alreadyAccountCount) {
		this.alreadyAccountCount = alreadyAccountCount;
	}

	public void setAlreadyInvestCount(String alreadyInvestCount) {
		this.alreadyInvestCount = alreadyInvestCount;
	}

	public void setComSum(String comSum) {
		this.comSum = comSum;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
