/*
 * Hashes a string to 32 lower-case hex digits; encode makes the same call.
 */
package com.alvotro.app.crypto;

import java.security.MessageDigest;

/**
 * Lower-case hex MD5 of a text's UTF-8 bytes, as the server keeps passwords.
 */
public class Md5Utils {

	public static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			// A null text throws here and leaves wrapped in IllegalStateException by the catch
			// below.
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				// Masking to 0..255 turns a byte of -1 into "ff".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// MD5 and UTF-8 are always present.
			throw new IllegalStateException(e);
		}
	}

	public static String encode(String text) {
		return md5(text);
	}
}
