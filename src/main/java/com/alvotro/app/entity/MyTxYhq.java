/*
 * Holds a withdrawal coupon's id, ratio and end time as strings that are null until set; ratio is
 * not parsed, so any calculation must convert it first.
 */
package com.alvotro.app.entity;

/**
 * One withdrawal coupon of the coupon list reply.
 */
public class MyTxYhq {
	private String endTime;
	private String id;
	private String ratio;

	public String getEndTime() {
		return endTime;
	}

	public String getId() {
		return id;
	}

	public String getRatio() {
		return ratio;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRatio(String ratio) {
		this.ratio = ratio;
	}
}
