/*
 * Drives the three-screen phone-number change under Robolectric and checks that the stored user
 * ends up with the new number. The first screen gets the current number, the second confirms a
 * code sent to that number, and the third takes the new number with a code sent to it. Each screen
 * is reached through next, which opens the intent the screen before it started, so the steps must
 * run in this order. sentCaptcha reads only log lines written after its own tap, so every code it
 * returns belongs to that tap.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.data.UserInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The three steps of changing the phone number, each code read from the SMS stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTelTest extends TestSupport {

    /** The next screen the activity started, started as the phone would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken once; if nothing was started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class comes from the intent's component name, and the caller's variable type
        // fixes T, so a mismatch fails as a ClassCastException at the call site.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Taps the button that has the server send a captcha, and gives the captcha it "sent". */
    private static String sentCaptcha(View button) throws Exception {
        // The log size before the tap lets captcha(logLines) skip older entries, so step 3 never
        // gets back the code that step 2 received.
        int logLines = BackendServer.log().size();
        button.performClick();
        waitFor(() -> captcha(logLines) != null);
        return captcha(logLines);
    }

    @Test
    public void theNumberIsChangedWithTheCodesSentToTheOldAndTheNewNumber() throws Exception {
        storeUser("1001", "13800000001");
        UserInfoChangeTelOneActivity one = open(UserInfoChangeTelOneActivity.class, new Intent().putExtra("to_tel", "13800000001"));
        one.findViewById(R.id.userinfo_changetelmore_tel).performClick();
        assertTrue(one.isFinishing());

        // Step 2: a code to the old number; a wrong one is refused.
        final UserInfoChangeTelTwoActivity two = next(one);
        String code = sentCaptcha(two.findViewById(R.id.userinfo_setting_submit_btn));
        // Waits for nextButton to become disabled after the send before any code is typed.
        waitFor(() -> !two.nextButton.isEnabled());
        EditText codeEdit = two.findViewById(R.id.userinfo_changetel_edit);
        // The wrong code is whichever of two six-digit strings differs from the real one, so a
        // sent 000000 is tested against 111111 and the refusal always holds.
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        two.getNavigation().getRightLayout().performClick();
        waitForToast(R.string.change_phone_fail);
        // The refused code leaves the screen open; only the right code, typed next, lets it
        // finish.
        assertFalse(two.isFinishing());
        codeEdit.setText(code);
        two.getNavigation().getRightLayout().performClick();
        waitFor(two::isFinishing);

        // Step 3: the new number, with the code sent to it.
        final UserInfoChangeTelThreeActivity three = next(two);
        three.phoneEdit.setText("13900000009");
        three.codeEdit.setText(sentCaptcha(three.findViewById(R.id.userinfo_setting_submit_btn)));
        three.getNavigation().getRightLayout().performClick();
        waitFor(three::isFinishing);
        assertEquals(three.getString(R.string.change_phone_success), ShadowToast.getTextOfLatestToast());
        // The first stored user now carries the new number, so the change reached local storage
        // and not just the toast.
        assertEquals("13900000009", UserInfoStore.getInstance(three).getUsers().get(0).getMobilePhone());
    }
}
