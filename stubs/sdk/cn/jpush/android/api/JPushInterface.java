// Stand-in for the JPush push SDK (cn.jpush.android.api, not served by any registry here).
// It keeps what the app sets (the alias, whether push is stopped) in memory and answers setAlias
// on the main looper as the push service would. It delivers no message by itself: the app's
// JpushReceiver is reached only with the broadcast Intents (the ACTION_* and EXTRA_* names below)
// that a test or the start sends.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static boolean debugMode;
    private static boolean stopped;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** No push service to register with here, so no registration id is broadcast. */
    public static void init(Context context) {
    }

    /** The push service's page statistics: nothing to report to here. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        // Nothing in this stub ever sets stopped to true, so this is always false here, while
        // JPush answers true after stopPush.
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Keeps the alias and answers through the callback on the main looper; no tags were set. */
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (debugMode) {
            Log.d("JPush", "alias set: " + newAlias);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    // The code is always 0 here, while JPush reports a non-zero code when setting
                    // the alias fails.
                    callback.gotResult(0, newAlias, null);
                }
            }
        });
    }

    /** The push server's open statistics: nothing to report to here. */
    public static void reportNotificationOpened(Context context, String msgId) {
    }
}
