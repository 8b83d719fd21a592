/*
 * Holds one fund flow entry as six strings: four amounts that are already formatted, for money in,
 * out, frozen and unfrozen, plus fundMode and recordTime. The amounts are display text, and
 * nothing here parses or sums them.
 */
package com.alvotro.app.entity;

/**
 * One fund flow record.
 */
public class TransactionRecord {
	private String formatFreezeAmount;
	private String formatInAmount;
	private String formatOutAmount;
	private String formatUnfreezeAmount;
	/**
	 * A text label for the kind of flow; no codes are checked here.
	 */
	private String fundMode;
	private String recordTime;

	public String getFormatFreezeAmount() {
		return formatFreezeAmount;
	}

	public String getFormatInAmount() {
		return formatInAmount;
	}

	public String getFormatOutAmount() {
		return formatOutAmount;
	}

	public String getFormatUnfreezeAmount() {
		return formatUnfreezeAmount;
	}

	public String getFundMode() {
		return fundMode;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setFormatFreezeAmount(String formatFreezeAmount) {
		this.formatFreezeAmount = formatFreezeAmount;
	}

	public void setFormatInAmount(String formatInAmount) {
		this.formatInAmount = formatInAmount;
	}

	public void setFormatOutAmount(String formatOutAmount) {
		this.formatOutAmount = formatOutAmount;
	}

	public void setFormatUnfreezeAmount(String formatUnfreezeAmount) {
		this.formatUnfreezeAmount = formatUnfreezeAmount;
	}

	public void setFundMode(String fundMode) {
		this.fundMode = fundMode;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
}
