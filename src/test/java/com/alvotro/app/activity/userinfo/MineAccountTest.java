package com.alvotro.app.activity.userinfo;

import static com.alvotro.app.activity.userinfo.MineScreens.storeUser;
import static com.alvotro.app.activity.userinfo.MineScreens.toastText;
import static com.alvotro.app.activity.userinfo.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.HfRechargeNormalActivity;
import com.alvotro.app.activity.HfTiXianActivity;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.entity.UserInfo;
import com.zenbevio.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.server.BackendServer;

/** Cards, recharge, withdrawal, password and nickname, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.stop();
        BackendServer.start();
        storeUser();
    }

    @After
    public void unpaid() {
        MobileSecurePayer.answerPaid(false);
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void myCardsListAndATappedCardShowsItsLimits() throws Exception {
        final MyBankActivity banks = open(MyBankActivity.class, new Intent());
        final ListView list = (ListView) banks.findViewById(R.id.acp_bank_list);
        waitFor("the cards", () -> list.getCount() == 1);
        // A card bound through the escrow (cardSource 1) leaves no room to add another.
        assertEquals(View.GONE, banks.bgImage.getVisibility());

        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(banks).getNextStartedActivity();
        assertEquals(MyBankDetailActivity.class.getName(), detail.getComponent().getClassName());
        MyBankDetailActivity limits = open(MyBankDetailActivity.class, detail);
        assertEquals("¥ 20000.00", ((TextView) limits.findViewById(R.id.amb_one_text)).getText().toString());
        assertEquals("6225880112345678", ((MyBank) detail.getSerializableExtra("mybank")).getCardNo());
    }

    @Test
    public void rechargeUnpaidShowsTheFailurePageAndPaidTheSuccessPage() throws Exception {
        UserInfo user = new UserInfo();
        user.setId("1001");
        final UserInfoRechargeActivity recharge = open(UserInfoRechargeActivity.class, new Intent().putExtra("to_userinfo", user));
        waitFor("the bound card's channel", () -> "2".equals(recharge.payType));
        assertEquals("招商银行(5678)", recharge.tvBankName.getText().toString());

        type(recharge, R.id.et_cash, "50");
        recharge.findViewById(R.id.btn_submit).performClick();
        assertEquals(recharge.getString(R.string.userinfo_recharge_more_amount), toastText());

        ShadowActivity screen = shadowOf(recharge);
        type(recharge, R.id.et_cash, "500");
        recharge.findViewById(R.id.btn_submit).performClick();
        waitFor("the failure page", () -> screen.peekNextStartedActivity() != null);
        assertEquals(RechargeFailActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        MobileSecurePayer.answerPaid(true);
        recharge.findViewById(R.id.btn_submit).performClick();
        waitFor("the success page", () -> screen.peekNextStartedActivity() != null);
        assertEquals(RechargeSuccessActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void aCardOfTheEscrowRechargesThroughTheEscrowsPage() throws Exception {
        UserInfo user = new UserInfo();
        user.setId("1003");
        final UserInfoRechargeActivity recharge = open(UserInfoRechargeActivity.class, new Intent().putExtra("to_userinfo", user));
        waitFor("the escrow's channel", () -> "1".equals(recharge.payType));
        assertEquals("建设银行(9012)", recharge.tvBankName.getText().toString());
        type(recharge, R.id.et_cash, "500");
        recharge.findViewById(R.id.btn_submit).performClick();
        assertEquals(HfRechargeNormalActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalShowsTheFeeAndGoesToTheEscrowOnlyWithinTheBalance() throws Exception {
        final UserInfoWithrawalsActivity withdraw = open(UserInfoWithrawalsActivity.class, new Intent().putExtra("to_userid", "1001"));
        waitFor("the balance", () -> "2000.00".contentEquals(withdraw.tv_ye.getText()));

        type(withdraw, R.id.et_je, "3000");
        withdraw.findViewById(R.id.btn_next).performClick();
        assertEquals(withdraw.getString(R.string.userinfo_ye_no), toastText());
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        type(withdraw, R.id.et_je, "1000");
        assertEquals("1.80", withdraw.tv_sxf.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes taps again once the last one is done
        withdraw.findViewById(R.id.btn_next).performClick();
        Intent escrow = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(HfTiXianActivity.class.getName(), escrow.getComponent().getClassName());

        // The withdrawal is booked with the fee the screen showed.
        final HfTiXianActivity page = open(HfTiXianActivity.class, escrow);
        waitFor("the escrow's page", () -> page.findViewById(R.id.view_nodata).getVisibility() == View.GONE);
        final UserInfoWithDrawDetailActivity history = open(UserInfoWithDrawDetailActivity.class, new Intent());
        waitFor("the withdrawals", () -> history.adapter.getCount() == 4);
        TextView fee = history.adapter.getView(0, null, null).findViewById(R.id.time_line_poundage_text);
        assertEquals("-1.80元提现手续费", fee.getText().toString());
    }

    @Test
    public void passwordChangeChecksTheOldOneAndTheNewOneLogsIn() throws Exception {
        final UpdatePasswordActivity change = open(UpdatePasswordActivity.class, new Intent());
        type(change, R.id.et_yuanpwd, "test1234");
        type(change, R.id.et_newpwd, "123456789012345678901");
        type(change, R.id.et_sure_newpwd, "123456789012345678901");
        change.getNavigation().getRightLayout().performClick();
        assertEquals("密码长度为6-20位", toastText());
        type(change, R.id.et_yuanpwd, "wrong123");
        type(change, R.id.et_newpwd, "est1234");
        type(change, R.id.et_sure_newpwd, "est1234");
        change.getNavigation().getRightLayout().performClick();
        final String wrong = change.getString(R.string.update_old_password_wrong);
        waitFor("the refusal", () -> wrong.equals(toastText()));

        // A new password that ends the old one is a different password, and is taken.
        type(change, R.id.et_yuanpwd, "test1234");
        change.getNavigation().getRightLayout().performClick();
        final ShadowActivity screen = shadowOf(change);
        waitFor("the logout", () -> screen.peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, UserInfoStore.getInstance(change).getUsers().size());

        storeUser();
        final UpdateSsPasswordOneActivity verify = open(UpdateSsPasswordOneActivity.class, new Intent().putExtra("to_type", "1"));
        type(verify, 2131428222, "est1234");
        verify.getNavigation().getRightLayout().performClick();
        waitFor("the password accepted", verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void nicknameMustBeFourToNineCharactersAndIsReturnedOnceSaved() throws Exception {
        final UpdateUserNameActivity rename = open(UpdateUserNameActivity.class, new Intent().putExtra("to_name", "理财老张"));
        type(rename, 2131428215, "abc");
        assertEquals(View.VISIBLE, rename.confirmButton.getVisibility());
        rename.getNavigation().getRightLayout().performClick();
        assertEquals("昵称长度为4-9位", toastText());
        type(rename, 2131428215, "理财老张");
        rename.getNavigation().getRightLayout().performClick();
        assertEquals("新昵称不能与原昵称相同", toastText());

        type(rename, 2131428215, "理财达人小张");
        assertEquals(View.GONE, rename.confirmButton.getVisibility());
        rename.getNavigation().getRightLayout().performClick();
        waitFor("the new name saved", rename::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        assertEquals("理财达人小张", shadowOf(rename).getResultIntent().getStringExtra("to_username"));
    }
}
