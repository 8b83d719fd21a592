/*
 * Walks the two-step registration flow: step one takes a phone, a password and the agreement
 * checkbox, and step two sends an SMS captcha and checks it. The happy path uses captcha(0),
 * registers, sees the app logged in with the register rewards, and shows that the registration
 * password decides later logins. The refusal path covers a taken phone, an unchecked agreement and
 * a wrong captcha, with no user stored.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.main.NewFragmentMine;
import com.alvotro.app.data.UserInfoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RegisterTest extends TestSupport {

    /**
     * Used by both tests: it fills step one and clicks register. It returns the still-open screen,
     * so the caller can wait either for the step-two start or for a refusal toast.
     */
    private static NewRegisterOneActivity stepOne(String phone) {
        NewRegisterOneActivity one = open(NewRegisterOneActivity.class);
        type(one, R.id.tv_phone_number_register, phone);
        type(one, R.id.et_password_register_new, "abc12345");
        ((CheckBox) one.findViewById(R.id.cb_argee_xiezhu)).setChecked(true);
        one.findViewById(R.id.btn_xyb_register).performClick();
        return one;
    }

    @Test
    public void newPhoneRegistersWithTheCaptchaFromTheSmsLog() throws Exception {
        NewRegisterOneActivity one = stepOne("13700000002");
        Intent toStepTwo = waitForStart(one, NewRegisterTwoActivity.class);
        NewRegisterTwoActivity two = open(NewRegisterTwoActivity.class, toStepTwo);
        two.findViewById(R.id.btn_hqyzm).performClick();
        waitForToast(R.string.send_codesuccess);
        // After a send, the resend button is disabled and shows a countdown, which is recognised
        // by its text prefix.
        waitFor(() -> !two.resendButton.isEnabled() && two.resendButton.getText().toString().startsWith("剩余"));
        // captcha(0) is taken as the code just sent.
        type(two, R.id.et_hq_code, captcha(0));
        two.findViewById(R.id.btn_next).performClick();

        waitForStart(two, RegisterSuccessActivity.class);
        // The seed has three accounts: this one is the fourth.
        assertEquals("1004", UserInfoStore.getInstance(two).getUsers().get(0).getId());
        RegisterSuccessActivity success = open(RegisterSuccessActivity.class);
        waitFor(() -> success.rewardText.getText().toString().equals("4")
                && success.infoText.getText().toString().contains("2张10元现金券"));

        // The app goes on logged in: the mine tab's figures come, as after a login, with the
        // register rewards (two cash coupons and a rate coupon).
        NewFragmentMine mine = host(new NewFragmentMine());
        // 0.00 usable money shows the mine tab has loaded the new account's figures. 3张 is the two
        // cash coupons plus one rate coupon.
        waitFor(() -> "0.00".equals(((TextView) mine.getView().findViewById(R.id.tv_can_use_money)).getText().toString()));
        waitFor(() -> "3张".equals(((TextView) mine.getView().findViewById(R.id.tv_coupon)).getText().toString()));

        // The first login by the phone sets the password; a different one later is refused.
        UserInfoStore.getInstance(two).clearUsers();
        LoginActivity login = logIn("abc12345");
        waitForStart(login, LoginSzCodeActivity.class);
        assertEquals("1004", UserInfoStore.getInstance(login).getUsers().get(0).getId());
        // Same phone, different password: the login is refused with the same toast a wrong
        // password gets.
        logIn("abc99999");
        waitForToast(R.string.phoneFormatError);
    }

    private static LoginActivity logIn(String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_tel, "13700000002");
        type(login, R.id.view_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void takenPhoneWrongCaptchaAndUncheckedAgreementAreRefused() throws Exception {
        NewRegisterOneActivity taken = stepOne("13800000001");
        waitForToast(R.string.register_exist);

        ((CheckBox) taken.findViewById(R.id.cb_argee_xiezhu)).setChecked(false);
        taken.findViewById(R.id.btn_xyb_register).performClick();
        waitForToast(R.string.string_prompt_agreement);

        NewRegisterTwoActivity two = open(NewRegisterTwoActivity.class, waitForStart(stepOne("13700000003"), NewRegisterTwoActivity.class));
        two.findViewById(R.id.btn_hqyzm).performClick();
        waitForToast(R.string.send_codesuccess);
        // Picks a code that is sure to differ from the sent one: 111111 if the sent code is
        // 000000, otherwise 000000.
        type(two, R.id.et_hq_code, "000000".equals(captcha(0)) ? "111111" : "000000");
        two.findViewById(R.id.btn_next).performClick();
        waitForToast(R.string.register_yzm_err);
        // A refused captcha leaves the user store empty.
        assertEquals(0, UserInfoStore.getInstance(two).getUsers().size());
    }
}
