/*
 * Passes tag and message straight to Log, unlike LogUtils, so a null message is not converted
 * here.
 */
package com.alvotro.app.utils;

import android.util.Log;

/**
 * Static warning and error logging for the update download.
 */
public class Logger {

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}
