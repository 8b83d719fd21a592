/*
 * Handles the system download-complete broadcast for AppUpdater's download. It queries
 * DownloadManager by the stored id and, if the download succeeded, opens the saved archive with
 * the installer. It does so only when the archive is this same app with matching signatures. The
 * receiver unregisters itself after any completion broadcast, so each registration handles one
 * event.
 */
package com.alvotro.app.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final AppUpdater appUpdater;

    DownloadCompleteReceiver(AppUpdater appUpdater) {
        this.appUpdater = appUpdater;
    }

    private void openApk(String url, String type) {
        Intent handlerIntent = new Intent();
        handlerIntent.setAction(Intent.ACTION_VIEW);
        handlerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(url.substring(7));
        if (file.exists() && isUpdateOfInstalledApp(file)) {
            handlerIntent.setDataAndType(Uri.fromFile(file), type);
            appUpdater.context.startActivity(handlerIntent);
        }
    }

    /**
     * Returns true only if the archive parses, declares this app's package name, and either
     * carries no signatures or has a signature array equal to the installed app's. Any exception
     * returns false.
     */
    private boolean isUpdateOfInstalledApp(File file) {
        Context context = appUpdater.context;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(),
                    PackageManager.GET_SIGNATURES);
            if (archive == null || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            if (archive.signatures != null) {
                PackageInfo installed = manager.getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
                return Arrays.equals(installed.signatures, archive.signatures);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(appUpdater.downloadId);// 通过最初拿到的id过滤数据
            Cursor cursor = appUpdater.downloadManager.query(query);
            // Continues only when the row exists and its status is successful; failed or missing
            // downloads are ignored.
            if (cursor.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(
                    cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                String uriString = cursor.getString(
                        cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                LogUtils.info("file local url:", uriString);
                openApk(uriString, "application/vnd.android.package-archive");
            }
            // Runs whenever this action arrives, whatever the query found, using the receiver
            // instance stored on AppUpdater.
            context.unregisterReceiver(appUpdater.downloadReceiver);
        }
    }
}
