/*
 * Pairs a gesture code with the date it was entered, both as text; the two-argument constructor
 * fills only those and leaves tableid null until its setter is called.
 */
package com.alvotro.app.entity;

/**
 * A gesture code and the date it was set.
 */
public class SignalCode {
	private String sg_inputcode;
	private String sg_inputdate;
	private String tableid;

	public SignalCode() {
	}

	public SignalCode(String sg_inputcode, String sg_inputdate) {
		this.sg_inputcode = sg_inputcode;
		this.sg_inputdate = sg_inputdate;
	}

	public String getSg_inputcode() {
		return sg_inputcode;
	}

	public String getSg_inputdate() {
		return sg_inputdate;
	}

	public void setSg_inputcode(String sg_inputcode) {
		this.sg_inputcode = sg_inputcode;
	}

	public void setSg_inputdate(String sg_inputdate) {
		this.sg_inputdate = sg_inputdate;
	}

	public void setTableid(String tableid) {
		this.tableid = tableid;
	}
}
