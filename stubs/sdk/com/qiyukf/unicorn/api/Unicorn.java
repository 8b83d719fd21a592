// Stand-in for the customer-service chat SDK's entry point (com.qiyukf.unicorn.api, not served by
// any registry here). The chat service is not rebuilt: init keeps what the app hands in for the
// chat UI kit, and the service reports itself unavailable, so no chat screen is opened.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nim.uikit.UIKit;
import com.qiyukf.nim.uikit.common.util.sys.ScreenUtil;
import com.qiyukf.unicorn.UnicornManager;

public final class Unicorn {

    private Unicorn() {
    }

    /**
     * appKey is ignored in this stub, while the real SDK's init uses it to identify the app to the
     * service.
     */
    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Context app = context.getApplicationContext();
        UnicornManager.init(app, options, imageLoader);
        UIKit.context = app;
        ScreenUtil.init(app);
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
