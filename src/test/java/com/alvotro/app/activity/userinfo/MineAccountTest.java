/*
 * Covers account screens for user 1001: the card list and card detail, and recharge through the
 * direct payer or the escrow page depending on the card. It also covers withdrawal with its fee,
 * the password change followed by the payment-password check, and the nickname rules. Each test
 * fills fields with type, taps, then waits on what the screen sets once the server replies: a
 * field, a started intent, a toast or finishing. Screens reached through started intents are
 * opened with those same intents, so their extras arrive as on a device.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.HfRechargeNormalActivity;
import com.alvotro.app.activity.HfTiXianActivity;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.MyBank;
import com.alvotro.app.entity.UserInfo;
import com.zenbevio.pay.utils.MobileSecurePayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Cards, recharge, withdrawal, password and nickname, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest extends TestSupport {

    @Before
    public void logIn() {
        // Runs before every test so each screen finds a logged-in user; the password test is
        // logged out by its own change and stores the user again.
        storeUser("1001", "13800000001");
    }

    @Test
    public void myCardsListAndATappedCardShowsItsLimits() throws Exception {
        final MyBankActivity banks = open(MyBankActivity.class);
        final ListView list = (ListView) banks.findViewById(R.id.acp_bank_list);
        waitFor(() -> list.getCount() == 1);
        // A card bound through the escrow (cardSource 1) leaves no room to add another.
        assertEquals(View.GONE, banks.bgImage.getVisibility());

        // populateItems gives the list real child rows, so getChildAt(0) is not null.
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(banks).getNextStartedActivity();
        assertEquals(MyBankDetailActivity.class.getName(), detail.getComponent().getClassName());
        MyBankDetailActivity limits = open(MyBankDetailActivity.class, detail);
        assertEquals("¥ 20000.00", ((TextView) limits.findViewById(R.id.amb_one_text)).getText().toString());
        // The card travels to the detail screen as a serializable under mybank.
        assertEquals("6225880112345678", ((MyBank) detail.getSerializableExtra("mybank")).getCardNo());
    }

    private static UserInfoRechargeActivity recharge(String userId) {
        // Only the id is set; the screen fetches the rest from the server by that id.
        UserInfo user = new UserInfo();
        user.setId(userId);
        return open(UserInfoRechargeActivity.class, new Intent().putExtra("to_userinfo", user));
    }

    @Test
    public void rechargeUnpaidShowsTheFailurePageAndPaidTheSuccessPage() throws Exception {
        final UserInfoRechargeActivity recharge = recharge("1001");
        // User 1001's card gives payType "2" and the direct payer; user 1003's gives "1" and the
        // escrow page.
        waitFor(() -> "2".equals(recharge.payType));
        assertEquals("招商银行(5678)", recharge.tvBankName.getText().toString());

        type(recharge, R.id.et_cash, "50");
        recharge.findViewById(R.id.btn_submit).performClick();
        // An amount of 50 is below the minimum, so only the toast follows and nothing is started.
        waitForToast(R.string.userinfo_recharge_more_amount);

        ShadowActivity screen = shadowOf(recharge);
        type(recharge, R.id.et_cash, "500");
        recharge.findViewById(R.id.btn_submit).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        waitFor(() -> screen.peekNextStartedActivity() != null);
        assertEquals(RechargeFailActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());

        // Until the payer is told to answer paid, the same 500 payment ends on the failure screen.
        MobileSecurePayer.answerPaid(true);
        recharge.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> screen.peekNextStartedActivity() != null);
        assertEquals(RechargeSuccessActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void aCardOfTheEscrowRechargesThroughTheEscrowsPage() throws Exception {
        final UserInfoRechargeActivity recharge = recharge("1003");
        waitFor(() -> "1".equals(recharge.payType));
        assertEquals("建设银行(9012)", recharge.tvBankName.getText().toString());
        type(recharge, R.id.et_cash, "500");
        recharge.findViewById(R.id.btn_submit).performClick();
        // The escrow path starts its page at once, so no wait is needed.
        assertEquals(HfRechargeNormalActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawalShowsTheFeeAndGoesToTheEscrowOnlyWithinTheBalance() throws Exception {
        final UserInfoWithrawalsActivity withdraw = open(UserInfoWithrawalsActivity.class, new Intent().putExtra("to_userid", "1001"));
        waitFor(() -> "2000.00".contentEquals(withdraw.tv_ye.getText()));

        type(withdraw, R.id.et_je, "3000");
        withdraw.findViewById(R.id.btn_next).performClick();
        // 3000 exceeds the 2000.00 balance, so the toast comes and no screen is started.
        waitForToast(R.string.userinfo_ye_no);
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        type(withdraw, R.id.et_je, "1000");
        // The fee is shown as the amount is typed, before any tap.
        assertEquals("1.80", withdraw.tv_sxf.getText().toString());
        idle(); // the button takes taps again once the last one is done
        withdraw.findViewById(R.id.btn_next).performClick();
        Intent escrow = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(HfTiXianActivity.class.getName(), escrow.getComponent().getClassName());

        // The withdrawal is booked with the fee the screen showed.
        final HfTiXianActivity page = open(HfTiXianActivity.class, escrow);
        // view_nodata is hidden once the page has loaded, which means the withdrawal is booked.
        waitFor(() -> page.findViewById(R.id.view_nodata).getVisibility() == View.GONE);
        final UserInfoWithDrawDetailActivity history = open(UserInfoWithDrawDetailActivity.class);
        // Four groups, one more than the withdrawal history shows in MineRecordsTest; the new
        // withdrawal is at position 0.
        waitFor(() -> history.adapter.getCount() == 4);
        TextView fee = history.adapter.getView(0, null, null).findViewById(R.id.time_line_poundage_text);
        assertEquals("-1.80元提现手续费", fee.getText().toString());
    }

    @Test
    public void passwordChangeChecksTheOldOneAndTheNewOneLogsIn() throws Exception {
        final UpdatePasswordActivity change = open(UpdatePasswordActivity.class);
        type(change, R.id.et_yuanpwd, "test1234");
        type(change, R.id.et_newpwd, "123456789012345678901");
        type(change, R.id.et_sure_newpwd, "123456789012345678901");
        change.getNavigation().getRightLayout().performClick();
        // A 21-character new password fails the 6 to 20 length rule before the old one is checked.
        waitForToast("密码长度为6-20位");
        type(change, R.id.et_yuanpwd, "wrong123");
        type(change, R.id.et_newpwd, "est1234");
        type(change, R.id.et_sure_newpwd, "est1234");
        change.getNavigation().getRightLayout().performClick();
        // With a valid length, the wrong old password is what the server refuses.
        waitForToast(R.string.update_old_password_wrong);

        // A new password that ends the old one is a different password, and is taken.
        type(change, R.id.et_yuanpwd, "test1234");
        change.getNavigation().getRightLayout().performClick();
        final ShadowActivity screen = shadowOf(change);
        waitFor(() -> screen.peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        // A successful change logs out: the local user list is emptied and LoginActivity starts.
        assertEquals(0, UserInfoStore.getInstance(change).getUsers().size());

        storeUser("1001", "13800000001");
        final UpdateSsPasswordOneActivity verify = open(UpdateSsPasswordOneActivity.class, new Intent().putExtra("to_type", "1"));
        type(verify, 2131428222, "est1234");
        // The payment-password check accepts the new password set above and returns RESULT_OK.
        verify.getNavigation().getRightLayout().performClick();
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }

    @Test
    public void nicknameMustBeFourToNineCharactersAndIsReturnedOnceSaved() throws Exception {
        final UpdateUserNameActivity rename = open(UpdateUserNameActivity.class, new Intent().putExtra("to_name", "理财老张"));
        type(rename, 2131428215, "abc");
        assertEquals(View.VISIBLE, rename.confirmButton.getVisibility());
        rename.getNavigation().getRightLayout().performClick();
        // Three characters fall below the four-character minimum.
        waitForToast("昵称长度为4-9位");
        type(rename, 2131428215, "理财老张");
        rename.getNavigation().getRightLayout().performClick();
        // The name equal to the to_name extra is refused.
        waitForToast("新昵称不能与原昵称相同");

        type(rename, 2131428215, "理财达人小张");
        // confirmButton is visible for the three-character name and gone for the six-character
        // one.
        assertEquals(View.GONE, rename.confirmButton.getVisibility());
        rename.getNavigation().getRightLayout().performClick();
        waitFor(rename::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        // The saved name is returned to the caller under to_username.
        assertEquals("理财达人小张", shadowOf(rename).getResultIntent().getStringExtra("to_username"));
    }
}
