/*
 * Collects eight String fields, covering borrow limit and sum, card id, city, phone, name, sex and
 * telValidate, through plain getters and setters. Unlike ABorrow and the other borrow types, it
 * does not implement Serializable.
 */
package com.alvotro.app.entity;

public class InsertBorrow {
	/**
	 * borrowLimit and borrowSum are text, so any numeric check must parse them first.
	 */
	private String borrowLimit;
	private String borrowSum;
	private String cardId;
	private String city;
	private String mobilePhone;
	private String name;
	private String sex;
	private String telValidate;
	public String getBorrowLimit() {
		return borrowLimit;
	}
	public String getBorrowSum() {
		return borrowSum;
	}
	public String getCardId() {
		return cardId;
	}
	public String getCity() {
		return city;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getName() {
		return name;
	}
	public String getSex() {
		return sex;
	}
	public String getTelValidate() {
		return telValidate;
	}
	public void setBorrowLimit(String borrowLimit) {
		this.borrowLimit = borrowLimit;
	}
	public void setBorrowSum(String borrowSum) {
		this.borrowSum = borrowSum;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * No setter validates format or checks fields against each other, such as mobilePhone against
	 * telValidate.
	 */
	public void setTelValidate(String telValidate) {
		this.telValidate = telValidate;
	}
	
	
}
