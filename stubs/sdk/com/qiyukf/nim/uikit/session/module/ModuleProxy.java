// Stand-in for the chat SDK's UI kit chat screen seen from its modules
// (com.qiyukf.nim.uikit.session.module): implemented by the chat screen, which is not rebuilt here.
package com.qiyukf.nim.uikit.session.module;

import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {

    boolean sendMessage(IMMessage message, boolean resend);

    boolean isLongClickEnabled();

    void shouldCollapseInputPanel();
}
