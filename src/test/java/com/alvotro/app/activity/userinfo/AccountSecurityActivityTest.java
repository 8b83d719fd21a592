/*
 * Tests switching the gesture lock on and off from the account security screen. Each child screen
 * is taken with forResult, which checks its class and opens it, and the security screen's intent
 * is peeked beforehand. When the child finishes, its result code and intent are handed back by
 * hand with receiveResult on that peeked intent. The pattern is kept in SignalCodeStore, which the
 * test reads directly to see it saved and later cleared.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.data.SignalCodeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest extends TestSupport {

    /** The screen the activity started for a result, started as the phone would. */
    private static <T extends Activity> T forResult(Activity from, Class<T> type) {
        // Taking the intent removes it from the queue, so peeking it first is needed wherever the
        // test also wants the intent itself.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        return open(type, next.intent);
    }

    @Test
    public void theGestureLockIsSwitchedOnWithANewPatternAndOffWithTheStoredOne() {
        SignalCodeStore codes = SignalCodeStore.getInstance(RuntimeEnvironment.getApplication());
        AccountSecurityActivity security = open(AccountSecurityActivity.class);
        assertEquals(View.VISIBLE, security.findViewById(R.id.iv_guan).getVisibility());

        // On: a pattern drawn twice; one too short is refused, and so is a second one that differs.
        security.findViewById(R.id.iv_guan).performClick();
        Intent editIntent = shadowOf(security).peekNextStartedActivityForResult().intent;
        GestureEditActivity edit = forResult(security, GestureEditActivity.class);
        // Three dots are refused, five are taken as the first drawing, and a different four-dot
        // second drawing fails the match.
        draw(edit.findViewById(R.id.fl_gesture_hint), 1, 2, 3);
        assertEquals(edit.getString(R.string.validator_input_pwd), edit.tipText.getText().toString());
        draw(edit.findViewById(R.id.fl_gesture_hint), 1, 2, 3, 6, 9);
        assertEquals(edit.getString(R.string.gesture_input_again), edit.tipText.getText().toString());
        draw(edit.findViewById(R.id.fl_gesture_hint), 1, 4, 7, 8);
        assertEquals(edit.getString(R.string.gesture_edit_fail), edit.tipText.getText().toString());
        // The clock is advanced 1300 ms after the failed match, so whatever the screen scheduled
        // after that message has run before the retry.
        idle(1300);
        draw(edit.findViewById(R.id.fl_gesture_hint), 1, 2, 3, 6, 9);
        assertTrue(edit.isFinishing());
        // The stored code is the drawn dots in order, so 1, 2, 3, 6, 9 is kept as "12369".
        assertEquals("12369", codes.getSignalCodes().get(0).getSg_inputcode());
        shadowOf(security).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals(View.VISIBLE, security.findViewById(R.id.iv_kai).getVisibility());
        assertEquals(View.VISIBLE, security.findViewById(R.id.layout_xgsspwd).getVisibility());

        // Off: the stored pattern confirms it, and the code is cleared.
        security.findViewById(R.id.iv_kai).performClick();
        Intent verifyIntent = shadowOf(security).peekNextStartedActivityForResult().intent;
        // The security screen starts the verify screen with type "2" when switching the lock off.
        assertEquals("2", verifyIntent.getStringExtra(UpdateCodeOneActivity.typeExtraKey));
        UpdateCodeOneActivity verify = forResult(security, UpdateCodeOneActivity.class);
        draw(verify.findViewById(R.id.forget_root_sign_layout), 1, 2, 3, 6, 9);
        assertTrue(verify.isFinishing());
        shadowOf(security).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals(View.VISIBLE, security.findViewById(R.id.iv_guan).getVisibility());
        assertEquals(0, codes.getSignalCodes().size());
    }
}
