// Stand-in for the chat SDK's UI kit session container (com.qiyukf.nim.uikit.session.module): the
// chat screen, its session, and the screen's side the modules call.
package com.qiyukf.nim.uikit.session.module;

import android.app.Activity;

import com.qiyukf.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public class Container {

    public final Activity activity;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final ModuleProxy proxy;

    public Container(Activity activity, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    /** Sends a new message (not a resend) through the chat screen. */
    public void sendMessage(IMMessage message) {
        proxy.sendMessage(message, false);
    }
}
