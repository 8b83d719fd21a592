/*
 * Click listener that only dismisses its dialog. DialogHelper attaches it to the image dialog's
 * close icon.
 */
package com.alvotro.app.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	DialogDismissListener(AlertDialog dlg) {
		this.dlg = dlg;
	}

	final AlertDialog dlg;

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}

}
