// Stand-in for the chat SDK's UI kit message row (com.qiyukf.nim.uikit.session.viewholder): the
// time when the adapter shows one, a "!" mark on a failed message, and the message's content in
// a container on its side (received left, sent right). A tap on the content is the holder's, a
// long press and a tap on the mark go to the adapter's item listener.
package com.qiyukf.nim.uikit.session.viewholder;

import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiyukf.nim.uikit.common.adapter.ViewHolder;
import com.qiyukf.nim.uikit.session.module.messagelist.MessageAdapter;
import com.qiyukf.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.qiyukf.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;

public abstract class MessageViewHolderBase extends ViewHolder {

    public IMMessage message;

    protected FrameLayout contentContainer;

    private View view;
    private LinearLayout row;
    private TextView timeView;
    private TextView failMark;

    /** The content's layout, or 0 when inflateContentView makes the content. */
    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Background of a received message's content; 0 for none. */
    protected int leftBackground() {
        return 0;
    }

    /** Background of a sent message's content; 0 for none. */
    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected View findView(int id) {
        return view.findViewById(id);
    }

    @Override
    protected View createView() {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        item.addView(timeView);
        row = new LinearLayout(context);
        failMark = new TextView(context);
        failMark.setText("!");
        failMark.setTextColor(Color.RED);
        failMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MessageAdapter) adapter).itemListener.onMessageClick(message);
            }
        });
        contentContainer = new FrameLayout(context);
        if (getContentResId() != 0) {
            LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
        }
        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return ((MessageAdapter) adapter).itemListener.onMessageLongClick(message);
            }
        });
        row.addView(failMark);
        row.addView(contentContainer);
        item.addView(row);
        view = item;
        inflateContentView();
        return item;
    }

    @Override
    protected void refresh(Object item) {
        message = (IMMessage) item;
        boolean timeShown = ((MessageAdapter) adapter).timeShownUuids.contains(message.getUuid());
        timeView.setVisibility(timeShown ? View.VISIBLE : View.GONE);
        timeView.setText(DateFormat.format("MM-dd HH:mm", message.getTime()));
        row.setGravity(isReceivedMessage() ? Gravity.LEFT : Gravity.RIGHT);
        failMark.setVisibility(message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        int background = isReceivedMessage() ? leftBackground() : rightBackground();
        if (background != 0) {
            contentContainer.setBackgroundResource(background);
        }
        bindContentView();
    }
}
