/*
 * Broadcast receiver that, for any broadcast it is registered for, first marks the update
 * activity's download state as finished and then runs its download-done step.
 */
package com.alvotro.app.activity.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AppUpdateReceiver extends BroadcastReceiver{

    final VersionUpdateActivity activity;

    AppUpdateReceiver(VersionUpdateActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setDownloadState(activity.downloader.STATE_FINISHED);
        activity.onDownloadDone();
    }

}
