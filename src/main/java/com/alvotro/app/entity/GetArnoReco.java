/*
 * Holds one coin record as plain strings; handleSum and changeTime are not parsed, so amounts and
 * times reach callers exactly as received.
 */
package com.alvotro.app.entity;

/**
 * One coin record: detailType tells what the coins were for, wType "1" spent and "2" earned.
 */
public class GetArnoReco {
	private String changeTime;
	private String detailType;
	private String handleSum;
	private String remark;
	/**
	 * The accessors are getwType and setwType with a lower-case w, so bean introspection names the
	 * property wType; until set, the value is null, which is neither "1" nor "2".
	 */
	private String wType;

	public String getChangeTime() {
		return changeTime;
	}

	public String getDetailType() {
		return detailType;
	}

	public String getHandleSum() {
		return handleSum;
	}

	public String getRemark() {
		return remark;
	}

	public String getwType() {
		return wType;
	}

	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}

	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}

	public void setHandleSum(String handleSum) {
		this.handleSum = handleSum;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setwType(String wType) {
		this.wType = wType;
	}
}
