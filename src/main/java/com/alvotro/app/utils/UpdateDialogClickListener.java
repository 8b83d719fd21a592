/*
 * Handles the update dialog's OK button. On API level 9 and above it passes the link to
 * AppUpdater.startDownload; otherwise it opens the link in a viewer activity.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final String url;

    final Context context;

    final AppUpdater appUpdater;

    UpdateDialogClickListener(AppUpdater appUpdater, String url, Context context) {
        this.appUpdater = appUpdater;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Build.VERSION.SDK holds the API level as a string, so it is parsed before the
        // comparison; level 9 is where DownloadManager became available.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 9) {
            appUpdater.startDownload(url);
        } else {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }
}
