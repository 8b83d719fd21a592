/*
 * Click listener that only dismisses its dialog. DialogHelper attaches it to the confirm dialog's
 * ok button, which closes without calling the callback.
 */
package com.alvotro.app.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.View;

final class ImageDialogDismissListener implements View.OnClickListener {

	ImageDialogDismissListener(AlertDialog dlg) {
		this.dlg = dlg;
	}

	final AlertDialog dlg;

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		dlg.dismiss();
	}

}
