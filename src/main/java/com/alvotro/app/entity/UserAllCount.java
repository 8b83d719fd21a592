/*
 * Holds four counters as strings; a missing counter stays null, so check for null before
 * Integer.parseInt, which throws NumberFormatException on null.
 */
package com.alvotro.app.entity;

/**
 * The counts of the mine tab: unused rewards, messages, repayments today and tomorrow.
 */
public class UserAllCount {
	private String count;
	private String myRewardUnused;
	/**
	 * Today and tomorrow are separate keys, each a text count, not one list.
	 */
	private String today;
	private String tomorrow;

	public String getCount() {
		return count;
	}

	public String getMyRewardUnused() {
		return myRewardUnused;
	}

	public String getToday() {
		return today;
	}

	public String getTomorrow() {
		return tomorrow;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setMyRewardUnused(String myRewardUnused) {
		this.myRewardUnused = myRewardUnused;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public void setTomorrow(String tomorrow) {
		this.tomorrow = tomorrow;
	}
}
