/*
 * Carries a single string, regNum, with no checks or conversion.
 */
package com.alvotro.app.entity;

/**
 * The register count shown after registering.
 */
public class RegisterSuccessInfo {
	private String regNum;

	public String getRegNum() {
		return regNum;
	}

	public void setRegNum(String regNum) {
		this.regNum = regNum;
	}
}
