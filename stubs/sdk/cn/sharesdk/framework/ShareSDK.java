// Stand-in for ShareSDK (cn.sharesdk.framework, not served by any registry here). There is no
// share service on this machine: every platform's share ends in its listener's onError.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    /** No share service to start or stop here. */
    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    /** The platform named by the app ("Wechat", "WechatMoments", "QQ", "QZone", "ShortMessage"). */
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
