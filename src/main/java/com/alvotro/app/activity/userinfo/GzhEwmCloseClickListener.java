/*
 * Finishes UserInfoGzhEwmActivity when the view this listener is attached to is clicked.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class GzhEwmCloseClickListener implements View.OnClickListener {
	
	final UserInfoGzhEwmActivity activity;

    GzhEwmCloseClickListener(UserInfoGzhEwmActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
	    activity.finish();
	}

}
