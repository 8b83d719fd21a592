/*
 * Accepts exactly 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits.
 */
package com.alvotro.app.utils;

import java.util.regex.Pattern;

public final class PhoneValidator {

	public static boolean isValidPhone(String pInput) {
		String reg = "^1[34758]\\d{9}$";
		return Pattern.matches(reg, pInput);
	}

}
