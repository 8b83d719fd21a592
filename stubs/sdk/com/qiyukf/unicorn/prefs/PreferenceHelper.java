// Stand-in for the chat SDK's settings store (com.qiyukf.unicorn.prefs): its shared preferences,
// and the avatar kept for each staff account.
package com.qiyukf.unicorn.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.qiyukf.unicorn.UnicornManager;

public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static SharedPreferences preferences() {
        return UnicornManager.getContext().getSharedPreferences("unicorn", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static String getAvatar(String account) {
        return getString("YSF_AVATAR_" + account);
    }
}
