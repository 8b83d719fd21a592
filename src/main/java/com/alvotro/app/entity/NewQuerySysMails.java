/*
 * Holds one message as strings that stay null until set. It is Serializable and declares no
 * serialVersionUID, so changing its fields or methods changes the derived version, and an older
 * serialized copy will then fail to read back.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * One site message: status "1" shows it unread, marking it read sets "3".
 * Carried to the message detail page.
 */
public class NewQuerySysMails implements Serializable {
	private String content;
	private String id;
	private String sendTime;
	/**
	 * status is plain text, and setStatus only stores it.
	 */
	private String status;
	private String title;

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getSendTime() {
		return sendTime;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
