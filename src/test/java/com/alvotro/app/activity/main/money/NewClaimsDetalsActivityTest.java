/*
 * Checks the claim-transfer detail screen against the test backend. It covers the figures and
 * income preview, the amount checks made before anything is started, and a purchase handed to the
 * escrow web page, with its effect on a reopened screen. It also covers the pull-to-refresh path
 * when the server refuses. Every test logs the seed user in first. The open helper starts the
 * screen the way the credit list does and returns only once both the claim detail and its project
 * id are set, so later assertions read loaded values.
 */
package com.alvotro.app.activity.main.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport.PostedWebView;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.ClaimsInvestJsBridge;
import com.alvotro.app.activity.HfClaimsInvestActivity;
import com.alvotro.app.activity.userinfo.CliamInvesterRecordActivity;
import com.alvotro.app.activity.userinfo.fragment.TransferInvestFragment;
import com.alvotro.app.entity.TransferInvestRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** A claim transfer from the credit list: its terms, the buy through the escrow, its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostedWebView.class)
public class NewClaimsDetalsActivityTest extends TestSupport {

    private NewClaimsDetalsActivity claim;

    @Before
    public void start() throws Exception {
        login("13800000001", "test1234");
    }

    /** The claim as the credit list opens it (status 3: on sale), once its detail and buyer count have come. */
    private NewClaimsDetalsActivity open(String id) throws Exception {
        Activity list = open(Activity.class);
        NewClaimsDetalsActivity.start2(list, id, "3");
        NewClaimsDetalsActivity screen = open(NewClaimsDetalsActivity.class, shadowOf(list).getNextStartedActivity());
        // Both fields are filled from server answers, and the tests read no view before both are
        // set.
        waitFor(() -> screen.claimDetails != null && screen.projectId != null);
        return screen;
    }

    private String text(int id) {
        return ((TextView) claim.findViewById(id)).getText().toString();
    }

    private void buy(String amount) {
        claim.claims_et_count.setText(amount);
        // The amount is already in the field when the buy button is tapped, and the checks run on
        // that tap.
        tap(claim.findViewById(R.id.all_btn_tb));
    }

    @Test
    public void buyingAClaimThroughTheEscrowLowersWhatIsLeftAndTheBalance() throws Exception {
        claim = open("302");
        assertEquals("债权转让302期", text(R.id.all_title));
        assertEquals("10.0", text(R.id.all_nll));
        assertEquals("4620.00", text(R.id.credit_progress_can_tou));
        // The preview of 10000 over the 5 months left.
        assertEquals("416.67", text(R.id.claims_tv_dqsy));
        claim.claims_et_count.setText("1000");
        // The preview follows the field: 10000 × 10% × 5 / 12 = 416.67 before the edit, and 1000 ×
        // 10% × 5 / 12 = 41.67 after it.
        assertEquals("41.67", text(R.id.claims_tv_dqsy));
        assertEquals("1000.00", text(R.id.claims_tv_yfje));

        buy("1000");
        // The buy starts the escrow activity, which posts to the credit invest page. Its bridge
        // named backhome finishes it and opens the investor record screen.
        HfClaimsInvestActivity escrow = open(HfClaimsInvestActivity.class, shadowOf(claim).getNextStartedActivity());
        PostedWebView web = posted(escrow);
        assertEquals("https://m.lending.example/hf/creditInvestPage", web.url);
        ((ClaimsInvestJsBridge) web.getJavascriptInterface("backhome")).clickOnAndroid();
        waitFor(escrow::isFinishing);
        assertEquals(CliamInvesterRecordActivity.class.getName(), shadowOf(escrow).getNextStartedActivity().getComponent().getClassName());

        claim = open("302");
        // Reopened, the amount open falls from 4620.00 to 3620.00, and the balance from 2000.00 to
        // 1000.00.
        assertEquals("3620.00", text(R.id.credit_progress_can_tou));
        assertEquals("¥ 1000.00", text(R.id.all_detail_et_count));
        tap(claim.findViewById(R.id.all_project));
        ProjectClaimsDetailsActivity tabs = open(ProjectClaimsDetailsActivity.class, shadowOf(claim).getNextStartedActivity());
        ViewGroup strip = tabs.findViewById(R.id.tab_container);
        // The third tab's title carries the buyer count, now 1.
        assertEquals(tabs.getString(R.string.touzijilu) + "(1)", ((TextView) strip.getChildAt(2)).getText().toString());

        // The claim records screen's transfer tab lists the purchase.
        ListView list = host(TransferInvestFragment.newInstance("")).getView().findViewById(R.id.zListView);
        waitFor(() -> rows(list).getCount() == 1);
        assertEquals("债权转让302期", ((TransferInvestRecord) rows(list).getItem(0)).getTitle());
    }

    @Test
    public void aBuyTappedWhileTheClaimHasNotComeGoesNowhere() throws Exception {
        // With the backend stopped, claimDetails is never set, and a tap made then must start no
        // activity.
        BackendServer.stop();
        Activity list = open(Activity.class);
        NewClaimsDetalsActivity.start2(list, "302", "3");
        claim = open(NewClaimsDetalsActivity.class, shadowOf(list).getNextStartedActivity());
        claim.claims_et_count.setText("1000");
        claim.findViewById(R.id.all_btn_tb).performClick();
        assertEquals(null, shadowOf(claim).getNextStartedActivity());
    }

    @Test
    public void amountsOutsideTheRulesAreStoppedBeforeTheEscrow() throws Exception {
        claim = open("302");
        // Each case pairs an amount with its toast: 0 is refused outright, 50 by a rule of its
        // own, and 5000 exceeds the 4620.00 still open.
        Object[][] cases = {{"0", R.string.claims_enter_amount}, {"50", R.string.claims_enter_thd_amount},
                {"5000", R.string.claims_enter_leave_amount}};
        for (Object[] c : cases) {
            buy((String) c[0]);
            assertEquals(claim.getString((Integer) c[1]), ShadowToast.getTextOfLatestToast());
        }
        // More than the balance of 2000: asked to recharge first.
        buy("3000");
        // 3000 passes the open-amount check but not the balance check, so a confirm dialog appears
        // instead of a toast, and nothing is started.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(claim.getString(R.string.claims_sum), ((TextView) ask.findViewById(R.id.msg)).getText().toString());
        assertEquals(null, shadowOf(claim).getNextStartedActivity());
    }

    @Test
    public void aPulledRefreshTheServerRefusesStillStopsTheSpinner() throws Exception {
        // Counts the detail requests made so far, so only the ones from this screen are awaited.
        int asked = requests("credit/creditAssginDetail");
        Activity list = open(Activity.class);
        NewClaimsDetalsActivity.start2(list, "999", "3");
        claim = open(NewClaimsDetalsActivity.class, shadowOf(list).getNextStartedActivity());
        // The server refuses id 999. The first load is awaited before the refresh, so the
        // refresh's request is the second one counted.
        waitFor(() -> requests("credit/creditAssginDetail") == asked + 1);
        claim.swipeLayout.setRefreshing(true);
        // Calls onRefresh as the pull would, with the spinner already showing. The wait needs both
        // a second request and a stopped spinner, even though the answer is a refusal.
        claim.onRefresh();
        waitFor(() -> requests("credit/creditAssginDetail") == asked + 2 && !claim.swipeLayout.isRefreshing());
    }
}
