/*
 * Holds one bound card's fields as plain strings, all null until set, with cardNo kept exactly as
 * given. It is Serializable and declares no serialVersionUID, so the runtime derives the version
 * from the class's members. Changing a field or method stops an older serialized copy from reading
 * back.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * One bound bank card; carried to the card detail page.
 */
public class MyBank implements Serializable {
	private String bankCode;
	private String bankName;
	private String cardNo;
	private String cardSource;
	/**
	 * one and onecard are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String one;
	private String onecard;
	private String quoto;

	public String getBankCode() {
		return bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardSource() {
		return cardSource;
	}

	public String getOne() {
		return one;
	}

	public String getOnecard() {
		return onecard;
	}

	public String getQuoto() {
		return quoto;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardSource(String cardSource) {
		this.cardSource = cardSource;
	}

	public void setOne(String one) {
		this.one = one;
	}

	public void setOnecard(String onecard) {
		this.onecard = onecard;
	}

	public void setQuoto(String quoto) {
		this.quoto = quoto;
	}
}
