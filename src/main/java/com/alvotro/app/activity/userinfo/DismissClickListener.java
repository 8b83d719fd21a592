/*
 * Closes the calendar activity's dialog when clicked. The dialog field must already be set by
 * then.
 */
package com.alvotro.app.activity.userinfo;

import android.annotation.SuppressLint;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final UserInfoCalendarViewActivity activity;
    
    DismissClickListener(UserInfoCalendarViewActivity activity) {
        this.activity = activity;
    }
    
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
	
}
