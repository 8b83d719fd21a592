/*
 * Holds a switch's id and isReceive as strings that are null until set; isReceive is compared as
 * text rather than as a boolean.
 */
package com.alvotro.app.entity;

/**
 * One push switch: isReceive "0" means on.
 */
public class PushInfo {
	private String id;
	private String isReceive;

	public String getId() {
		return id;
	}

	public String getIsReceive() {
		return isReceive;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsReceive(String isReceive) {
		this.isReceive = isReceive;
	}
}
