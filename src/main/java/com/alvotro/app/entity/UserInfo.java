/*
 * Holds the logged-in user's identity, balances and status flags as seventeen strings, each with a
 * getter and a setter, so a reader that maps by property name fills every key it finds and leaves
 * the rest null. Serializable lets the whole object go into an Intent extra or a Bundle.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * The logged-in user as the server sends it under returnData and as UserInfoStore keeps it.
 * Every value is text; isSync is "1" or "0", and enable "2" means locked, "3" disabled.
 */
public class UserInfo implements Serializable {

	/**
	 * The user id is text, not a number here, so compare it with equals.
	 */
	private String id;
	private String username;
	private String realName;
	private String idNo;
	private String mobilePhone;
	private String email;
	/**
	 * A text flag whose codes are not defined here; check it with equals against the reply's
	 * codes.
	 */
	private String isAuth;
	private String dueinInterest;
	private String dueinPrincipal;
	private String dueoutPrincipal;
	private String dueoutInterest;
	private String viplevel;
	/**
	 * Usable and frozen balances are both text, so parse them before adding, because concatenating
	 * "10" and "5" gives "105".
	 */
	private String usableSum;
	private String freezeSum;
	private String headImg;
	/**
	 * Compare with "1".equals(isSync) so that a null value falls into the same branch as "0"
	 * instead of throwing.
	 */
	private String isSync;
	/**
	 * Check with equals, for example "3".equals(enable), because enable is null when the reply
	 * leaves it out.
	 */
	private String enable;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIsAuth() {
		return isAuth;
	}

	public void setIsAuth(String isAuth) {
		this.isAuth = isAuth;
	}

	public String getDueinInterest() {
		return dueinInterest;
	}

	public void setDueinInterest(String dueinInterest) {
		this.dueinInterest = dueinInterest;
	}

	public String getDueinPrincipal() {
		return dueinPrincipal;
	}

	public void setDueinPrincipal(String dueinPrincipal) {
		this.dueinPrincipal = dueinPrincipal;
	}

	public String getDueoutPrincipal() {
		return dueoutPrincipal;
	}

	public void setDueoutPrincipal(String dueoutPrincipal) {
		this.dueoutPrincipal = dueoutPrincipal;
	}

	public String getDueoutInterest() {
		return dueoutInterest;
	}

	public void setDueoutInterest(String dueoutInterest) {
		this.dueoutInterest = dueoutInterest;
	}

	public String getViplevel() {
		return viplevel;
	}

	public void setViplevel(String viplevel) {
		this.viplevel = viplevel;
	}

	public String getUsableSum() {
		return usableSum;
	}

	public void setUsableSum(String usableSum) {
		this.usableSum = usableSum;
	}

	public String getFreezeSum() {
		return freezeSum;
	}

	public void setFreezeSum(String freezeSum) {
		this.freezeSum = freezeSum;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getIsSync() {
		return isSync;
	}

	public void setIsSync(String isSync) {
		this.isSync = isSync;
	}

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}
}
