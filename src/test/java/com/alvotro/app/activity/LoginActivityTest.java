package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LoginActivityTest {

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
    public void seededUserLogsInAndGoesOnToSetAGesture() throws Exception {
        LoginScreens.storeUser("1235");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginScreens.waitFor("the reward hint", () -> login.hintView.getText().toString().equals("注册就送20"));
        LoginScreens.type(login, R.id.et_tel, "13800000001");
        LoginScreens.type(login, R.id.view_password, "test1234");
        login.findViewById(R.id.btn_login).performClick();

        assertEquals(LoginSzCodeActivity.class.getName(), LoginScreens.started(login));
        assertTrue(login.isFinishing());
        assertEquals("1001", UserInfoStore.getInstance(login).getUsers().get(0).getId());
        assertEquals("the old gesture is dropped", 0, SignalCodeStore.getInstance(login).getSignalCodes().size());
    }

    @Test
    public void wrongPasswordOrUnknownPhoneStaysWithAMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginScreens.type(login, R.id.et_tel, "13800000001");
        LoginScreens.type(login, R.id.view_password, "wrong-pass");
        login.findViewById(R.id.btn_login).performClick();
        LoginScreens.waitForToast(R.string.phoneFormatError);

        LoginScreens.type(login, R.id.et_tel, "13900000009");
        login.findViewById(R.id.btn_login).performClick();
        LoginScreens.waitForToast(R.string.noUser);
        assertFalse(login.isFinishing());
        assertEquals(0, UserInfoStore.getInstance(login).getUsers().size());

        // Registration takes its place: the register screen's link back opens a new login screen.
        login.findViewById(R.id.layout_register).performClick();
        assertEquals(NewRegisterOneActivity.class.getName(), LoginScreens.started(login));
        assertTrue(login.isFinishing());
    }
}
