/*
 * Broadcast receiver that asks the version-update activity to show its retry option whenever a
 * broadcast it is registered for arrives, without looking at the intent.
 */
package com.alvotro.app.activity.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VersionCheckReceiver extends BroadcastReceiver {

    final VersionUpdateActivity activity;

    VersionCheckReceiver(VersionUpdateActivity activity){
        this.activity=activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.showRetry();
    }

}
