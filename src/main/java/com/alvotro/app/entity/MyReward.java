/*
 * Holds one reward's fields as strings that stay null until set; endtime and rule are kept as
 * text, not parsed, and nothing ties type to the other fields.
 */
package com.alvotro.app.entity;

/**
 * One reward of the user (cash voucher, interest coupon or bonus).
 */
public class MyReward {
	private String endtime;
	/**
	 * lag is kept exactly as given; this class neither reads nor interprets it.
	 */
	private String lag;
	private String main;
	private String remark;
	private String rule;
	/**
	 * type and usestatus are code strings, so checks on them compare text.
	 */
	private String type;
	private String usestatus;

	public String getEndtime() {
		return endtime;
	}

	public String getLag() {
		return lag;
	}

	public String getMain() {
		return main;
	}

	public String getRemark() {
		return remark;
	}

	public String getRule() {
		return rule;
	}

	public String getType() {
		return type;
	}

	public String getUsestatus() {
		return usestatus;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setLag(String lag) {
		this.lag = lag;
	}

	public void setMain(String main) {
		this.main = main;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUsestatus(String usestatus) {
		this.usestatus = usestatus;
	}
}
