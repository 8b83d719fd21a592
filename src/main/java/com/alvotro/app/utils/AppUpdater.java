/*
 * Checks a server for a newer app version, compares version strings, and offers to download and
 * install the update. checkUpdate starts a VersionCheckTask, whose result fills the static version
 * fields and then either broadcasts or shows a dialog through showUpdateDialog. Confirming that
 * dialog calls startDownload, which registers a DownloadCompleteReceiver before it enqueues the
 * download. The receiver reads downloadId and downloadManager from this instance, so startDownload
 * must set both first. In silent mode no dialog appears, and the outcome is reported only through
 * the two broadcast actions.
 */
package com.alvotro.app.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.apps.PIGApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUpdater {
    /**
     * Shared by all instances and written by VersionCheckTask after a successful check: the
     * installed and server version names, the download link, the release notes, and the
     * force-update flag.
     */
    public static String currentVersion, newVersion, downloadUrl, updateContent,
            forceUpdate;
    /**
     * Stays -1 until enqueueDownload runs; DownloadCompleteReceiver filters its query by this id.
     */
    long downloadId = -1;
    Context context;
    /**
     * Set on every checkUpdate call; both broadcast methods send only when it is true.
     */
    private boolean silent;

    /**
     * Sent by sendOldVersionBroadcast, which VersionCheckTask calls when the server version is
     * newer than the installed one.
     */
    public static String oldVersionAction = "oldversion_brocast";
    /**
     * Sent by sendNewVersionBroadcast, which VersionCheckTask calls when the installed version is
     * not older.
     */
    public static String newVersionAction = "newversion_brocast";


    DownloadManager downloadManager;
    BroadcastReceiver downloadReceiver;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /**
     * Wraps the release notes in a padded TextView and reuses the shared OK/Cancel dialog. Only
     * the OK button is wired, to UpdateDialogClickListener, so Cancel just dismisses the dialog.
     */
    final void showUpdateDialog(Context context, String url, String content) {
        TextView textView = new TextView(context);
        textView.setText(content);
        textView.setPadding(10, 10, 10, 10);
        AlertDialog dialog = DialogUtils.createDialog(context, textView,
                new UpdateDialogClickListener(this, url, context));
        dialog.setTitle(R.string.key_update_title);
        dialog.show();
    }

    /**
     * The receiver is registered before the enqueue so a completion broadcast cannot arrive
     * unheard; it unregisters itself after the first ACTION_DOWNLOAD_COMPLETE it handles.
     */
    void startDownload(String url) {
        this.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.downloadReceiver = new DownloadCompleteReceiver(this);
        IntentFilter intentFilter = new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(downloadReceiver, intentFilter);
        enqueueDownload(url);
    }

    private void enqueueDownload(String downloadFile) {
        Uri resource = Uri.parse(downloadFile);
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        path.mkdirs();
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        // The title is whatever follows the last slash, so a link ending in /app-2.1.apk gives
        // app-2.1.apk; a string with no slash is used whole.
        String fileName = downloadFile.substring(downloadFile.lastIndexOf("/") + 1);
        request.setTitle(fileName);
        // The current time in milliseconds is prefixed so that repeated downloads of the same link
        // get distinct names in the Downloads folder.
        request.setDescription(System.currentTimeMillis() + fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                System.currentTimeMillis() + fileName);
        request.setShowRunningNotification(true);
        downloadId = downloadManager.enqueue(request);
    }

    /**
     * Compares dotted numeric versions segment by segment. For example, old 1.2.3 and new v1.10
     * become 1.2.3 and 1.10: segment 0 is equal, then 2 < 10 returns true. A null, empty or
     * non-numeric part returns false, through the guard or the catch.
     */
    public boolean isNewerVersion(String oldVersion, String newVersion) {
        try {
            if (newVersion == null || oldVersion == null || oldVersion.equals("")
                    || newVersion.equals("")) {
                return false;
            }
            // The v or V is stripped only from the new version; the old string is parsed as given.
            newVersion = newVersion.replaceAll("v", "").replaceAll("V", "");
            String[] oldNumbers = oldVersion.split("\\.");
            String[] newNumbers = newVersion.split("\\.");
            for (int i = 0; i < (oldNumbers.length < newNumbers.length ? oldNumbers.length
                    : newNumbers.length); i++) {
                if (Integer.parseInt(oldNumbers[i]) < Integer.parseInt(newNumbers[i])) {
                    return true;
                }
                if (Integer.parseInt(oldNumbers[i]) > Integer.parseInt(newNumbers[i])) {
                    return false;
                }
            }
            // Extra segments on the new version count only if one of them is above zero, so 1.2
            // against 1.2.0 is not newer, but 1.2 against 1.2.1 is.
            for (int i = oldNumbers.length; i < newNumbers.length; i++) {
                if (Integer.parseInt(newNumbers[i]) > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * <p>Check version information of application</p>
     *
     * @param silent 静默式版本监测
     */
    public synchronized void checkUpdate(boolean silent) {
        // A stored value of -1 or 1 lets the check run; any other value skips it unless silent is
        // true.
        int closeCheckUpdate = PIGApplication.getInstance().getDataStore().getInt("checkUpdate");
        this.silent = silent;
        if (closeCheckUpdate == -1 || closeCheckUpdate == 1 || silent) {
            List params = new ArrayList(1);
            // The request parameters are name/value pairs, and the task is built with its content
            // flag false.
            params.add(new String[]{"clientType", "ANDROID"});
            new VersionCheckTask(this, context,
                    "http://updates.example/home/getAndroidVersion",
                    "ANDROID", false, silent).execute(params);
        }
    }

    /**
     * Always returns false, whether or not a broadcast was sent.
     */
    public boolean sendNewVersionBroadcast() {
        //是否检测到新版本的广播
        if (silent) {
            Intent intent = new Intent(newVersionAction);
            context.sendBroadcast(intent);
        }
        return false;
    }

    public boolean sendOldVersionBroadcast() {
        //是否检测到新版本的广播
        if (silent) {
            Intent intent = new Intent(oldVersionAction);
            context.sendBroadcast(intent);
        }
        return false;
    }

}
