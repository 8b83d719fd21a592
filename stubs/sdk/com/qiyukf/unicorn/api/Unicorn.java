// Stand-in for the customer-service chat SDK's entry point (com.qiyukf.unicorn.api, not served by
// any registry here). The chat service is not rebuilt: init keeps what the app hands in, and the
// service reports itself unavailable, so no chat screen is opened.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {
    static Context context;
    static YSFOptions options;
    static UnicornImageLoader imageLoader;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.context = context.getApplicationContext();
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        return true;
    }

    /** There is no chat service here. */
    public static boolean isServiceAvailable() {
        return false;
    }

    /** Opens nothing: there is no chat service here (isServiceAvailable() says so first). */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
