/*
 * Builds a coupon from four strings through its only constructor, which leaves isCheck false; only
 * isCheck has a setter, so the coupon data stays fixed while its selection state changes.
 * Serializable lets the coupon go into an Intent extra or a Bundle.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * A withdrawal coupon as the coupon list shows it; carried back to the withdrawal screen.
 */
public class TxYhq implements Serializable {
	private String id;
	private String ratio;
	private String prizeName;
	private String endTime;
	private boolean isCheck;

	public TxYhq(String id, String ratio, String prizeName, String endTime) {
		this.id = id;
		this.ratio = ratio;
		this.prizeName = prizeName;
		this.endTime = endTime;
	}

	public String getId() {
		return id;
	}

	public String getRatio() {
		return ratio;
	}

	public String getPrizeName() {
		return prizeName;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
