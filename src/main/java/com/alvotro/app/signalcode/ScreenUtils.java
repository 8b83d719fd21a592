/*
 * Reads the display metrics afresh on each call, so nothing is cached and the result follows the
 * current configuration.
 */
package com.alvotro.app.signalcode;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, which sizes the gesture pad.
 */
class ScreenUtils {

	/**
	 * {width, height} in pixels.
	 */
	static int[] getScreenSize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
