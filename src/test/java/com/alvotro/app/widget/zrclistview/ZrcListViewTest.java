/*
 * Drives a ZrcListView with a header, a footer and three rows inside a Robolectric activity. Each
 * refresh and load-more start is recorded in calls, in order. Gestures are built from
 * MotionEvents, and after each step the main looper is advanced by 50 ms so that posted scrolling
 * and layout can run. The tests check that a refresh or load starts once until its success call,
 * that stopLoadMore prevents further loads, and that a clicked row's position leaves out the
 * header.
 */
package com.alvotro.app.widget.zrclistview;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZrcListViewTest {

    /**
     * Holds "refresh" or "more" in start order, so the tests can assert both the count and the
     * sequence.
     */
    private final List<String> calls = new ArrayList<String>();
    private ZrcListView list;
    private ArrayAdapter<String> adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new ZrcListView(activity, null);
        // Set up as the list screens do once their first page has come.
        list.setHeadable(new SimpleHeader(activity));
        list.setFootable(new SimpleFooter(activity));
        adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<String>(asList("a", "b", "c")));
        list.setAdapter(adapter);
        list.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                calls.add("refresh");
            }
        });
        list.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                calls.add("more");
            }
        });
        // The list is attached before settle() so that it is measured and laid out.
        activity.setContentView(list);
        settle();
    }

    private void settle() {
        // Moves the looper's clock forward by 50 ms and runs the tasks that come due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void pullDown() {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 10, moves in 20-pixel steps from 30 to 410, which is 20 moves,
        // and lifts at 410, a 400-pixel pull; each event's time offset equals its y.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y <= 410; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 410, 0));
        settle();
    }

    @Test
    public void pullingDownRefreshesOnceUntilTheRefreshSucceeds() {
        pullDown();
        assertEquals(asList("refresh"), calls);
        // A second pull while the first refresh is still running starts nothing.
        pullDown();
        assertEquals(asList("refresh"), calls);

        // Only after setRefreshSuccess does the next pull start another refresh.
        list.setRefreshSuccess("加载成功");
        pullDown();
        assertEquals(asList("refresh", "refresh"), calls);
    }

    @Test
    public void theEndOfTheListLoadsMoreOncePerPageUntilLoadMoreStops() {
        // The load is started directly rather than by scrolling to the footer.
        list.startLoadMore();
        settle();
        assertEquals(asList("more"), calls);
        // A new layout pass while the load is running must not start a second one.
        list.requestLayout();
        settle();
        assertEquals(asList("more"), calls);

        // The next page comes: the callbacks end the load, then add the rows.
        list.setLoadMoreSuccess();
        // After setLoadMoreSuccess and a new row, the next layout starts exactly one more load.
        adapter.add("d");
        settle();
        assertEquals(asList("more", "more"), calls);

        // The last page: the load-more listener stops the footer.
        list.stopLoadMore();
        list.setLoadMoreSuccess();
        adapter.add("e");
        settle();
        assertEquals(asList("more", "more"), calls);
    }

    @Test
    public void anItemClickGivesThePositionInTheCallersRowsWithoutTheHeader() {
        final int[] clicked = {-1};
        list.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                clicked[0] = position;
            }
        });
        // Child 0 is the header; child 2 shows the caller's row 1 ("b").
        list.performItemClick(list.getChildAt(2), 2, 1);
        assertEquals(1, clicked[0]);
    }
}
