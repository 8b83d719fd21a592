/*
 * Runs the bank picker from the recharge screen for a customer without a card. The test waits for
 * the bank list cache, opens the picker for a result, and checks which rows show the mark. It then
 * turns the wheel two items, confirms, and hands the picker's result back to the recharge screen.
 * The screen must then show the chosen bank and its single-transaction limit. Conscrypt is turned
 * off for this class.
 */
package com.dorrolix.pickaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.apps.PIGApplication;
import com.dorrolix.pickaddress.wheel.widget.views.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChangeBankActivityTest extends TestSupport {

    /** Drags the wheel up by the given number of items, as a finger does. */
    private static void turn(WheelView wheel, int items) {
        // Uses the height of the first child as the row height, and starts the drag at the wheel's
        // vertical middle.
        int itemHeight = wheel.getChildAt(0).getHeight();
        int from = wheel.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of the distance each; for example, with items 2 and a 60-pixel
            // row, each step is 12 pixels, ending 120 pixels above the start.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, from - items * itemHeight * i / 10f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, from - items * itemHeight, 0));
        // Lets the wheel finish settling before the caller reads or confirms the choice.
        idle();
    }

    @Test
    public void theBankTurnedToIsShownOnTheRechargeScreen() throws Exception {
        // The seed's customer 1002 has no card yet: the recharge set-up offers the quick-pay banks.
        UserInfo user = new UserInfo();
        user.setId("1002");
        UserInfoRechargeActivity recharge = open(UserInfoRechargeActivity.class, new Intent().putExtra("to_userinfo", user));
        // Waits until the cache entry "list_llall" exists before the picker is opened.
        waitFor(() -> PIGApplication.getInstance().getCacheMap("list_llall") != null);

        recharge.findViewById(R.id.layout_changebank).performClick();
        // The picker was started for a result, and its request intent is reused both to build it
        // and to return the result.
        ShadowActivity.IntentForResult open = shadowOf(recharge).getNextStartedActivityForResult();
        ChangeBankActivity picker = open(ChangeBankActivity.class, open.intent);
        WheelView wheel = picker.findViewById(R.id.wheel_bank);
        // A bank that must be opened first carries the mark.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View item = wheel.getChildAt(i);
            String name = ((TextView) item.findViewById(R.id.tv_bank_change)).getText().toString();
            // Only the row whose name is the one in the check shows the mark; every other row must
            // have it GONE.
            assertEquals(name, "农业银行".equals(name) ? View.VISIBLE : View.GONE,
                    item.findViewById(R.id.tv_bank_isfast).getVisibility());
        }
        turn(wheel, 2);
        picker.findViewById(R.id.tv_change).performClick();
        assertTrue(picker.isFinishing());

        // The picker's result code and intent are delivered with the original request intent, so
        // the recharge screen receives them as the answer to its own request.
        shadowOf(recharge).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("中国银行", ((TextView) recharge.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals("单笔交易额:10000", ((TextView) recharge.findViewById(R.id.tv_single_limit)).getText().toString());
    }
}
