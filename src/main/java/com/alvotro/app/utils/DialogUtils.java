/*
 * Builds a dialog without showing it: the common title, a custom view, an OK button bound to the
 * given listener, and a Cancel button that only dismisses.
 */
package com.alvotro.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.alvotro.app.R;

public class DialogUtils {
	public static AlertDialog createDialog(Context context, View view , DialogInterface.OnClickListener updateClickListener) {
		// Callers can replace the title after creation, as AppUpdater does.
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(
				R.string.app_alert_title).setView(view).setPositiveButton(R.string.common_ok,
				updateClickListener).setNegativeButton(R.string.common_cancel,
				null).create();
		return dialog;
	}
	
}
