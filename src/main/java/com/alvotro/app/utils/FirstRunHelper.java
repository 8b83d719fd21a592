/*
 * Reads the boolean preferences FIRST_START_UP and FIRST_ORDER through a PreferenceStore built for
 * the given context.
 */
package com.alvotro.app.utils;

import android.content.Context;

import com.alvotro.app.data2.PreferenceStore;

public class FirstRunHelper {
    public static void checkFirstStart(Context context) {
        boolean firstStart = new PreferenceStore(context).getBoolean("FIRST_START_UP");

        if(firstStart) {
        }

    }

    public static void checkFirstOrder(Context context) {
        boolean firstOrder = new PreferenceStore(context).getBoolean("FIRST_ORDER");

        if(firstOrder) {
        }

    }
}
