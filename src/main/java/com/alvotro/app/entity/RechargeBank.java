/*
 * Holds one bank's fields as strings that stay null until set, with cardno kept exactly as given.
 * It is Serializable and declares no serialVersionUID, so the runtime derives the version from the
 * class's members. Any change to a field stops an older serialized copy from reading back.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * A bank for recharge or card binding; carried between the recharge screens.
 */
public class RechargeBank implements Serializable {
	private String bankcord;
	private String bankname;
	private String cardno;
	/**
	 * four, one and oneCodeOneDay are separate fields with their own accessors; none is derived
	 * from quota or from each other.
	 */
	private String four;
	private String needOpen;
	private String one;
	private String oneCodeOneDay;
	private String quota;

	public String getBankcord() {
		return bankcord;
	}

	public String getBankname() {
		return bankname;
	}

	public String getCardno() {
		return cardno;
	}

	public String getFour() {
		return four;
	}

	public String getNeedOpen() {
		return needOpen;
	}

	public String getOne() {
		return one;
	}

	public String getOneCodeOneDay() {
		return oneCodeOneDay;
	}

	public String getQuota() {
		return quota;
	}

	public void setBankcord(String bankcord) {
		this.bankcord = bankcord;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setFour(String four) {
		this.four = four;
	}

	public void setNeedOpen(String needOpen) {
		this.needOpen = needOpen;
	}

	public void setOne(String one) {
		this.one = one;
	}

	public void setOneCodeOneDay(String oneCodeOneDay) {
		this.oneCodeOneDay = oneCodeOneDay;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}
}
