/*
 * Logs a user in, opens the account overview and checks each figure the screen formats from the
 * account data. It then taps a question-mark icon and reads the tip in the popup it opens.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewAccountOverviewActivityTest extends TestSupport {

    @Test
    public void overviewShowsTheUsersFiguresAndExplainsThem() throws Exception {
        login("13800000001", "test1234");
        NewAccountOverviewActivity overview = open(NewAccountOverviewActivity.class);
        // The figures arrive asynchronously; text in tv_usered_profit is taken as the sign that
        // the response has been applied.
        waitFor(() -> overview.tv_usered_profit.length() > 0);
        assertEquals(overview.getString(R.string.username_manager), ((TextView) overview.findViewById(R.id.common_header_title)).getText().toString());
        assertEquals("¥2000.00元", overview.tv_zhye.getText().toString());
        assertEquals("¥5000.00元", overview.tv_dsbj.getText().toString());
        assertEquals("¥48.00元", overview.tv_dslx.getText().toString());
        // Total profit: interest received and due; total assets: balance, frozen, principal and interest due.
        assertEquals("¥48.00元", overview.tv_total.getText().toString());
        // 7048.00 = balance 2000.00 + principal due 5000.00 + interest due 48.00, with nothing
        // frozen. Total profit 48.00 is the interest due, with none received yet.
        assertEquals("¥7048.00元", overview.tv_account_total_profit.getText().toString());
        assertEquals("¥0.00元", overview.tv_usered_profit.getText().toString());
        assertEquals("已省0.00元", overview.tv_account_withdraw_cash.getText().toString());

        tap(overview.wenhao2);
        // The tip appears in a PopupWindow, not a dialog, so it is read from the latest popup's
        // content view.
        TextView tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_alert_tips);
        assertEquals(overview.getString(R.string.usered_tips_two), tip.getText().toString());
    }
}
