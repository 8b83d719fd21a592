/*
 * List adapter for chat messages that also decides which messages show a timestamp. addMessages
 * walks the given messages in order and records the UUIDs of those that show time in
 * timeShownUuids. lastTimeMessage carries the last timestamped message between calls, so a single
 * appended message is compared against it.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.content.Context;

import com.qiyukf.nim.uikit.common.adapter.AdapterDelegate;
import com.qiyukf.nim.uikit.common.adapter.TypedListAdapter;
import com.qiyukf.nim.uikit.session.module.Container;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageAdapter extends TypedListAdapter<IMMessage> {

    // 已经显示过时间的消息id
    public Set<String> timeShownUuids = new HashSet<>();

    public Map<String, Float> itemHeights = new HashMap<>();

    public MessageItemListener itemListener;

    public Container container;

    public MessageAdapter(Context context, List<IMMessage> messages, AdapterDelegate viewHolderEventListener) {
        super(context, messages, viewHolderEventListener);
    }

    /**
     * Last message that got a timestamp. It is kept only when addMessages is called with alt true,
     * and is the starting anchor when front is false.
     */
    private IMMessage lastTimeMessage;

    /**
     * With front true the walk starts with no anchor, so the first non-notification message always
     * shows time; alt true saves the final anchor. Example: with the anchor at 10:00, a message at
     * 10:04 hides its time (240000 ms < 300000). A message at 10:06 shows it and becomes the new
     * anchor.
     */
    public final void addMessages(List<IMMessage> messages, boolean front, boolean alt) {
        IMMessage anchor = front ? null : lastTimeMessage;

        for (IMMessage message : messages) {
            boolean showTime = false;

            boolean isNotification = false;
            switch (message.getMsgType()) {
                case notification:
                    isNotification = true;
                    break;
            }

            // Notifications never show time and never move the anchor.
            if (isNotification) {
                showTime = false;
                setTimeVisible(message, showTime);
            } else {
                if (anchor != null) {
                    long period = message.getTime() - anchor.getTime();
                    if (period < 5 * 60 * 1000L) { // 和上条消息相比较少于5分钟不显示
                        setTimeVisible(message, false);
                    } else {
                        showTime = true;
                        setTimeVisible(message, true);
                    }
                } else {
                    showTime = true;
                    setTimeVisible(message, true);
                }
            }

            if (showTime) {
                anchor = message;
            }
        }

        if (alt) {
            lastTimeMessage = anchor;
        }
    }

    private void setTimeVisible(IMMessage item, boolean show) {
        if (show) {
            timeShownUuids.add(item.getUuid());
        } else {
            timeShownUuids.remove(item.getUuid());
        }
    }
}
