/*
 * Holds one investment entry as strings that stay null until set; investAmount and investTime are
 * not parsed, so sorting or totals need the caller to convert them.
 */
package com.alvotro.app.entity;

/**
 * One investment in a project, as the project's record list gives it.
 */
public class ProductRecord {
	private String channel;
	private String investAmount;
	private String investTime;
	/**
	 * mobilePhone and username are stored exactly as given; nothing here masks or checks them.
	 */
	private String mobilePhone;
	private String username;

	public String getChannel() {
		return channel;
	}

	public String getInvestAmount() {
		return investAmount;
	}

	public String getInvestTime() {
		return investTime;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getUsername() {
		return username;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setInvestAmount(String investAmount) {
		this.investAmount = investAmount;
	}

	public void setInvestTime(String investTime) {
		this.investTime = investTime;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
