/*
 * Holds one invitee's fields as strings that stay null until set; createTime is not parsed, and
 * mobilePhone is kept exactly as given.
 */
package com.alvotro.app.entity;

/**
 * One friend the user invited.
 */
public class InviteRecord {
	private String createTime;
	private String id;
	/**
	 * isSentAuthMSM is a string flag, so any check on it compares text rather than a boolean.
	 */
	private String isSentAuthMSM;
	private String mobilePhone;
	private String realName;

	public String getCreateTime() {
		return createTime;
	}

	public String getId() {
		return id;
	}

	public String getIsSentAuthMSM() {
		return isSentAuthMSM;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public String getRealName() {
		return realName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSentAuthMSM(String isSentAuthMSM) {
		this.isSentAuthMSM = isSentAuthMSM;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
