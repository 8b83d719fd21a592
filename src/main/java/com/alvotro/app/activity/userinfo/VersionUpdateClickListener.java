/*
 * Click listener shared by the update screen's cancel and retry buttons. It dispatches by view id
 * to CancleTask or DownLoadAPK, and clicks from views with any other id do nothing.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.R;

class VersionUpdateClickListener implements View.OnClickListener {
    final VersionUpdateActivity activity;

    VersionUpdateClickListener(VersionUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                activity.CancleTask(v);
                break;
            case R.id.retry_task:
                activity.DownLoadAPK(v);
                break;
        }
    }

}
