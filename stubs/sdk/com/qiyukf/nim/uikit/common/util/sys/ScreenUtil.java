// Stand-in for the chat SDK's UI kit screen measures (com.qiyukf.nim.uikit.common.util.sys), read
// by Unicorn.init.
package com.qiyukf.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static int statusBarHeight;
    public static int navigationBarHeight;
    private static float density = 1;

    private ScreenUtil() {
    }

    public static void init(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        statusBarHeight = systemDimension(resources, "status_bar_height");
        navigationBarHeight = systemDimension(resources, "navigation_bar_height");
    }

    private static int systemDimension(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    public static int dip2px(float dip) {
        return (int) (dip * density + 0.5f);
    }

    public static int px2dip(float px) {
        return (int) (px / density + 0.5f);
    }
}
