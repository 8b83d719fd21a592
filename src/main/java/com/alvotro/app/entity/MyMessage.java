/*
 * Built once through the constructor, which takes the title first, then mg_nr, then the date. With
 * no setters, nothing in this class changes the fields afterwards.
 */
package com.alvotro.app.entity;

/**
 * A push message kept on the phone.
 */
public class MyMessage {
	private String mg_date;
	private String mg_nr;
	private String mg_title;

	public MyMessage(String mg_title, String mg_nr, String mg_date) {
		this.mg_title = mg_title;
		this.mg_nr = mg_nr;
		this.mg_date = mg_date;
	}

	public String getMg_date() {
		return mg_date;
	}

	public String getMg_nr() {
		return mg_nr;
	}

	public String getMg_title() {
		return mg_title;
	}
}
