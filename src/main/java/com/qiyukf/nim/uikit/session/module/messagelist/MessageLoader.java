/*
 * Loads pages of messages into the module's shared list. pullHistory chooses between a local
 * query, which goes both directions, and a history pull, which only goes older. Each request sets
 * direction first, and QueryResultCallback then reads direction, firstLoad and anchorMessage to
 * merge the result. The first page is requested during construction.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.MessageBuilder;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

/**
 * 分页加载消息
 */
public final class MessageLoader implements AutoRefreshListView.OnRefreshListener {

    final MessageListModule module;

    // 当前查询方向
    QueryDirectionEnum direction;

    /**
     * True until the first non-null result has been merged; the callback clears it.
     */
    boolean firstLoad;

    private RequestCallback<List<IMMessage>> callback;

    // 查询锚点
    IMMessage anchorMessage;

    boolean pullHistory;

    public MessageLoader(MessageListModule module, boolean pullHistory) {
        this.module = module;

        direction = null;
        firstLoad = true;

        callback = new QueryResultCallback(this);

        anchorMessage = null;

        this.pullHistory = pullHistory;

        if (pullHistory) {
            pullHistory();
        } else {
            queryMessages(QueryDirectionEnum.QUERY_OLD);
        }
    }

    // 通过查询接口拉取消息
    private void queryMessages(QueryDirectionEnum direction) {
        this.direction = direction;

        // QUERY_NEW marks the list as loading at the END, and any other direction at the START;
        // each page asks for 20 messages.
        int listMode = (direction == QueryDirectionEnum.QUERY_NEW) ? AutoRefreshListView.Mode.END : AutoRefreshListView.Mode.START;
        module.listView.state = AutoRefreshListView.State.LOADING;
        module.listView.currentMode = listMode;

        NIMClient.getService(MsgService.class).queryMessageListEx(getAnchorMessage(), direction, 20, true).setCallback(callback);
    }

    // 反向拉取
    private void pullHistory() {
        // Pull mode sets direction but leaves the list view's state and mode as they are.
        direction = QueryDirectionEnum.QUERY_OLD;

        NIMClient.getService(MsgService.class).pullMessageHistory(getAnchorMessage(), 20, true).setCallback(callback);
    }

    // 锚点
    private IMMessage getAnchorMessage() {
        IMMessage anchor;

        // With an empty list, the anchor is anchorMessage if set, else an empty message for this
        // session with time 0. Otherwise it is the last message for QUERY_NEW and the first
        // message for any other direction.
        if (module.messages.size() == 0) {
            anchor = (anchorMessage != null) ? anchorMessage : MessageBuilder.createEmptyMessage(module.session.sessionId, module.session.sessionType, 0L);
        } else {
            int index = (direction == QueryDirectionEnum.QUERY_NEW ? module.messages.size() - 1 : 0);
            anchor = module.messages.get(index);
        }

        return anchor;
    }

    /**
     * 查询历史
     */
    @Override
    public void loadPrevious() {
        if (pullHistory) {
            pullHistory();
        } else {
            queryMessages(QueryDirectionEnum.QUERY_OLD);
        }
    }

    /**
     * 最新消息
     */
    @Override
    public void loadNext() {
        // 拉取历史模式，方向只有一种
        if (!pullHistory) {
            queryMessages(QueryDirectionEnum.QUERY_NEW);
        }
    }
}
