/*
 * Runs the message list of a session. It builds the shared message list and adapter, wires the
 * list view's scroll and refresh listeners, and registers for message status, attachment progress
 * and audio mode events. The messages list is the same object the adapter shows, so loaders and
 * handlers change it directly, then call refreshList or notifyItemChanged, which post to the UI
 * thread. It also sets the chat background and shows a short-lived audio mode tip bar.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiyukf.nim.uikit.ImageLoaderHelper;
import com.qiyukf.nim.uikit.UIKit;
import com.qiyukf.nim.uikit.audio.AudioModeHelper;
import com.qiyukf.nim.uikit.audio.AudioModeManager;
import com.qiyukf.nim.uikit.common.adapter.AdapterDelegate;
import com.qiyukf.nim.uikit.common.adapter.ViewHolder;
import com.qiyukf.nim.uikit.common.ui.listview.AutoRefreshListView;
import com.qiyukf.nim.uikit.common.ui.listview.ListViewUtil;
import com.qiyukf.nim.uikit.common.ui.listview.MessageListView;
import com.qiyukf.nim.uikit.common.util.sys.ScreenUtil;
import com.qiyukf.nim.uikit.session.module.Container;
import com.qiyukf.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.Observer;
import com.qiyukf.nimlib.sdk.msg.MsgServiceObserve;
import com.qiyukf.nimlib.sdk.msg.model.AttachmentProgress;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息收发模块
 * messages  与adpater的 messages对象是同一对象
 */

public final class MessageListModule implements AdapterDelegate {

    public Container session;

    private View rootView;

    public Handler handler;

    // message list view
    public MessageListView listView;

    private MessageListHelper historyLoader;

    private AudioModeManager.ModeListener audioModeListener;

    // data

    public MessageAdapter adapter;

    public List<IMMessage> messages;

    public boolean loadFromStart;
    ImageView backgroundView;
    View audioModeTipsBar;
    private TextView audioModeTipsLabel;
    private ImageView audioModeTipsIndicator;
    private boolean loadDisabled;

    public MessageListModule(Container container, View rootView) {
        this.session = container;

        this.rootView = rootView;

        loadDisabled = false;
        loadFromStart = false;

        messages = new ArrayList<IMMessage>();
        adapter = new MessageAdapter(this.session.activity, messages, this);
        adapter.itemListener = new MessageItemEventHandler(this);
        adapter.container = this.session;


        this.backgroundView = rootView.findViewById(R.id.message_activity_background);

        this.listView = rootView.findViewById(R.id.messageListView);
        listView.requestDisallowInterceptTouchEvent(true);
        // Both flags are false at this point, so the START branch is taken and the list loads more
        // from the top.
        if (loadDisabled && !loadFromStart) {
            listView.mode = AutoRefreshListView.Mode.NONE;
        } else {
            listView.mode = AutoRefreshListView.Mode.START;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        listView.bindAdapter(adapter);

        // scroll to bottom
        listView.listListener = new MessageListScrollListener(this);
        // MessageLoader starts its first query while it is constructed, so messages, adapter and
        // listView must already be set up here.
        listView.refreshListener = new MessageLoader(this, loadFromStart);
        handler = new Handler();

        // loadDisabled is still false, so historyLoader is created.
        if (!loadDisabled) {
            historyLoader = new MessageListHelper(this.session.activity, rootView, listView, handler);
        }

        observeMessages(true);

        audioModeTipsBar = rootView.findViewById(R.id.play_audio_mode_tips_bar);
        audioModeTipsLabel = rootView.findViewById(R.id.play_audio_mode_tips_label);
        audioModeTipsIndicator = rootView.findViewById(R.id.play_audio_mode_tips_indicator);

        UICustomization customization = UnicornManager.getOptions().uiCustomization;
        // The customized divider height applies only when customization exists and the height is
        // above zero; otherwise the list keeps its default.
        if (customization != null && customization.msgListViewDividerHeight > 0) {
            listView.setDividerHeight(customization.msgListViewDividerHeight);
        }
    }

    @Override
    public final int getViewTypeCount() {
        return MsgViewHolderFactory.getViewTypeCount();
    }


    /**
     * Posted by showAudioModeTips to hide the tip bar after the delay.
     */
    private Runnable hideTipsRunnable = new HideAudioModeTipsTask(this);

    @Override
    public final Class<? extends ViewHolder> getViewHolderClass(int viewType) {
        return MsgViewHolderFactory.getViewHolderClass(this.messages.get(viewType));
    }

    @Override
    public final boolean isHeaderVisible() {
        return false;
    }

    /**
     * **************************** 消息收发 ***********************************
     */

    ////////////// 监听 /////////////

    Observer<IMMessage> messageStatusObserver = new MessageStatusObserver(this);
    Observer<AttachmentProgress> attachmentProgressObserver = new AttachmentProgressObserver(this);

    /**
     * enable passes straight to both SDK observers. The audio listener is created once and reused,
     * and the shared audio mode manager is created on first registration if none exists.
     */
    public void observeMessages(boolean enable) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeMsgStatus(messageStatusObserver, enable);
        service.observeAttachmentProgress(attachmentProgressObserver, enable);

        if (enable) {
            if (audioModeListener == null) {
                audioModeListener = new ModeChangeListener(this);
            }
            if (AudioModeHelper.manager == null) {
                AudioModeHelper.manager = new AudioModeManager(UIKit.context);
            }
            AudioModeHelper.manager.registerListener(audioModeListener);
        } else if (audioModeListener != null) {
            if (AudioModeHelper.manager != null) {
                AudioModeHelper.manager.unregisterListener(audioModeListener);
            }
        }
    }

    // 按照uid在list中查找消息
    final int findMessageIndex(String uuid) {
        // Linear scan for the first message with an equal UUID; returns -1 when none matches,
        // including on an empty list.
        int index = -1;
        for (int i = 0; i < this.messages.size(); i++) {
            if (TextUtils.equals(this.messages.get(i).getUuid(), uuid)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Matches only when the session type is equal and the session id is non-null and equal to this
     * session's id.
     */
    public final boolean isSameSession(IMMessage message) {
        return message.getSessionType() == this.session.sessionType && message.getSessionId() != null && message.getSessionId().equals(this.session.sessionId);
    }

    final void notifyItemChanged(final int index) {
        this.session.activity.runOnUiThread(new NotifyItemChangedTask(this, index));
    }

    /**
     * The new message is appended to the shared list, then timestamped on its own with front false
     * and alt true. This compares its time with the last timestamped message and saves the new
     * anchor. notifyDataSetChanged is called directly, not posted, so callers need to be on the UI
     * thread.
     */
    public final void addMessage(IMMessage message) {
        this.messages.add(message);
        List<IMMessage> addedListItems = new ArrayList<IMMessage>(1);
        addedListItems.add(message);
        this.adapter.addMessages(addedListItems, false, true);

        this.adapter.notifyDataSetChanged();

        ListViewUtil.scrollToBottom(this.listView);
    }

    public final void setBackground(String bgImgUrl, int bgColor) {

        // A null or unloadable URL falls back to the color, and a color of 0 hides the background
        // view. Otherwise the image is loaded at screen size and handed to
        // BackgroundImageListener.
        if (bgImgUrl == null || !ImageLoaderHelper.canLoadImage(bgImgUrl)) {
            if (bgColor != 0) {
                backgroundView.setBackgroundColor(bgColor);
            } else { // 背景颜色为0
                backgroundView.setVisibility(View.GONE);
            }
        } else {
            ImageLoaderHelper.loadImage(bgImgUrl, ScreenUtil.screenWidth,
                    ScreenUtil.screenHeight, new BackgroundImageListener(this));
        }
    }

    public void refreshList() {
        this.session.activity.runOnUiThread(new RefreshListTask(this));
    }

    /**
     * label is a string resource id, and the icon follows the stored earpiece flag. Removing
     * pending callbacks first restarts the 3000 ms timer, so repeated calls keep the bar up until
     * 3 s after the last one.
     */
    public void showAudioModeTips(int label) {
        boolean earphone = PreferenceHelper.getBoolean("YSF_EAR_PHONE_MODE", false);
        int iconId = earphone ? R.drawable.ysf_play_audio_mode_earphone : R.drawable.ysf_play_audio_mode_speaker;
        audioModeTipsLabel.setText(label);
        audioModeTipsIndicator.setBackgroundResource(iconId);
        audioModeTipsBar.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideTipsRunnable);
        handler.postDelayed(hideTipsRunnable, 3000);
    }
}
