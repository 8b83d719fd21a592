/*
 * Describes one calendar cell as six strings set one by one; only newold, number, nyr and signTime
 * can be read back through getters.
 */
package com.alvotro.app.entity;

/**
 * One cell of the sign-in calendar: newold gives its state, nyr its month (yyyyMM).
 */
public class SignDay {
	private String newold;
	private String number;
	/**
	 * Kept as yyyyMM text, so for values of equal length string order equals month order.
	 */
	private String nyr;
	private String remark;
	private String rewardType;
	private String signTime;

	public String getNewold() {
		return newold;
	}

	public String getNumber() {
		return number;
	}

	public String getNyr() {
		return nyr;
	}

	public String getSignTime() {
		return signTime;
	}

	public void setNewold(String newold) {
		this.newold = newold;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setNyr(String nyr) {
		this.nyr = nyr;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRewardType(String rewardType) {
		this.rewardType = rewardType;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
}
