/*
 * Holds one sign-in entry as four strings; nothing is parsed here, so any date or count arithmetic
 * is left to the caller.
 */
package com.alvotro.app.entity;

/**
 * One sign-in of the user: signTime is the day, scount the run of days.
 */
public class SignBean {
	private String remark;
	private String rewardType;
	/**
	 * The run of days is text, so parse it before comparing, because as strings "10" sorts before
	 * "9".
	 */
	private String scount;
	private String signTime;

	public String getRemark() {
		return remark;
	}

	public String getRewardType() {
		return rewardType;
	}

	public String getScount() {
		return scount;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public void setScount(String scount) {
		this.scount = scount;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
}
