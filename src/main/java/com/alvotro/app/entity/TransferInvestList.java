/*
 * Holds one investment in a transferred claim (the amount, the investor as given, its source and
 * its time), all strings set one by one and null until set.
 */
package com.alvotro.app.entity;

/**
 * One investment in a transferred claim.
 */
public class TransferInvestList {
	private String investAmount;
	private String invester;
	private String source;
	private String time;

	public String getInvestAmount() {
		return investAmount;
	}

	public String getInvester() {
		return invester;
	}

	public String getSource() {
		return source;
	}

	public String getTime() {
		return time;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setInvester(String invester) {
		this.invester = invester;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
