package com.alvotro.app.activity.main.money;

import static com.alvotro.app.activity.MoneyTestSupport.login;
import static com.alvotro.app.activity.MoneyTestSupport.tap;
import static com.alvotro.app.activity.MoneyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ClaimsInvestJsBridge;
import com.alvotro.app.activity.HfClaimsInvestActivity;
import com.alvotro.app.activity.MoneyTestSupport;
import com.alvotro.app.activity.MoneyTestSupport.PostedWebView;
import com.alvotro.app.activity.userinfo.CliamInvesterRecordActivity;
import com.alvotro.app.activity.userinfo.fragment.TransferInvestFragment;
import com.alvotro.app.entity.TransferInvestRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

/** A claim transfer from the credit list: its terms, the buy through the escrow, its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostedWebView.class)
public class NewClaimsDetalsActivityTest {

    private NewClaimsDetalsActivity claim;

    @Before
    public void start() throws Exception {
        MoneyTestSupport.reset();
        BackendServer.start();
        login("1001", "13800000001", "test1234");
    }

    @After
    public void stop() {
        MoneyTestSupport.reset();
        BackendServer.stop();
    }

    /** The claim as the credit list opens it (status 3: on sale), once its detail and buyer count have come. */
    private NewClaimsDetalsActivity open(String id) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NewClaimsDetalsActivity.start2(list, id, "3");
        NewClaimsDetalsActivity screen = Robolectric.buildActivity(NewClaimsDetalsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> screen.claimDetails != null && screen.projectId != null);
        return screen;
    }

    private String text(int id) {
        return ((TextView) claim.findViewById(id)).getText().toString();
    }

    private void buy(String amount) {
        claim.claims_et_count.setText(amount);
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
        assertEquals("41.67", text(R.id.claims_tv_dqsy));
        assertEquals("1000.00", text(R.id.claims_tv_yfje));

        buy("1000");
        HfClaimsInvestActivity escrow = Robolectric.buildActivity(HfClaimsInvestActivity.class, shadowOf(claim).getNextStartedActivity()).setup().get();
        PostedWebView web = Shadow.extract(escrow.findViewById(R.id.wv_addcard));
        waitFor(() -> web.url != null);
        assertEquals("https://m.lending.example/hf/creditInvestPage", web.url);
        ((ClaimsInvestJsBridge) web.getJavascriptInterface("backhome")).clickOnAndroid();
        waitFor(escrow::isFinishing);
        assertEquals(CliamInvesterRecordActivity.class.getName(), shadowOf(escrow).getNextStartedActivity().getComponent().getClassName());

        claim = open("302");
        assertEquals("3620.00", text(R.id.credit_progress_can_tou));
        assertEquals("¥ 1000.00", text(R.id.all_detail_et_count));
        tap(claim.findViewById(R.id.all_project));
        ProjectClaimsDetailsActivity tabs = Robolectric.buildActivity(ProjectClaimsDetailsActivity.class, shadowOf(claim).getNextStartedActivity()).setup().get();
        ViewGroup strip = tabs.findViewById(R.id.tab_container);
        assertEquals(tabs.getString(R.string.touzijilu) + "(1)", ((TextView) strip.getChildAt(2)).getText().toString());

        // The claim records screen's transfer tab lists the purchase.
        FragmentActivity records = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        records.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TransferInvestFragment.newInstance("")).commitNow();
        ListView list = records.findViewById(R.id.zListView);
        waitFor(() -> list.getAdapter() != null && ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
        assertEquals("债权转让302期", ((TransferInvestRecord) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getItem(0)).getTitle());
    }

    @Test
    public void amountsOutsideTheRulesAreStoppedBeforeTheEscrow() throws Exception {
        claim = open("302");
        Object[][] cases = {{"0", R.string.claims_enter_amount}, {"50", R.string.claims_enter_thd_amount},
                {"5000", R.string.claims_enter_leave_amount}};
        for (Object[] c : cases) {
            buy((String) c[0]);
            assertEquals(claim.getString((Integer) c[1]), ShadowToast.getTextOfLatestToast());
        }
        // More than the balance of 2000: asked to recharge first.
        buy("3000");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(claim.getString(R.string.claims_sum), ((TextView) ask.findViewById(R.id.msg)).getText().toString());
        assertEquals(null, shadowOf(claim).getNextStartedActivity());
    }
}
