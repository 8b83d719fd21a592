/*
 * Closes WbShowActivity when its title bar is clicked.
 */
package com.alvotro.app.activity.main.faxian;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

    final WbShowActivity activity;

    FinishClickListener(WbShowActivity wbshowactivity) {
        activity = wbshowactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
