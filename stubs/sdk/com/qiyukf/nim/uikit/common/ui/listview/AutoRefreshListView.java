// Stand-in for the chat SDK's UI kit list that loads more at its ends
// (com.qiyukf.nim.uikit.common.ui.listview): the loader sets its mode and state, and a loading
// mark at the top shows while older items load.
package com.qiyukf.nim.uikit.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.ProgressBar;

public class AutoRefreshListView extends ListView {

    /** Which end loads more. */
    public interface Mode {
        int NONE = 0;
        int START = 1;
        int END = 2;
    }

    public enum State {
        LOADING, IDLE
    }

    public interface OnRefreshListener {
        void loadPrevious();

        void loadNext();
    }

    public int mode = Mode.NONE;
    public int currentMode = Mode.NONE;
    public State state = State.IDLE;
    public boolean hasMoreFromStart;
    public boolean hasMoreFromEnd;
    /** Height of the loading mark at the top. */
    public int headerHeight;
    public OnRefreshListener refreshListener;
    private final ProgressBar loadingMark;

    public AutoRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        loadingMark = new ProgressBar(context);
        loadingMark.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        loadingMark.setVisibility(GONE);
        addHeaderView(loadingMark, null, false);
    }

    public void refreshView() {
        boolean loadingOlder = state == State.LOADING && currentMode == Mode.START;
        loadingMark.setVisibility(loadingOlder || (mode == Mode.START && hasMoreFromStart) ? VISIBLE : GONE);
    }
}
