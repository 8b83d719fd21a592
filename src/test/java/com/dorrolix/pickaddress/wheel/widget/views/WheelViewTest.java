/*
 * Builds a WheelView showing five rows over a four-item text adapter. Change and scroll events are
 * recorded as strings, and the wheel is dragged with MotionEvents. The test checks that each item
 * crossed fires one change, that scrolling starts and stops around a drag, and that a drag past
 * the end stops on the last item. middleText() finds the row covering the vertical middle, where
 * the current item is shown.
 */
package com.dorrolix.pickaddress.wheel.widget.views;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorrolix.pickaddress.wheel.widget.adapters.WheelTextAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    /**
     * Array order gives the item indices 0 to 3 used in the change strings.
     */
    private static final String[] BANKS = {"ICBC", "ABC", "BOC", "CCB"};

    /**
     * Entries are "start", "old>new" for each change, and "stop at NAME" when scrolling finishes.
     */
    private final List<String> calls = new ArrayList<String>();
    private WheelView wheel;


    private void drag(int fromY, int toY) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty equal steps; for example, from 100 to 20 each step moves 4 pixels, and step
            // 20 lands on 20.
            float y = fromY + (toY - fromY) * i / 20f;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 50, toY, 0));
        // Runs whatever the release posted, such as settling onto an item, so all listener calls
        // are recorded before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the item shown in the middle of the wheel, where the picker's choice is. */
    private String middleText() {
        int middle = wheel.getHeight() / 2;
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            // The top bound is inclusive and the bottom exclusive, so a row edge exactly at the
            // middle counts for the lower row only; if no row covers the middle, null is returned.
            if (child.getTop() <= middle && middle < child.getBottom()) {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void draggingMovesTheCurrentItemThroughTheMiddleAndStopsAtTheLastItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity, null);
        // Built as the bank picker's adapter: the text view id set after construction.
        WheelTextAdapter adapter = new WheelTextAdapter(activity, android.R.layout.simple_list_item_1, 0, 0, 18, 14) {
            @Override
            public int getItemsCount() {
                return BANKS.length;
            }

            @Override
            protected CharSequence getItemText(int index) {
                return BANKS[index];
            }
        };
        // The text view id is set after construction, and getItemText fills that view.
        adapter.setItemTextResource(android.R.id.text1);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                calls.add(oldValue + ">" + newValue);
            }
        });
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                calls.add("start");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                calls.add("stop at " + BANKS[w.getCurrentItem()]);
            }
        });
        // The wheel is attached and given its rows, adapter and current item, then the looper is
        // idled so it is laid out before heights are read.
        activity.setContentView(wheel);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        int middle = wheel.getHeight() / 2;
        int itemHeight = wheel.getChildAt(0).getHeight();
        assertEquals("ICBC", middleText());

        // Dragging up two row heights moves from index 0 to 2, firing one change per item crossed.
        drag(middle, middle - 2 * itemHeight);
        assertEquals(asList("start", "0>1", "1>2", "stop at BOC"), calls);
        assertEquals("BOC", middleText());

        calls.clear();
        // Five rows from index 2 would go past the end; the wheel stops at index 3 with a single
        // 2>3 change.
        drag(middle, middle - 5 * itemHeight);
        assertEquals(asList("start", "2>3", "stop at CCB"), calls);
        assertEquals(3, wheel.getCurrentItem());
        assertEquals("CCB", middleText());
    }
}
