/*
 * Wraps android.util.Log with several alias names per level; String.valueOf turns a null message
 * into "null", because Log rejects a null message.
 */
package com.alvotro.app.utils;

import android.util.Log;

/**
 * Static logging under the caller's tag, one level per method.
 */
public class LogUtils {

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	/**
	 * debug, log and logTagged all write at debug level, exactly like d.
	 */
	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logTagged(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
