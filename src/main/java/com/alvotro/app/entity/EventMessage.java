/*
 * Carries a boolean flag and an optional message text.
 */
package com.alvotro.app.entity;

/**
 * 消息事件
 */

public class EventMessage {

	/**
	 * Fixed at construction: the no-argument constructor leaves it false, and there is no setter.
	 */
	private boolean mMsg;
	private String message;

	public EventMessage() {
	}

	public EventMessage(boolean isShow) {
		this.mMsg = isShow;
	}

	public String getMessage() {
		return message;
	}

	public boolean getMsg() {
		return mMsg;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
