// Stand-in for the chat SDK's UI kit message state follower
// (com.qiyukf.nim.uikit.session.module.messagelist): a changed message of this session is shown
// again, or added when the list does not hold it yet.
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

final class MessageStatusObserver implements Observer<IMMessage> {

    final MessageListModule module;

    MessageStatusObserver(MessageListModule module) {
        this.module = module;
    }

    @Override
    public void onEvent(IMMessage message) {
        if (!module.isSameSession(message)) {
            return;
        }
        int index = module.findMessageIndex(message.getUuid());
        if (index >= 0) {
            module.messages.set(index, message);
            module.notifyItemChanged(index);
        } else {
            module.addMessage(message);
        }
    }
}
