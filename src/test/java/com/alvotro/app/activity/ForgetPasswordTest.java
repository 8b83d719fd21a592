/*
 * Drives the forgotten-password flow through its screens against BackendServer. It covers a
 * captcha for the phone, a new password, logins with the old and the new password, and the
 * refusals along the way.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * With Conscrypt off, Robolectric leaves the JVM's default security providers in place for the
 * app's requests.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ForgetPasswordTest extends TestSupport {

    /** Step one for the phone: the captcha sent, then "next" with the given code (null: the one sent). */
    private static ForgetPasswordOneActivity stepOne(String phone, String code) throws Exception {
        ForgetPasswordOneActivity one = open(ForgetPasswordOneActivity.class);
        type(one, R.id.et_tel, phone);
        one.findViewById(R.id.btn_yzm).performClick();
        // Waiting for the success toast first makes sure the captcha is already in the server's
        // log when captcha(0) reads it.
        waitForToast(R.string.prompt_code_send_success);
        type(one, R.id.et_yzm, code != null ? code : captcha(0));
        one.findViewById(R.id.btn_next).performClick();
        return one;
    }

    @Test
    public void passwordIsResetByCaptchaAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.layout_wjpassword).performClick();
        // Only checks that the link starts step one; stepOne then opens its own screen.
        waitForStart(login, ForgetPasswordOneActivity.class);

        Intent toStepTwo = waitForStart(stepOne("13800000001", null), ForgetPasswordTwoActivity.class);
        // 1001 is the id the server gives this phone, passed on to step two.
        assertEquals("1001", toStepTwo.getStringExtra("userId"));
        ForgetPasswordTwoActivity two = open(ForgetPasswordTwoActivity.class, toStepTwo);
        type(two, R.id.view_password, "newpass99");
        type(two, R.id.view_passwordtwo, "newpass99");
        two.findViewById(R.id.btn_finish).performClick();
        waitForToast(R.string.prompt_forget_password_reset_success);
        assertTrue(two.isFinishing());

        type(login, R.id.et_tel, "13800000001");
        type(login, R.id.view_password, "test1234");
        login.findViewById(R.id.btn_login).performClick();
        // The old password is refused now, with the text phoneFormatError.
        waitForToast(R.string.phoneFormatError);
        type(login, R.id.view_password, "newpass99");
        login.findViewById(R.id.btn_login).performClick();
        // The new password logs in and goes on to setting a gesture.
        waitForStart(login, LoginSzCodeActivity.class);
    }

    @Test
    public void unknownPhoneWrongCaptchaAndUnequalPasswordsStop() throws Exception {
        stepOne("13900000009", null);
        // An unknown phone ends in prompt_code_error, even with a captcha sent to it.
        waitForToast(R.string.prompt_code_error);
        // The wrong code differs from the newest captcha in the log at the moment the arguments
        // are evaluated, which is before this call sends its own.
        ForgetPasswordOneActivity wrong = stepOne("13800000001", "000000".equals(captcha(0)) ? "111111" : "000000");
        waitForToast(R.string.prompt_forget_password_account_not_exists);
        assertTrue(!wrong.isFinishing());

        Intent intent = new Intent().putExtra("userId", "1001");
        // Step two is opened directly with the user id that step one would pass.
        ForgetPasswordTwoActivity two = open(ForgetPasswordTwoActivity.class, intent);
        type(two, R.id.view_password, "newpass99");
        type(two, R.id.view_passwordtwo, "newpass98");
        two.findViewById(R.id.btn_finish).performClick();
        waitForToast(R.string.input_sure_yiyang);
        type(two, R.id.view_passwordtwo, "newpass99");
        // Equal but too short passwords are refused for their format.
        type(two, R.id.view_password, "short");
        type(two, R.id.view_passwordtwo, "short");
        two.findViewById(R.id.btn_finish).performClick();
        waitForToast(R.string.password_format_error);
    }
}
