// Stand-in for the chat SDK's message event registry (com.qiyukf.nimlib.sdk.msg): keeps the
// observers; with no chat service here, only the stand-in's own store tells them anything.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgServiceObserve {

    final List<Observer<IMMessage>> statusObservers = new ArrayList<Observer<IMMessage>>();
    final List<Observer<AttachmentProgress>> progressObservers = new ArrayList<Observer<AttachmentProgress>>();

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.remove(observer);
        if (register) {
            statusObservers.add(observer);
        }
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        progressObservers.remove(observer);
        if (register) {
            progressObservers.add(observer);
        }
    }
}
