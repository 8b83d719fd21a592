/*
 * Holds a claim's figures as text, so amounts, rates, dates and codes are neither parsed nor
 * checked here, and every field is null until its setter runs. It is Serializable so that pages
 * can pass it along. It declares no serialVersionUID, so the runtime derives one from the class's
 * fields and methods. Adding, removing or retyping a member changes that value, and a copy
 * serialized under the old shape will then fail to read back.
 */
package com.alvotro.app.entity;

import java.io.Serializable;

/**
 * A transferred claim, as the claim detail reply gives it; carried to the project pages.
 */
public class ClaimDetails implements Serializable {
	private String amount;
	private String apr;
	private String beginTime;
	private String customerMoney;
	/**
	 * date and dates are separate fields with separate accessors; setting one leaves the other as
	 * it was.
	 */
	private String date;
	private String dates;
	private String discount;
	private String id;
	/**
	 * isSelf is a string flag, so any check on it compares text rather than a boolean.
	 */
	private String isSelf;
	private String months;
	private String repaymentType;
	/**
	 * residualAmount and residualDate are stored independently of amount and date; nothing here
	 * derives one from the other.
	 */
	private String residualAmount;
	private String residualDate;
	private String schedule;
	/**
	 * status and statusName are set separately, so the two may disagree.
	 */
	private String status;
	private String statusName;
	private String time;
	private String title;

	public String getAmount() {
		return amount;
	}

	public String getApr() {
		return apr;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getCustomerMoney() {
		return customerMoney;
	}

	public String getDate() {
		return date;
	}

	public String getDates() {
		return dates;
	}

	public String getDiscount() {
		return discount;
	}

	public String getId() {
		return id;
	}

	public String getIsSelf() {
		return isSelf;
	}

	public String getMonths() {
		return months;
	}

	public String getRepaymentType() {
		return repaymentType;
	}

	public String getResidualAmount() {
		return residualAmount;
	}

	public String getResidualDate() {
		return residualDate;
	}

	public String getSchedule() {
		return schedule;
	}

	public String getStatus() {
		return status;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setApr(String apr) {
		this.apr = apr;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setCustomerMoney(String customerMoney) {
		this.customerMoney = customerMoney;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDates(String dates) {
		this.dates = dates;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	public void setMonths(String months) {
		this.months = months;
	}

	public void setRepaymentType(String repaymentType) {
		this.repaymentType = repaymentType;
	}

	public void setResidualAmount(String residualAmount) {
		this.residualAmount = residualAmount;
	}

	public void setResidualDate(String residualDate) {
		this.residualDate = residualDate;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
