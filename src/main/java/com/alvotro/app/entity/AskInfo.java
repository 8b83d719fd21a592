/*
 * Carries nineteen String properties, covering counts, coin figures, status, contact and creation
 * details, each exposed through a matching getter and setter that store or return the value
 * unchanged. Counts, rates and coin figures are kept as text, so any comparison or sum needs
 * parsing by the caller. No setter checks that related values agree, such as agreeCount against
 * answerCount.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

public class AskInfo implements Serializable{
	/**
	 * Numeric-looking fields are Strings, so they compare as text: "10" sorts before "9" unless
	 * both are parsed first.
	 */
	private String activeDegree;
	private String adoptRate;
	private String agreeCount;
	private String answerCount;
	private String answerDays;
	private String askCount;
	private String costCoin;
	private String createIP;
	/**
	 * createTime is kept as the raw string given to the setter; no date format is imposed here.
	 */
	private String createTime;
	private String custId;
	private String disagreeCount;
	private String getCoin;
	private String id;
	/**
	 * mobilePhone and username are stored as given, with no trimming or format check.
	 */
	private String mobilePhone;
	private String status;
	private String updateAmount;
	private String updateField;
	private String usableCoin;
	private String username;
	
	public String getActiveDegree() {
		return activeDegree;
	}
	public String getAdoptRate() {
		return adoptRate;
	}
	public String getAgreeCount() {
		return agreeCount;
	}
	public String getAnswerCount() {
		return answerCount;
	}
	public String getAnswerDays() {
		return answerDays;
	}
	public String getAskCount() {
		return askCount;
	}
	public String getCostCoin() {
		return costCoin;
	}
	public String getCreateIP() {
		return createIP;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getCustId() {
		return custId;
	}
	public String getDisagreeCount() {
		return disagreeCount;
	}
	public String getGetCoin() {
		return getCoin;
	}
	public String getId() {
		return id;
	}
	public String getMobilePhone() {
		return mobilePhone;
	}
	public String getStatus() {
		return status;
	}
	public String getUpdateAmount() {
		return updateAmount;
	}
	public String getUpdateField() {
		return updateField;
	}
	public String getUsableCoin() {
		return usableCoin;
	}
	public String getUsername() {
		return username;
	}
	/**
	 * Each setter overwrites its field with no validation; null is accepted and later returned as
	 * null by the getter.
	 */
	public void setActiveDegree(String activeDegree) {
		this.activeDegree = activeDegree;
	}
	public void setAdoptRate(String adoptRate) {
		this.adoptRate = adoptRate;
	}
	public void setAgreeCount(String agreeCount) {
		this.agreeCount = agreeCount;
	}
	public void setAnswerCount(String answerCount) {
		this.answerCount = answerCount;
	}
	public void setAnswerDays(String answerDays) {
		this.answerDays = answerDays;
	}
	public void setAskCount(String askCount) {
		this.askCount = askCount;
	}
	public void setCostCoin(String costCoin) {
		this.costCoin = costCoin;
	}
	public void setCreateIP(String createIP) {
		this.createIP = createIP;
	}
	
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setCustId(String custId) {
		this.custId = custId;
	}
	public void setDisagreeCount(String disagreeCount) {
		this.disagreeCount = disagreeCount;
	}
	public void setGetCoin(String getCoin) {
		this.getCoin = getCoin;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUpdateAmount(String updateAmount) {
		this.updateAmount = updateAmount;
	}
	public void setUpdateField(String updateField) {
		this.updateField = updateField;
	}
	/**
	 * usableCoin, costCoin and getCoin are set independently; nothing here recomputes one from the
	 * others.
	 */
	public void setUsableCoin(String usableCoin) {
		this.usableCoin = usableCoin;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
}
