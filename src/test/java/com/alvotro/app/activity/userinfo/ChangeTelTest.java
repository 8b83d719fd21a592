package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alvotro.app.R;
import com.alvotro.app.data.UserInfoStore;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The three steps of changing the phone number, each code read from the SMS stand-in's log. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTelTest {

    /** Started inside the test, so its TLS comes from the provider the app's client uses too. */
    @Before
    public void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        Phone.closeScreens();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    /** The next screen the activity started, started as the phone would. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Phone.open(Robolectric.buildActivity(type, intent));
    }

    /** The captcha of the latest SMS the server "sent". */
    private static String sentCaptcha(final int smsBefore) throws Exception {
        Phone.waitFor("the SMS", () -> sms().length > smsBefore);
        String line = sms()[sms().length - 1];
        return line.substring(line.length() - 6);
    }

    private static String[] sms() {
        return BackendServer.log().stream().filter(line -> line.startsWith("SMS to ")).toArray(String[]::new);
    }

    @Test
    public void theNumberIsChangedWithTheCodesSentToTheOldAndTheNewNumber() throws Exception {
        Phone.logIn();
        Intent start = new Intent().putExtra("to_tel", Phone.USER_PHONE);
        start.setClassName("com.alvotro.app", UserInfoChangeTelOneActivity.class.getName());
        UserInfoChangeTelOneActivity one = Phone.open(Robolectric.buildActivity(UserInfoChangeTelOneActivity.class, start));
        one.findViewById(R.id.userinfo_changetelmore_tel).performClick();
        assertTrue(one.isFinishing());

        // Step 2: a code to the old number; a wrong one is refused.
        final UserInfoChangeTelTwoActivity two = next(one);
        int smsBefore = sms().length;
        two.findViewById(R.id.userinfo_setting_submit_btn).performClick();
        String code = sentCaptcha(smsBefore);
        Phone.waitFor("the countdown", () -> !two.nextButton.isEnabled());
        EditText codeEdit = two.findViewById(R.id.userinfo_changetel_edit);
        codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        two.getNavigation().getRightLayout().performClick();
        Phone.waitFor("the refusal", () -> two.getString(R.string.change_phone_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(two.isFinishing());
        codeEdit.setText(code);
        two.getNavigation().getRightLayout().performClick();
        Phone.waitFor("step 3", two::isFinishing);

        // Step 3: the new number, with the code sent to it.
        final UserInfoChangeTelThreeActivity three = next(two);
        three.phoneEdit.setText("13900000009");
        smsBefore = sms().length;
        three.findViewById(R.id.userinfo_setting_submit_btn).performClick();
        three.codeEdit.setText(sentCaptcha(smsBefore));
        three.getNavigation().getRightLayout().performClick();
        Phone.waitFor("the change", three::isFinishing);
        assertEquals(three.getString(R.string.change_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13900000009", UserInfoStore.getInstance(three).getUsers().get(0).getMobilePhone());
    }
}
