/*
 * Exercises the coupon-code screen: coupon info and banner load, an empty code is refused on the
 * spot, and a code is redeemed once for its prize and refused when sent again. The banner opens
 * its detail page, and a second test checks the used-rewards tab. waitForRewards hosts a reward
 * tab fragment through host and polls its list until rows reports the expected count, so both
 * tests read what the server holds for the stored user.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.userinfo.fragment.UnusedRewardFragment;
import com.alvotro.app.activity.userinfo.fragment.UsedRewardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CouponCodeActivityTest extends TestSupport {

    @Test
    public void aCodeIsExchangedOnceForItsPrize() throws Exception {
        storeUser("1001", "13800000001");
        final CouponCodeActivity activity = open(CouponCodeActivity.class);
        // couponInfo is set only when the server's reply arrives, so the banner is checked after
        // it.
        waitFor(() -> activity.couponInfo != null);
        assertEquals(View.VISIBLE, activity.bannerImage.getVisibility());

        activity.findViewById(R.id.exchange).performClick();
        // No wait is needed: an empty code is answered locally with a message and no request.
        assertEquals(activity.getString(R.string.inputIconNumber_is_null), activity.resultText.getText().toString());

        ((TextView) activity.findViewById(R.id.et_coupon)).setText("PIGGY2016");
        activity.findViewById(R.id.exchange).performClick();
        // The loading dialog shows first; the prize dialog is the one with the message.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您本次兑换10元现金券", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        // The prize joins the two unused rewards of the seed.
        waitForRewards(UnusedRewardFragment.newInstance(""), 3);

        // The same code is still in the field. The wait below ignores both empty text and the
        // empty-code message left earlier, so only the server's refusal ends it.
        activity.findViewById(R.id.exchange).performClick();
        waitFor(() -> activity.resultText.getText().length() > 0
                && !activity.resultText.getText().toString().equals(activity.getString(R.string.inputIconNumber_is_null)));
        assertEquals("您已兑换过该口令", activity.resultText.getText().toString());

        // The banner opens its page, the header link the rules.
        activity.bannerImage.performClick();
        Intent banner = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainLunBoTuDetailActivity.class.getName(), banner.getComponent().getClassName());
        // The detail screen gets its page address under the lunbourl extra.
        assertEquals("https://app.lending.example/couponcode.html", banner.getStringExtra("lunbourl"));
    }

    @Test
    public void theUsedTabListsTheUsedReward() throws Exception {
        storeUser("1001", "13800000001");
        waitForRewards(UsedRewardFragment.newInstance(""), 1);
    }

    /** Hosts the reward tab as the rewards screen does, and waits for it to list that many rewards. */
    private static void waitForRewards(Fragment tab, int count) throws Exception {
        // getView is non-null only once host has attached the fragment.
        ListView list = host(tab).getView().findViewById(R.id.list);
        waitFor(() -> rows(list).getCount() == count);
    }
}
