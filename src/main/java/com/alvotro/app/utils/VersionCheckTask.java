/*
 * Handles the server's version-check reply. With returnCode "0" it reads the version record,
 * stores installed and server details in AppUpdater's static fields, and compares them with
 * isNewerVersion. A newer server version sends the old-version broadcast and, unless silent, shows
 * the update dialog; otherwise the new-version broadcast is sent. A blank body, any other return
 * code or a missing record does nothing, and exceptions are only printed.
 */
package com.alvotro.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvotro.app.entity.MyVersion;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;

class VersionCheckTask extends ApiRequestTask {


    /**
     * Decides only whether the dialog is shown; the broadcasts depend on AppUpdater's own silent
     * flag, which checkUpdate sets to the same value.
     */
    private final boolean silent;
    final AppUpdater appUpdater;

    VersionCheckTask(AppUpdater appUpdater, Context context, String url,
                     String clientType, boolean content, boolean silent) {
        super(context, url, clientType, content);
        this.appUpdater = appUpdater;
        this.silent = silent;
    }

    @Override
    public void CorrectResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        // A blank body returns before any parsing, so the static fields keep their earlier values.
        if (TextFormats.isBlank(httpResult.getBody())) {
            return;
        }
        JsonParser parser = new JsonParser(httpResult.getBody());
        try {
            String returnCode = parser.getString("returnCode");
            if ("0".equals(returnCode)) {
                MyVersion version = (MyVersion) parser.getObject("returnData", MyVersion.class);
                if (version != null) {
                    PackageManager manager = appUpdater.context.getPackageManager();
                    // The versionName of this app's installed package is the baseline for the
                    // comparison.
                    PackageInfo info = manager.getPackageInfo(appUpdater.context.getPackageName(), 0);
                    AppUpdater.currentVersion = info.versionName;
                    AppUpdater.newVersion = version.getVersion();
                    AppUpdater.downloadUrl = version.getDownLoadURL();
                    AppUpdater.updateContent = version.getUpdateContent();
                    // The comparison runs twice, once for the log and once for the branch; both
                    // calls get the same strings, so they agree.
                    LogUtils.info("Update information", "is new: " + appUpdater.isNewerVersion(
                            AppUpdater.currentVersion, AppUpdater.newVersion));
                    if (appUpdater.isNewerVersion(AppUpdater.currentVersion, version.getVersion())) {
                        appUpdater.sendOldVersionBroadcast();
                        // forceUpdate is written only when an update exists; otherwise it keeps
                        // whatever value it held before.
                        AppUpdater.forceUpdate = version.getForceUpdate();
                        if (!silent) {
                            appUpdater.showUpdateDialog(appUpdater.context,
                                    version.getDownLoadURL(),
                                    version.getUpdateContent());
                        }

                    } else {
                        appUpdater.sendNewVersionBroadcast();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty, so a request that yields no result produces no broadcast and no dialog.
     */
    @Override
    public void doNOResult() {
    }
}
