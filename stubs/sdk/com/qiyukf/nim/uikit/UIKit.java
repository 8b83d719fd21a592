// Stand-in for the chat SDK's UI kit globals (com.qiyukf.nim.uikit): the app's context, set by
// Unicorn.init, and the chat account of the user, set when a chat signs in (none here).
package com.qiyukf.nim.uikit;

import android.content.Context;

public final class UIKit {

    public static Context context;

    public static String account;

    private UIKit() {
    }
}
