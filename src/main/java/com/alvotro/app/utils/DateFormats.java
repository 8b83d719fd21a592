/*
 * Formats and parses dates with one shared SimpleDateFormat, switching its pattern at the start of
 * each method. Any exception, such as a null date or an unparseable string, is swallowed and the
 * method returns null.
 */
package com.alvotro.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期类型格式化
 */
public class DateFormats {
	private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 将日期转换成：yyyy.MM.dd格式的
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDotDate(Date date) {
		String formattedString = null;
		try {
			// The pattern must be reapplied on every call because the other methods leave the
			// shared formatter in their own pattern.
			formatter.applyPattern("yyyy.MM.dd");
			formattedString = formatter.format(date);
		} catch (Throwable e) {
		}
		return formattedString;
	}

	public static Date parseDate(String dateStr) {
		Date formattedDate = null;
		try {
			formatter.applyPattern("yyyy-MM-dd");
			formattedDate = formatter.parse(dateStr);
		} catch (Throwable e) {
		}
		return formattedDate;
	}

	/**
	 * 将日期转换为：yyyy年MM月格式
	 * 
	 * @param date
	 * @return
	 */
	public static String formatChineseYearMonth(Date date) {
		String formattedString = null;
		try {
			formatter.applyPattern("yyyy年MM月");
			formattedString = formatter.format(date);
		} catch (Throwable e) {
		}
		return formattedString;
	}
}
