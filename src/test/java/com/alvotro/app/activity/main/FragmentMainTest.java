/*
 * Checks the home tab: the featured product and its formatted figures, the banner pager, and the
 * advert dialog that appears only on the first start. It also checks the tiles whose targets
 * depend on login and on whether the user has invested. The last test stops the BackendServer, so
 * the home data never arrives and the guide tile's fallback is used.
 */
package com.alvotro.app.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.LoginActivity;
import com.alvotro.app.activity.main.faxian.WbShowActivity;
import com.alvotro.app.activity.main.money.NewMoneyDetailActivity;
import com.alvotro.app.activity.userinfo.MainLunBoTuDetailActivity;
import com.alvotro.app.activity.userinfo.NewHdAwardsActivity;
import com.alvotro.app.activity.userinfo.UserInfoRechargeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest extends TestSupport {

    @Test
    public void homeTabShowsTheFeaturedProductAndTheBannersAndOpensThem() throws Exception {
        FragmentMain main = host(new FragmentMain());
        // The title appears once the home data is applied, and the figures below come from the
        // same response.
        waitFor(() -> "新手专享201期".equals(main.new_main_title.getText().toString()));
        assertEquals("9.6%", main.new_main_nhsy.getText().toString());
        assertEquals("30天", main.new_main_day.getText().toString());
        assertEquals("可投：60000.00元", main.new_main_kt_je.getText().toString());
        assertEquals("限投10000元", main.new_main_xs_xt.getText().toString());
        // The banner view holds a ViewPager as its first child, and the pager gets its adapter
        // once the banners have loaded.
        ViewPager banners = (ViewPager) main.mAdView.getChildAt(0);
        waitFor(() -> banners.getAdapter() != null && main.iv.getVisibility() == View.VISIBLE);
        assertEquals(2, banners.getAdapter().getCount());
        // The advert is shown on the first start only.
        Dialog advert = ShadowDialog.getLatestDialog();
        assertTrue(advert.isShowing());
        advert.dismiss();
        FragmentMain again = host(new FragmentMain());
        waitFor(() -> again.iv.getVisibility() == View.VISIBLE);
        // A second home tab shows its image but opens no new dialog, so the latest dialog is still
        // the dismissed one.
        assertSame(advert, ShadowDialog.getLatestDialog());

        main.new_main_ljqg.performClick();
        Intent product = waitForStart(main.getActivity(), NewMoneyDetailActivity.class);
        // The product id travels in the extras; matching 201 in their string form avoids relying
        // on the key name.
        assertTrue(product.getExtras().toString().contains("201"));
        // Pager pages are added as the pager lays out, so the test waits for a child before
        // clicking it.
        waitFor(() -> banners.getChildCount() > 0);
        banners.getChildAt(0).performClick();
        assertTrue(waitForStart(main.getActivity(), MainLunBoTuDetailActivity.class).getExtras().toString().contains("https://app.lending.example/xsyd.html"));
    }

    @Test
    public void tilesFollowTheLoginAndTheInvestments() throws Exception {
        FragmentMain guest = host(new FragmentMain());
        // The tiles are clicked only after homeIndex is set.
        waitFor(() -> guest.homeIndex != null);
        // As a guest, the recharge tile goes to login and the guide tile opens the guide page.
        guest.layout_cz.performClick();
        waitForStart(guest.getActivity(), LoginActivity.class);
        guest.layout_xsyd.performClick();
        assertEquals("https://app.lending.example/xsyd.html", waitForStart(guest.getActivity(), WbShowActivity.class).getStringExtra("to_url"));

        login("13800000001", "test1234");
        FragmentMain home = host(new FragmentMain());
        // The seeded user has invested, so the guide tile becomes the coupon tile.
        waitFor(() -> "优惠券".equals(home.main_tv_change.getText().toString()));
        home.layout_xsyd.performClick();
        NewHdAwardsActivity awards = open(NewHdAwardsActivity.class, waitForStart(home.getActivity(), NewHdAwardsActivity.class));
        waitFor(() -> "我的奖励".equals(((TextView) awards.findViewById(R.id.title_bar_title_tv)).getText().toString()));
        home.layout_cz.performClick();
        // The recharge screen is expected only after userInfo has loaded.
        waitFor(() -> home.userInfo != null);
        waitForStart(home.getActivity(), UserInfoRechargeActivity.class);
    }

    @Test
    public void theGuideTileOpensTheGuideWhileTheHomeFiguresHaveNotCome() throws Exception {
        login("13800000001", "test1234");
        // The server stops after login, so no home figures arrive before the tile is clicked.
        BackendServer.stop();
        FragmentMain home = host(new FragmentMain());
        // No invested sum has come to pick the tile's page.
        home.layout_xsyd.performClick();
        assertEquals("https://app.lending.example/xsyd.html", waitForStart(home.getActivity(), WbShowActivity.class).getStringExtra("to_url"));
    }
}
