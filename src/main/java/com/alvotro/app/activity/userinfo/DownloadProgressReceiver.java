/*
 * Receives download-progress broadcasts and passes the int extra named progress to the update
 * activity's updateProgress. A broadcast without that extra reports 0.
 */
package com.alvotro.app.activity.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadProgressReceiver extends BroadcastReceiver{

    final VersionUpdateActivity activity;

    DownloadProgressReceiver(VersionUpdateActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = intent.getIntExtra("progress", 0);
        activity.updateProgress(i);
    }

}
