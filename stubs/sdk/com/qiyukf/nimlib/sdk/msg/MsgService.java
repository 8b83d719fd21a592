// Stand-in for the chat SDK's message service (com.qiyukf.nimlib.sdk.msg). There is no chat
// server: history comes from the stand-in's own store of messages, where nothing arrives by
// itself, and an attachment cannot be fetched again.
package com.qiyukf.nimlib.sdk.msg;

import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgService {

    /** The messages kept on the phone, of every session. */
    final List<IMMessage> store = new ArrayList<IMMessage>();

    /**
     * Up to limit messages of the anchor's session next to it: older ones (all, for an anchor at
     * time 0) or newer ones, oldest first when asc is set.
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        List<IMMessage> found = new ArrayList<IMMessage>();
        for (IMMessage message : store) {
            boolean older = anchor.getTime() == 0 || message.getTime() < anchor.getTime();
            if (message.getSessionId().equals(anchor.getSessionId()) && !message.isTheSame(anchor)
                    && (direction == QueryDirectionEnum.QUERY_OLD ? older : message.getTime() > anchor.getTime())) {
                found.add(message);
            }
        }
        Collections.sort(found, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD
                    ? found.subList(found.size() - limit, found.size()) : found.subList(0, limit);
        }
        found = new ArrayList<IMMessage>(found);
        if (!asc) {
            Collections.reverse(found);
        }
        return new InvocationFuture<List<IMMessage>>(found);
    }

    /** The server's history older than the anchor, newest first: here, the store's. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        // persist is ignored in this stub; in the NIM SDK it decides whether the pulled messages
        // are also saved to the local message store.
        return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
    }

    /** Fetches the message's attachment again: nothing to fetch from, so its observers hear it as it is. */
    public void downloadAttachment(IMMessage message, boolean thumb) {
        for (Observer<IMMessage> observer : NIMClient.getService(MsgServiceObserve.class).statusObservers) {
            observer.onEvent(message);
        }
    }
}
