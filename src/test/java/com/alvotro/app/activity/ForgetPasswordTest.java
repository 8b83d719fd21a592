package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvotro.app.R;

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
public class ForgetPasswordTest {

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

    /** Step one for the phone: the captcha sent, then "next" with the given code (null: the one sent). */
    private static ForgetPasswordOneActivity stepOne(String phone, String code) throws Exception {
        ForgetPasswordOneActivity one = Robolectric.buildActivity(ForgetPasswordOneActivity.class).setup().get();
        LoginScreens.type(one, R.id.et_tel, phone);
        one.findViewById(R.id.btn_yzm).performClick();
        LoginScreens.waitForToast(R.string.prompt_code_send_success);
        LoginScreens.type(one, R.id.et_yzm, code != null ? code : LoginScreens.lastCaptcha());
        one.findViewById(R.id.btn_next).performClick();
        return one;
    }

    @Test
    public void passwordIsResetByCaptchaAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.layout_wjpassword).performClick();
        LoginScreens.waitForStart(login, ForgetPasswordOneActivity.class);

        Intent toStepTwo = LoginScreens.waitForStart(stepOne("13800000001", null), ForgetPasswordTwoActivity.class);
        assertEquals("1001", toStepTwo.getStringExtra("userId"));
        ForgetPasswordTwoActivity two = Robolectric.buildActivity(ForgetPasswordTwoActivity.class, toStepTwo).setup().get();
        LoginScreens.type(two, R.id.view_password, "newpass99");
        LoginScreens.type(two, R.id.view_passwordtwo, "newpass99");
        two.findViewById(R.id.btn_finish).performClick();
        LoginScreens.waitForToast(R.string.prompt_forget_password_reset_success);
        assertTrue(two.isFinishing());

        LoginScreens.type(login, R.id.et_tel, "13800000001");
        LoginScreens.type(login, R.id.view_password, "test1234");
        login.findViewById(R.id.btn_login).performClick();
        LoginScreens.waitForToast(R.string.phoneFormatError);
        LoginScreens.type(login, R.id.view_password, "newpass99");
        login.findViewById(R.id.btn_login).performClick();
        LoginScreens.waitForStart(login, LoginSzCodeActivity.class);
    }

    @Test
    public void unknownPhoneWrongCaptchaAndUnequalPasswordsStop() throws Exception {
        stepOne("13900000009", null);
        LoginScreens.waitForToast(R.string.prompt_code_error);
        ForgetPasswordOneActivity wrong = stepOne("13800000001", "000000".equals(LoginScreens.lastCaptcha()) ? "111111" : "000000");
        LoginScreens.waitForToast(R.string.prompt_forget_password_account_not_exists);
        assertTrue(!wrong.isFinishing());

        Intent intent = new Intent().putExtra("userId", "1001");
        ForgetPasswordTwoActivity two = Robolectric.buildActivity(ForgetPasswordTwoActivity.class, intent).setup().get();
        LoginScreens.type(two, R.id.view_password, "newpass99");
        LoginScreens.type(two, R.id.view_passwordtwo, "newpass98");
        two.findViewById(R.id.btn_finish).performClick();
        LoginScreens.waitForToast(R.string.input_sure_yiyang);
        LoginScreens.type(two, R.id.view_passwordtwo, "newpass99");
        LoginScreens.type(two, R.id.view_password, "short");
        LoginScreens.type(two, R.id.view_passwordtwo, "short");
        two.findViewById(R.id.btn_finish).performClick();
        LoginScreens.waitForToast(R.string.password_format_error);
    }
}
