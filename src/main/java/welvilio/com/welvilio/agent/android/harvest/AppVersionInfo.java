/*
 * Reads the app's package name and versionName once, when the object is built, and exposes them
 * through getters. appVersion stays an empty string when the manifest has no version or the
 * package lookup fails.
 */
package welvilio.com.welvilio.agent.android.harvest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.agent.android.Welvilio;

public final class AppVersionInfo
{
    private String appVersion = "";
    private String packageName = "";
    private Context context;
    private Logger log;

    public AppVersionInfo(Context pcontext)
    {
        log = LogManager.getLogger();
        context = pcontext;
        packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        try
        {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // The version is used only when it is present and non-empty. Otherwise an error goes
            // to Welvilio.log and the empty default stays in place.
            if ((packageInfo != null) && (packageInfo.versionName != null) && (packageInfo.versionName.length() > 0))
            {
                appVersion = packageInfo.versionName;
            }
            else
            {
                Welvilio.log.error("Your app doesn't appear to have a version defined. Ensure you have defined 'versionName' in your manifest.");
            }
        }
        catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, packageName is already set but appVersion keeps its empty
            // default.
            log.error("Could not determine package version: " + e.getMessage());
        }
    }

    public final String getAppVersion() {
        return appVersion;
    }

    public final String getPackageName() {
        return packageName;
    }
}
