package com.alvotro.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alvotro.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The slide switch laid out at a fixed width, as a layout gives it, and touched by a finger. */
@RunWith(RobolectricTestRunner.class)
public class SlidableCheckBoxTest {

    private SlidableCheckBox box;

    @Before
    public void layOut() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        box = new SlidableCheckBox(activity, null);
        activity.setContentView(box, new ViewGroup.LayoutParams(200, 60));
        TestSupport.idle();
    }

    private void touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 30, 0));
    }

    /** The thumb's slide runs to its end. */
    private void settle() {
        TestSupport.idle(1000);
        box.computeScroll();
    }

    @Test
    public void aTapTogglesTheSwitchUnlessThePreCheckRefuses() {
        // The thumb keeps its own width on a fixed-width switch, so it has room to move.
        assertTrue(box.childWidth < box.getWidth());
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_UP, 20);
        settle();
        assertTrue(box.isChecked());

        box.setOnPreCheckedListener(() -> false);
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_UP, 20);
        assertTrue(box.isChecked());
    }

    @Test
    public void aDragTakenAwayGoesBackToItsEnd() {
        touch(MotionEvent.ACTION_DOWN, 20);
        touch(MotionEvent.ACTION_MOVE, 60);
        touch(MotionEvent.ACTION_MOVE, 100);
        assertTrue(box.getScrollX() < 0);
        touch(MotionEvent.ACTION_CANCEL, 100);
        settle();
        assertEquals(0, box.getScrollX());
        assertFalse(box.isChecked());
    }
}
