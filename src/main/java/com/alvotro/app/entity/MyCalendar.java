/*
 * Holds one calendar cell as four strings that stay null until set; nothing here parses number or
 * prize.
 */
package com.alvotro.app.entity;

/**
 * One cell of the repayment calendar: newold gives its state, nyr its month (yyyyMM).
 */
public class MyCalendar {
	private String newold;
	private String number;
	/**
	 * nyr is kept as text, so comparing months means comparing strings or parsing them first.
	 */
	private String nyr;
	private String prize;

	public String getNewold() {
		return newold;
	}

	public String getNumber() {
		return number;
	}

	public String getNyr() {
		return nyr;
	}

	public String getPrize() {
		return prize;
	}

	public void setNewold(String newold) {
		this.newold = newold;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setNyr(String nyr) {
		this.nyr = nyr;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}
}
