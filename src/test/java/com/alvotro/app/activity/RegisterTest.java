package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.main.NewFragmentMine;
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
        // The seed has three accounts: this one is the fourth.
        assertEquals("1004", UserInfoStore.getInstance(two).getUsers().get(0).getId());
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        LoginScreens.waitFor("the rewards and the count", () -> success.rewardText.getText().toString().equals("4")
                && success.infoText.getText().toString().contains("2张10元现金券"));

        // The app goes on logged in: the mine tab's figures come, as after a login.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewFragmentMine()).commitNow();
        LoginScreens.waitFor("the mine tab's figures", () -> "0.00".equals(((TextView) host.findViewById(R.id.tv_can_use_money)).getText().toString()));

        // The first login by the phone sets the password; a different one later is refused.
        LoginScreens.clearStores();
        LoginActivity login = logIn("abc12345");
        LoginScreens.waitForStart(login, LoginSzCodeActivity.class);
        assertEquals("1004", UserInfoStore.getInstance(login).getUsers().get(0).getId());
        logIn("abc99999");
        LoginScreens.waitForToast(R.string.phoneFormatError);
    }

    private static LoginActivity logIn(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginScreens.type(login, R.id.et_tel, "13700000002");
        LoginScreens.type(login, R.id.view_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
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
