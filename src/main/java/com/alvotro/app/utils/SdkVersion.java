/*
 * True when the device's API level is at least sdk.
 */
package com.alvotro.app.utils;

import android.os.Build;

public class SdkVersion {

    public static boolean isAtLeastSdk(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }
}
