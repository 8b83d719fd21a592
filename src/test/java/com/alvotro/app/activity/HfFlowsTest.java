/*
 * Runs the escrow flows for recharge, withdrawal, account opening and investing against
 * BackendServer, with PostedWebView recording what WebView would post. Each flow checks the URL
 * and form the app posted. It then calls the page's "backhome" bridge as the page's script would,
 * and checks which screen was started and the balance the account overview shows.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport.PostedWebView;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;
import com.alvotro.app.entity.BankCard;
import com.alvotro.app.entity.RechargeBank;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** The escrow's pages: the app asks our server for the page and form, posts it, and goes on when the page calls back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostedWebView.class)
public class HfFlowsTest extends TestSupport {

    /**
     * Opens a fresh account overview on each call, waits until its balance is filled in, and reads
     * the given field.
     */
    private static String shown(int id) throws Exception {
        NewAccountOverviewActivity overview = open(NewAccountOverviewActivity.class);
        waitFor(() -> ((TextView) overview.findViewById(R.id.tv_zhye)).length() > 0);
        return ((TextView) overview.findViewById(id)).getText().toString();
    }

    @Test
    public void rechargeReachesTheBalanceOnlyOncePaidAndThePageLeadsToTheMineTab() throws Exception {
        // User 1001, whose balance starts at 2000.00 in these tests.
        login("13800000001", "test1234");
        RechargeBank bank = new RechargeBank();
        bank.setBankcord("CMB");
        // One intent serves both tries; open() only sets its class.
        Intent recharge = new Intent().putExtra("to_amount", "500").putExtra("to_bank", bank);
        // The escrow's page takes no payment until the test says so: nothing is booked.
        posted(open(HfRechargeNormalActivity.class, recharge));
        // Still 2000.00 after the unpaid try.
        assertEquals("¥2000.00元", shown(R.id.tv_zhye));

        // From here on, the server's page takes the payment.
        BackendServer.answerPaid(true);
        HfRechargeNormalActivity screen = open(HfRechargeNormalActivity.class, recharge);
        PostedWebView web = posted(screen);
        assertEquals("https://m.lending.example/hf/rechargePage", web.url);
        // The 500 is posted with two decimals, under the user's id.
        assertEquals("customerId=1001&amount=500.00", web.postData);

        ((HfRechargeJsBridge) web.getJavascriptInterface("backhome")).clickOnAndroid();
        // The screen closes after the page's backhome bridge is called.
        waitFor(screen::isFinishing);
        // The page leads back to the main screen.
        assertEquals(NewMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 2000.00 + 500.00 = 2500.00 once paid.
        assertEquals("¥2500.00元", shown(R.id.tv_zhye));
    }

    @Test
    public void withdrawalLeavesTheBalanceAndItsCouponSavesTheFee() throws Exception {
        login("13800000001", "test1234");
        BankCard card = new BankCard();
        // The card is passed by id only, and the coupon id goes in as to_yhqid.
        card.setId("31");
        // The fee of 1000 is 1.80; the coupon takes 50 percent off, down to the least fee of 1.00.
        HfTiXianActivity screen = open(HfTiXianActivity.class, new Intent().putExtra("to_amount", "1000").putExtra("to_card", card).putExtra("to_yhqid", "71"));
        PostedWebView web = posted(screen);
        assertEquals("https://m.lending.example/hf/withdrawPage", web.url);

        ((HfTiXianJsBridge) web.getJavascriptInterface("backhome")).clickOnAndroid();
        waitFor(screen::isFinishing);
        assertEquals(NewMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 2000.00 − 1000.00 leaves 1000.00; the fee is not taken from the shown balance.
        assertEquals("¥1000.00元", shown(R.id.tv_zhye));
        // The saving is the 1.80 fee minus the 1.00 charged, which is 0.80.
        assertEquals("已省0.80元", shown(R.id.tv_account_withdraw_cash));
    }

    @Test
    public void openingTheAccountGoesOnToRechargeAndASecondOpeningIsRefused() throws Exception {
        // The user with phone 13800000002 has no escrow account yet.
        login("13800000002", "test5678");
        HfOpenAccountActivity screen = open(HfOpenAccountActivity.class);
        PostedWebView web = posted(screen);
        assertEquals("https://m.lending.example/hf/openAccountPage", web.url);

        ((OpenAccountJsBridge) web.getJavascriptInterface("backhome")).clickOnAndroid();
        waitFor(screen::isFinishing);
        // Newest first: recharge, over the main screen started before it.
        assertEquals(UserInfoRechargeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(NewMainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A second opening for the same user is refused before anything is posted.
        HfOpenAccountActivity again = open(HfOpenAccountActivity.class);
        waitForToast(R.string.hf_openerr);
        assertEquals(View.GONE, again.findViewById(R.id.wv_addcard).getVisibility());
        // postUrl was never called.
        assertNull(((PostedWebView) Shadow.extract(again.findViewById(R.id.wv_addcard))).url);
    }

    @Test
    public void withdrawalWithoutAnEscrowAccountClosesWithItsMessage() throws Exception {
        login("13800000002", "test5678");
        // Only an amount is given, and this user has no escrow account.
        HfTiXianActivity screen = open(HfTiXianActivity.class, new Intent().putExtra("to_amount", "100"));
        waitFor(screen::isFinishing);
        // The message is still the latest toast after the screen closes.
        assertEquals(screen.getString(R.string.notOpenAccountTiXian), ShadowToast.getTextOfLatestToast());
        assertNull(((PostedWebView) Shadow.extract(screen.findViewById(R.id.wv_addcard))).url);
    }

    @Test
    public void refusedInvestmentsShowTheirReasonAndPostNothing() throws Exception {
        // Each row holds phone, password, loan id, amount and expected message. 2500 is more than
        // the 2000.00 balance, and 70000 gets a message of its own.
        Object[][] cases = {
                {"13800000002", "test5678", "201", "1000", R.string.hfpostresult_print_hfacctnotexist},
                {"13800000001", "test1234", "202", "1000", R.string.activity_hfopenaccount_print_error},
                {"13800000001", "test1234", "201", "2500", R.string.hfpostresult_print_insufficient},
                {"13800000001", "test1234", "201", "70000", R.string.hfpostresult_print_insufficient1},
        };
        for (Object[] c : cases) {
            // Each login replaces the stored user, so rows can switch between users.
            login((String) c[0], (String) c[1]);
            HfInvestActivity screen = open(HfInvestActivity.class, new Intent().putExtra("to_borrowid", (String) c[2]).putExtra("to_amount", (String) c[3]));
            waitForToast((Integer) c[4]);
            // Refused investments keep the WebView hidden.
            assertEquals(View.GONE, screen.findViewById(R.id.wv_addcard).getVisibility());
            assertNull(((PostedWebView) Shadow.extract(screen.findViewById(R.id.wv_addcard))).url);
        }
        // A claim bought without an escrow account has its own message; one not on sale (301, status 2) is refused.
        Object[][] claims = {{"13800000002", "test5678", "302", R.string.prompt_hf_agree_invests_msg2},
                {"13800000001", "test1234", "301", R.string.prompt_his_claims_new}};
        for (Object[] c : claims) {
            login((String) c[0], (String) c[1]);
            // The claim screen takes to_transferid and a fixed amount.
            HfClaimsInvestActivity claim = open(HfClaimsInvestActivity.class, new Intent().putExtra("to_transferid", (String) c[2]).putExtra("to_amount", "1000.0"));
            waitForToast((Integer) c[3]);
            assertEquals(View.GONE, claim.findViewById(R.id.wv_addcard).getVisibility());
        }
    }
}
