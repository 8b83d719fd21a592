// Stand-in for the chat SDK's UI kit message list (com.qiyukf.nim.uikit.common.ui.listview): tells
// its listener of a touch and of a change of its height (as when the keyboard opens).
package com.qiyukf.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;

public class MessageListView extends AutoRefreshListView {

    public interface OnListEventListener {
        void onListTouch();

        void onScrolled(int currentVisibleItemCount, int scrolledDistance);
    }

    public OnListEventListener listListener;

    public MessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAdapter(BaseAdapter adapter) {
        setAdapter(adapter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listListener != null) {
            listListener.onListTouch();
        }
        return super.onTouchEvent(event);
    }

    /** The new and the old height. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listListener != null && oldh != 0) {
            listListener.onScrolled(h, oldh);
        }
    }
}
