/*
 * Handles the version-check reply. On returnCode "0" it parses returnData as MyVersion and passes
 * the installed versionName and the server version to activity.isVersionOlder. When that returns
 * true, the version details go into AppUpdater's static fields, sdkReady is set to false and
 * VersionUpdateActivity starts; otherwise sdkReady is set to true. A blank body, another code, a
 * null MyVersion or any exception leave sdkReady unchanged.
 */
package com.alvotro.app.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alvotro.app.activity.userinfo.VersionUpdateActivity;
import com.alvotro.app.entity.MyVersion;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.AppUpdater;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.apps.PIGApplication;

class NewMainVersionCheckCallback extends ApiRequestTask {
    final NewMainActivity activity;

    NewMainVersionCheckCallback(NewMainActivity activity, Context context, String keyname, String city, boolean bclose) {
        super(context, keyname, city, bclose);
        this.activity = activity;
    }

    @Override
    public void CorrectResult(Object args) {
        HttpResult result = (HttpResult) args;
        JsonParser parser;
        if (!TextFormats.isBlank(result.getBody())) {
            parser = new JsonParser(result.getBody());
            try {
                String returnCode = parser.getString("returnCode");
                if ("0".equals(returnCode)) {
                    MyVersion myVersion = (MyVersion) parser.getObject("returnData", MyVersion.class);
                    if (myVersion != null) {
                        PackageManager mPm = activity.getPackageManager();
                        PackageInfo mPf = null;
                        try {
                            mPf = mPm.getPackageInfo(
                                    activity.getPackageName(), 0);
                            // The installed name is passed first and the server's second; the
                            // boolean alone decides between the update screen and marking
                            // sdkReady.
                            boolean result2 = activity.isVersionOlder(mPf.versionName, myVersion.getVersion());
                            if (result2) {
                                // These static fields are filled before VersionUpdateActivity
                                // starts because the start call passes no version data itself;
                                // forceUpdate is copied as received.
                                AppUpdater.currentVersion = mPf.versionName;
                                AppUpdater.newVersion = myVersion.getVersion();
                                AppUpdater.downloadUrl = myVersion.getDownLoadURL();
                                AppUpdater.updateContent = myVersion.getUpdateContent();
                                AppUpdater.forceUpdate = myVersion.getForceUpdate();
                                PIGApplication.getInstance().sdkReady = false;
                                VersionUpdateActivity.start(activity, true);
                            } else {
                                PIGApplication.getInstance().sdkReady = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e1) {
                // JSON and other failures are only printed, with no toast shown.
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void doNOResult() {
    }
}
