/*
 * Shows short toasts through one CustomToast kept in a static field, so repeated calls reuse a
 * single toast and only update its text or icon. The first call builds the toast with that call's
 * context and text; later calls ignore their context. Below API level 14 the existing toast is
 * cancelled before it is shown again.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class CustomToastHelper {

	/**
	 * Created by the first show call and never cleared afterwards.
	 */
	private static CustomToast customToast = null;

	public static void showToast(Context context, final int resIdString) {

		if (customToast != null) {
			if (Build.VERSION.SDK_INT < 14) {
				customToast.cancel();
			}
		} else {
			customToast = CustomToast.createToast(context, resIdString, Toast.LENGTH_SHORT);
		}

		customToast.show();
		// The text is set after show() so that a reused toast displays the new message; on the
		// first call this repeats the text it was built with.
		customToast.setText(resIdString);
	}

	public static void showToastByResId(Context context, final int resIdIcon, final int resIdString) {
		if (customToast != null) {
			if (Build.VERSION.SDK_INT < 14) {
				customToast.cancel();
			}
		} else {
			customToast = CustomToast.createToast(context, resIdString, Toast.LENGTH_SHORT);
		}

		customToast.show();
		customToast.setText(resIdString);
	}

	public static void showToastWithIcon(Context context, final int resIdIcon, String desc) {
		if (customToast != null) {
			if (Build.VERSION.SDK_INT < 14) {
				customToast.cancel();
			}
		} else {
			customToast = CustomToast.createToast(context, desc, Toast.LENGTH_SHORT);
		}
		customToast.show();
		// The icon and text are looked up in the custom layout, which CustomToast.createToast
		// always installs.
		customToast.setIcon(resIdIcon);
		customToast.setText(desc);
	}
}
