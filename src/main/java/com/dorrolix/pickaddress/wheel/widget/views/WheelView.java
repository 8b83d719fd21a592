/*
 * Lays out a vertical picker. bindItems keeps visibleItems + 2 child views bound to the adapter
 * items around currentItem. onMeasure sizes every row to the tallest child, and onLayout stacks
 * the rows and shifts them up by offset. Touch moves feed turnBy, which adds up offset and steps
 * currentItem through moveTo each time the offset passes half an item; each step rebinds the views
 * and tells the changing listeners. On release the offset snaps back to zero, so the current item
 * sits between the two lines that dispatchDraw paints. With no adapter or no items the wheel has
 * no children and ignores touches.
 */
package com.dorrolix.pickaddress.wheel.widget.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.dorrolix.pickaddress.wheel.widget.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items with the current one in its middle, between two lines.
 * Dragging turns it: each time an item passes the middle it becomes the current item and the
 * changing listeners are told; the scrolling listeners are told when a drag starts and when the
 * wheel comes to rest on the current item. It does not wrap around at its ends.
 */
public class WheelView extends ViewGroup {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint linePaint = new Paint();
    /**
     * Distance in pixels a finger must travel from downY before a drag counts as scrolling.
     */
    private final int touchSlop;
    private WheelTextAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    /**
     * Height of the tallest child, set in onMeasure; while it is zero, touches are ignored and no
     * lines are drawn.
     */
    private int itemHeight;
    /** How far the items are moved up from their place of rest, in pixels. */
    private int offset;
    /**
     * downY is where the gesture began and is used only for the slop test; lastY is the previous
     * event's y, used for the per-move delta.
     */
    private float downY;
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        // A stroke width equal to the display density draws lines one density-independent pixel
        // thick.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        bindItems();
    }

    public void setViewAdapter(WheelTextAdapter viewAdapter) {
        adapter = viewAdapter;
        // Resets directly instead of going through moveTo, so no changing listener is told about
        // the new adapter's first item.
        currentItem = 0;
        offset = 0;
        // Old children are dropped so that bindItems does not offer views from the previous
        // adapter as cached views to the new one.
        removeAllViews();
        bindItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        offset = 0;
        // Clamps into the list: with 10 items, 15 becomes 9 and -3 becomes 0. requestLayout is
        // still needed when moveTo returns early, because offset was reset.
        moveTo(Math.max(0, Math.min(index, adapter.getItemsCount() - 1)));
        requestLayout();
    }

    private void moveTo(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        bindItems();
        // Iterates over a copy, so a listener that adds another changing listener inside onChanged
        // does not disturb the loop.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * Fills one view per visible item, and one more above and below that a drag brings in; the
     * views past the ends of the list are kept, hidden.
     */
    private void bindItems() {
        // Example: with visibleItems 5 and currentItem 0 there are 7 slots and first is -3.
        // Indices -3..-1 are bound to item 0 by the clamp but hidden, and child 3 holds the
        // current item.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            removeAllViews();
            return;
        }
        int slots = visibleItems + 2;
        // Drops surplus children when visibleItems has shrunk.
        while (getChildCount() > slots) {
            removeViewAt(getChildCount() - 1);
        }
        int first = currentItem - visibleItems / 2 - 1;
        for (int i = 0; i < slots; i++) {
            int index = first + i;
            View cached = i < getChildCount() ? getChildAt(i) : null;
            // The adapter may fill and return the cached view; if it returns a different view,
            // that view replaces the one in slot i.
            View view = adapter.getItem(Math.max(0, Math.min(index, count - 1)), cached, this);
            if (view != cached) {
                if (cached != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
            // Hidden views still occupy their slot, so the child index keeps matching the layout
            // position.
            view.setVisibility(index >= 0 && index < count ? VISIBLE : INVISIBLE);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        itemHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each child report its natural height; the tallest of
            // these becomes the row height.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = Math.max(width, child.getMeasuredWidth());
            itemHeight = Math.max(itemHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Example: height 500, itemHeight 100, 5 visible gives top = -100 - offset. Child 0 (the
        // slot above) spans -100..0, and child 3 (current) spans 200..300, exactly between the
        // lines at 200 and 300. An offset of 30 lifts every row by 30.
        int top = (getHeight() - itemHeight * visibleItems) / 2 - itemHeight - offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(getPaddingLeft(), top + i * itemHeight, r - l - getPaddingRight(),
                    top + (i + 1) * itemHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            float top = (getHeight() - itemHeight) / 2f;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture unconsumed when there is nothing to turn.
        if (getChildCount() == 0 || itemHeight == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                // Keeps the parent from intercepting the drag once this wheel has the down event.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Until the finger has moved more than touchSlop from downY, moves only update
                // lastY, so the slop distance itself never turns the wheel.
                if (!scrolling && Math.abs(ev.getY() - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    // Moving the finger up makes dy positive, which lifts the rows and advances
                    // toward later items.
                    turnBy((int) (lastY - ev.getY()));
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    // The wheel jumps to rest with no animation; the current item is whichever one
                    // turnBy left there.
                    offset = 0;
                    requestLayout();
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        // Returns true for every action so that the later moves and the up event keep arriving
        // here.
        return true;
    }

    /** Moves the items up by dy pixels; past its ends the wheel gives at most half an item. */
    private void turnBy(int dy) {
        offset += dy;
        int count = adapter.getItemsCount();
        // Example with itemHeight 100: offset 40 plus dy 30 gives 70, which is above 50, so offset
        // becomes -30 and the next item becomes current. A fast drag can step several items within
        // one call.
        while (offset > itemHeight / 2 && currentItem < count - 1) {
            offset -= itemHeight;
            moveTo(currentItem + 1);
        }
        while (offset < -itemHeight / 2 && currentItem > 0) {
            offset += itemHeight;
            moveTo(currentItem - 1);
        }
        // At either end the loops stop stepping, so offset is held to plus or minus half an item
        // (50 here); this clamp also covers the last item.
        offset = Math.max(-itemHeight / 2, Math.min(offset, itemHeight / 2));
        requestLayout();
    }
}
