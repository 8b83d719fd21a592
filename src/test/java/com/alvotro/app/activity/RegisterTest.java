package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.alvotro.app.R;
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
public class RegisterTest {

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

    private static NewRegisterOneActivity stepOne(String phone) {
        NewRegisterOneActivity one = Robolectric.buildActivity(NewRegisterOneActivity.class).setup().get();
        LoginScreens.type(one, R.id.tv_phone_number_register, phone);
        LoginScreens.type(one, R.id.et_password_register_new, "abc12345");
        ((CheckBox) one.findViewById(R.id.cb_argee_xiezhu)).setChecked(true);
        one.findViewById(R.id.btn_xyb_register).performClick();
        return one;
    }

    @Test
    public void newPhoneRegistersWithTheCaptchaFromTheSmsLog() throws Exception {
        NewRegisterOneActivity one = stepOne("13700000002");
        Intent toStepTwo = LoginScreens.waitForStart(one, NewRegisterTwoActivity.class);
        NewRegisterTwoActivity two = Robolectric.buildActivity(NewRegisterTwoActivity.class, toStepTwo).setup().get();
        two.findViewById(R.id.btn_hqyzm).performClick();
        LoginScreens.waitForToast(R.string.send_codesuccess);
        LoginScreens.waitFor("the countdown", () -> !two.resendButton.isEnabled() && two.resendButton.getText().toString().startsWith("剩余"));
        LoginScreens.type(two, R.id.et_hq_code, LoginScreens.lastCaptcha());
        two.findViewById(R.id.btn_next).performClick();

        LoginScreens.waitForStart(two, RegisterSuccessActivity.class);
        // The seed has two accounts: this one is the third.
        assertEquals("1003", UserInfoStore.getInstance(two).getUsers().get(0).getId());
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        LoginScreens.waitFor("the rewards and the count", () -> success.rewardText.getText().toString().equals("3")
                && success.infoText.getText().toString().contains("2张10元现金券"));
    }

    @Test
    public void takenPhoneWrongCaptchaAndUncheckedAgreementAreRefused() throws Exception {
        NewRegisterOneActivity taken = stepOne("13800000001");
        LoginScreens.waitForToast(R.string.register_exist);

        ((CheckBox) taken.findViewById(R.id.cb_argee_xiezhu)).setChecked(false);
        taken.findViewById(R.id.btn_xyb_register).performClick();
        LoginScreens.waitForToast(R.string.string_prompt_agreement);

        NewRegisterTwoActivity two = Robolectric.buildActivity(NewRegisterTwoActivity.class,
                LoginScreens.waitForStart(stepOne("13700000003"), NewRegisterTwoActivity.class)).setup().get();
        two.findViewById(R.id.btn_hqyzm).performClick();
        LoginScreens.waitForToast(R.string.send_codesuccess);
        LoginScreens.type(two, R.id.et_hq_code, "000000".equals(LoginScreens.lastCaptcha()) ? "111111" : "000000");
        two.findViewById(R.id.btn_next).performClick();
        LoginScreens.waitForToast(R.string.register_yzm_err);
        assertEquals(0, UserInfoStore.getInstance(two).getUsers().size());
    }
}
