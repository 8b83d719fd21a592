package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alvotro.app.R;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GestureTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Before
    public void clear() {
        LoginScreens.clearStores();
    }

    @Test
    public void gestureSetTwiceUnlocksTheAppOnTheMineTab() throws Exception {
        LoginScreens.storeUser(null);
        LoginSzCodeActivity set = Robolectric.buildActivity(LoginSzCodeActivity.class).setup().get();
        ViewGroup pad = set.findViewById(R.id.login_sz_pad_container);
        LoginScreens.draw(pad, 1, 2, 3, 5);
        assertEquals(set.getString(R.string.reset_gesture_code), set.statusText.getText().toString());
        LoginScreens.draw(pad, 1, 2, 3, 5);
        Intent main = LoginScreens.waitForStart(set, NewMainActivity.class);
        assertEquals(1, main.getIntExtra("minefrgment", 0));
        assertEquals("1235", SignalCodeStore.getInstance(set).getSignalCodes().get(0).getSg_inputcode());

        LoginSignalCodeActivity unlock = Robolectric.buildActivity(LoginSignalCodeActivity.class).setup().get();
        LoginScreens.draw(unlock.findViewById(R.id.gesture_container), 1, 2, 3, 5);
        LoginScreens.waitForStart(unlock, NewMainActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void tooShortOrUnequalPatternsAreNotStored() throws Exception {
        LoginSzCodeActivity set = Robolectric.buildActivity(LoginSzCodeActivity.class).setup().get();
        ViewGroup pad = set.findViewById(R.id.login_sz_pad_container);
        assertTrue("the whole pad shows", pad.getChildAt(1).getBottom() <= pad.getHeight());
        LoginScreens.draw(pad, 1, 2);
        assertEquals(set.getString(R.string.yz_dianshao), set.statusText.getText().toString());
        LoginScreens.draw(pad, 1, 2, 3, 5);
        LoginScreens.draw(pad, 1, 2, 3, 6);
        assertEquals(set.getString(R.string.yz_hzerr), set.statusText.getText().toString());
        assertEquals(0, SignalCodeStore.getInstance(set).getSignalCodes().size());

        // The reset link starts over: the next pattern is a first one again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        set.findViewById(R.id.text_reset).performClick();
        LoginScreens.draw(pad, 1, 4, 7, 8);
        assertEquals(set.getString(R.string.reset_gesture_code), set.statusText.getText().toString());
    }

    @Test
    public void fiveWrongGesturesEndTheStoredSession() throws Exception {
        LoginScreens.storeUser("1235");
        LoginSignalCodeActivity unlock = Robolectric.buildActivity(LoginSignalCodeActivity.class).setup().get();
        ViewGroup pad = unlock.findViewById(R.id.gesture_container);
        for (int i = 4; i >= 0; i--) {
            LoginScreens.draw(pad, 1, 4, 7, 8);
            assertEquals("密码错误，还可以再输入" + i + "次", unlock.skipView.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getWindow().findViewById(R.id.cancle).performClick();

        LoginScreens.waitForStart(unlock, LoginActivity.class);
        assertEquals(0, UserInfoStore.getInstance(unlock).getUsers().size());
        assertEquals(0, SignalCodeStore.getInstance(unlock).getSignalCodes().size());
    }
}
