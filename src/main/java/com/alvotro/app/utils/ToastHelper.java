/*
 * Shows a short toast centred on screen, building a new Toast on every call.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 信息提示toast
 */
public class ToastHelper {
	private static Toast lastToast = null;
	public static void showCenteredToast(Context context, String value) {
		Toast toast = Toast.makeText(context, value, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
