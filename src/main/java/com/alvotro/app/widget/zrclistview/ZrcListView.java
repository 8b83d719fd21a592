/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView, driven by a few flags and by
 * touch handling. onTouchEvent follows a drag that begins with the list at its top, sizes the
 * header to half the drag, and on release either calls refresh() or collapses the header.
 * Load-more is driven by an internal scroll listener that also plays the top and bottom item
 * animations. The refreshing and loadingMore flags keep the two loads from starting together or
 * twice, and the header and footer parts do nothing until setHeadable and setFootable have been
 * called.
 */
package com.alvotro.app.widget.zrclistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView with pull-to-refresh and load-more. Pulling the list down from its top past the
 * header's height, or calling refresh(), shows the header and starts the refresh listener;
 * setRefreshSuccess shows the message and hides the header. After startLoadMore the footer shows,
 * and each time the list is scrolled to its end the load-more listener starts, once until
 * setLoadMoreSuccess; stopLoadMore hides the footer and ends load-more.
 */
public class ZrcListView extends ListView {

    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    /** How long the refresh result message stays before the header hides. */
    private static final int MESSAGE_MILLIS = 800;

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    /**
     * True from refresh() until setRefreshSuccess; while it is set, pulls and load-more are
     * blocked.
     */
    private boolean refreshing;
    private boolean loadMoreOn;
    /**
     * Set when a load-more starts and cleared by setLoadMoreSuccess, startLoadMore or
     * stopLoadMore; it keeps each load to one start.
     */
    private boolean loadingMore;
    private int topInAnim;
    private int bottomInAnim;
    /**
     * The previous first and last visible positions; -1 until the first scroll callback with
     * children, so nothing animates when the list first shows.
     */
    private int lastFirst = -1;
    private int lastLast = -1;
    /** Where the current pull began, or -1 while the list is not being pulled. */
    private float pullStartY = -1;

    private final Runnable hideHeader = new Runnable() {
        @Override
        public void run() {
            // Skips the hide if a new refresh began during the message delay.
            if (header != null && !refreshing) {
                header.showPulling(0);
            }
        }
    };

    private final Runnable startLoadingMore = new Runnable() {
        @Override
        public void run() {
            // Checked again when the post runs, because stopLoadMore or startLoadMore may have
            // cleared loadingMore in the meantime.
            if (loadingMore && loadMoreListener != null) {
                loadMoreListener.onStart();
            }
        }
    };

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // With no children, as with an empty adapter, there are no positions to compare.
                if (visible == 0) {
                    return;
                }
                int last = first + visible - 1;
                if (lastFirst >= 0) {
                    // Animates only an item newly entering at that edge; positions include header
                    // and footer rows, which animateItem leaves out.
                    if (first < lastFirst) {
                        animateItem(first, topInAnim);
                    }
                    if (last > lastLast) {
                        animateItem(last, bottomInAnim);
                    }
                }
                lastFirst = first;
                lastLast = last;
                // last >= total - 1 means the last adapter row, which is the footer when one is
                // set, is on screen; loadingMore is set at once, so later scroll callbacks start
                // nothing until it is cleared.
                if (loadMoreOn && !loadingMore && !refreshing && loadMoreListener != null
                        && last >= total - 1) {
                    loadingMore = true;
                    // Posted rather than called, so the listener runs after the scroll callback
                    // has returned.
                    post(startLoadingMore);
                }
            }
        });
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions given on are those of the caller's adapter, header left out.
                int index = position - getHeaderViewsCount();
                // With one header, ten items and a footer, positions 1 to 10 map to 0 to 9, while
                // positions 0 and 11 are not reported.
                if (index >= 0 && position < getCount() - getFooterViewsCount()) {
                    listener.onItemClick(ZrcListView.this, view, index, id);
                }
            }
        });
    }

    public void setHeadable(SimpleHeader simpleHeader) {
        if (header != null) {
            removeHeaderView(header);
        }
        header = simpleHeader;
        // Added as not selectable, so taps on the header are not item clicks.
        addHeaderView(header, null, false);
    }

    public void setFootable(SimpleFooter simpleFooter) {
        if (footer != null) {
            removeFooterView(footer);
        }
        footer = simpleFooter;
        // Starts hidden unless load-more is already on.
        footer.setShownHeight(loadMoreOn ? footer.fullHeight : 0);
        addFooterView(footer, null, false);
    }

    public void setItemAnimForTopIn(int animResId) {
        topInAnim = animResId;
    }

    public void setItemAnimForBottomIn(int animResId) {
        bottomInAnim = animResId;
    }

    /** Shows the header turning and starts the refresh listener. */
    public void refresh() {
        refreshing = true;
        // Drops a hide still pending from the previous result message.
        removeCallbacks(hideHeader);
        if (header != null) {
            header.showRefreshing();
            // Selects position 0, the header, so the turning ring is on screen.
            setSelection(0);
        }
        if (refreshListener != null) {
            // The listener runs even when no header is set.
            refreshListener.onStart();
        }
    }

    public void setRefreshSuccess(String message) {
        refreshing = false;
        if (header != null) {
            header.showMessage(message);
            // The header collapses MESSAGE_MILLIS later, unless refresh() runs again first.
            postDelayed(hideHeader, MESSAGE_MILLIS);
        }
    }

    /** Shows the footer; reaching the end of the list then starts the load-more listener. */
    public void startLoadMore() {
        loadMoreOn = true;
        loadingMore = false;
        if (footer != null) {
            footer.setShownHeight(footer.fullHeight);
        }
        requestLayout();
    }

    /** The load ended: reaching the end again loads the next part. */
    public void setLoadMoreSuccess() {
        // Only clears the guard: the next scroll callback that finds the end on screen starts the
        // listener again, even if no items were added.
        loadingMore = false;
    }

    public void stopLoadMore() {
        loadMoreOn = false;
        loadingMore = false;
        if (footer != null) {
            footer.setShownHeight(0);
        }
    }

    private void animateItem(int position, int animResId) {
        // animResId 0 means no animation is set, and header and footer rows never animate.
        if (animResId == 0 || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return;
        }
        // The child index is the position minus the first visible position.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child != null) {
            child.startAnimation(AnimationUtils.loadAnimation(getContext(), animResId));
        }
    }

    private boolean atTop() {
        // At the top means the first row, which is the header when one is set, is visible and not
        // scrolled above the top padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a header or a refresh listener, or while refreshing, the list behaves as a plain
        // ListView.
        if (header == null || refreshListener == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull can only start at the top; -1 means no pull is under way.
                pullStartY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that began lower down becomes a pull once the list reaches its top,
                // measured from that finger position.
                if (pullStartY < 0 && atTop()) {
                    pullStartY = ev.getY();
                }
                if (pullStartY >= 0) {
                    // Half the finger's distance: 120 px down shows 60 px of header, and moving
                    // back above the start shows 0.
                    int pulled = (int) ((ev.getY() - pullStartY) / 2);
                    header.showPulling(Math.max(pulled, 0));
                    if (pulled > 0) {
                        // Consumed while the header is open so the list does not scroll along; at
                        // 0 the list scrolls normally.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                int shown = header.getShownHeight();
                if (shown > 0) {
                    // Refreshes only on a lift with the header at full height; a cancel or a
                    // shorter pull collapses it. With fullHeight 150 the finger must travel 300
                    // px.
                    if (shown >= header.fullHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        refresh();
                    } else {
                        header.showPulling(0);
                    }
                    // The list gets a cancel, so letting go after a pull clicks no item.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
