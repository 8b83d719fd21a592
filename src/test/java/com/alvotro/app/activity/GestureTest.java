/*
 * Sets and uses the gesture lock through its screens. A pattern drawn twice is stored and unlocks
 * the app, bad patterns are refused, and five wrong tries end the stored login.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GestureTest extends TestSupport {

    @Test
    public void gestureSetTwiceUnlocksTheAppOnTheMineTab() throws Exception {
        // A user is stored first, as after an earlier login.
        storeUser("1001", "13800000001");
        LoginSzCodeActivity set = open(LoginSzCodeActivity.class);
        ViewGroup pad = set.findViewById(R.id.login_sz_pad_container);
        draw(pad, 1, 2, 3, 5);
        // After the first drawing, the screen asks for the pattern again.
        assertEquals(set.getString(R.string.reset_gesture_code), set.statusText.getText().toString());
        draw(pad, 1, 2, 3, 5);
        Intent main = waitForStart(set, NewMainActivity.class);
        // The main screen is asked to show its mine tab, index 1.
        assertEquals(1, main.getIntExtra("minefrgment", 0));
        // Cells 1, 2, 3, 5 are stored as "1235".
        assertEquals("1235", SignalCodeStore.getInstance(set).getSignalCodes().get(0).getSg_inputcode());

        LoginSignalCodeActivity unlock = open(LoginSignalCodeActivity.class);
        draw(unlock.findViewById(R.id.gesture_container), 1, 2, 3, 5);
        waitForStart(unlock, NewMainActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void tooShortOrUnequalPatternsAreNotStored() throws Exception {
        LoginSzCodeActivity set = open(LoginSzCodeActivity.class);
        ViewGroup pad = set.findViewById(R.id.login_sz_pad_container);
        // Child 1's bottom lies inside the pad's height, so the pad is not cut off.
        assertTrue("the whole pad shows", pad.getChildAt(1).getBottom() <= pad.getHeight());
        // Two cells are too few.
        draw(pad, 1, 2);
        assertEquals(set.getString(R.string.yz_dianshao), set.statusText.getText().toString());
        draw(pad, 1, 2, 3, 5);
        // A second pattern that ends in cell 6 instead of 5 does not match the first.
        draw(pad, 1, 2, 3, 6);
        assertEquals(set.getString(R.string.yz_hzerr), set.statusText.getText().toString());
        assertEquals(0, SignalCodeStore.getInstance(set).getSignalCodes().size());

        // The reset link starts over: the next pattern is a first one again.
        idle(1300);
        // Tapped only after the looper's clock has run on 1.3 s past the error.
        set.findViewById(R.id.text_reset).performClick();
        draw(pad, 1, 4, 7, 8);
        assertEquals(set.getString(R.string.reset_gesture_code), set.statusText.getText().toString());
    }

    @Test
    public void fiveWrongGesturesEndTheStoredSession() throws Exception {
        storeUser("1001", "13800000001");
        // The stored gesture is 1235, which 1, 4, 7, 8 never matches.
        storeGesture("1235");
        LoginSignalCodeActivity unlock = open(LoginSignalCodeActivity.class);
        ViewGroup pad = unlock.findViewById(R.id.gesture_container);
        for (int i = 4; i >= 0; i--) {
            draw(pad, 1, 4, 7, 8);
            // The attempts left count down: 4 after the first wrong drawing, 0 after the fifth.
            assertEquals("密码错误，还可以再输入" + i + "次", unlock.skipView.getText().toString());
            idle(1300);
        }
        // After the fifth miss a dialog is shown, and its cancle view is tapped.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.cancle).performClick();

        waitForStart(unlock, LoginActivity.class);
        // Both the user and the gesture are gone.
        assertEquals(0, UserInfoStore.getInstance(unlock).getUsers().size());
        assertEquals(0, SignalCodeStore.getInstance(unlock).getSignalCodes().size());
    }
}
