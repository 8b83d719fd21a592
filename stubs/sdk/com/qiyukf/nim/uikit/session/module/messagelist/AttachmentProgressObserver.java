// Stand-in for the chat SDK's UI kit attachment progress follower
// (com.qiyukf.nim.uikit.session.module.messagelist): shows the moving attachment's row again.
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;

final class AttachmentProgressObserver implements Observer<AttachmentProgress> {

    final MessageListModule module;

    AttachmentProgressObserver(MessageListModule module) {
        this.module = module;
    }

    @Override
    public void onEvent(AttachmentProgress progress) {
        int index = module.findMessageIndex(progress.getUuid());
        if (index >= 0) {
            module.notifyItemChanged(index);
        }
    }
}
