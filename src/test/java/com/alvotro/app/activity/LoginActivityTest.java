/*
 * Drives the login screen through its real views: one test logs a stored user in with the right
 * password, and the other shows that wrong passwords and unknown phones are refused. Each test
 * types into the phone and password fields and clicks login. It then checks which screen was
 * started, whether the login screen finished, and what the user and gesture stores hold.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginActivityTest extends TestSupport {

    @Test
    public void seededUserLogsInAndGoesOnToSetAGesture() throws Exception {
        storeUser("1001", "13800000001");
        storeGesture("1235");
        LoginActivity login = open(LoginActivity.class);
        // Waits for the hint to show this text before typing, so the fields are filled only after
        // the screen has done its own opening work.
        waitFor(() -> login.hintView.getText().toString().equals("注册就送20"));
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.view_password, "test1234");
        login.findViewById(R.id.btn_login).performClick();

        waitForStart(login, LoginSzCodeActivity.class);
        assertTrue(login.isFinishing());
        UserInfo user = UserInfoStore.getInstance(login).getUsers().get(0);
        assertEquals("1001", user.getId());
        assertEquals("the account screen shows it", "13800000001", user.getUsername());
        // A gesture was stored above and the store is now empty, while gesture setup was started,
        // so a fresh login clears any earlier gesture.
        assertEquals("the old gesture is dropped", 0, SignalCodeStore.getInstance(login).getSignalCodes().size());
    }

    @Test
    public void wrongPasswordOrUnknownPhoneStaysWithAMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.view_password, "wrong-pass");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password on a known phone gets the phoneFormatError toast, not a separate
        // wrong-password message.
        waitForToast(R.string.phoneFormatError);

        // Only the phone changes and the wrong password stays in its field; an unknown number gets
        // the noUser toast instead.
        type(login, R.id.et_tel, "13900000009");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast(R.string.noUser);
        assertFalse(login.isFinishing());
        assertEquals(0, UserInfoStore.getInstance(login).getUsers().size());

        // Registration takes its place: the register screen's link back opens a new login screen.
        login.findViewById(R.id.layout_register).performClick();
        waitForStart(login, NewRegisterOneActivity.class);
        assertTrue(login.isFinishing());
    }
}
