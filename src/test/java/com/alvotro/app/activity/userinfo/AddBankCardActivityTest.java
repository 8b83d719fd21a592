/*
 * Checks the add-bank-card screen for two stored users. For a user without a bound card, the
 * screen shows its WebView once the view with the raw id has been hidden. For a user with a card
 * already bound, the screen shows a toast and finishes.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest extends TestSupport {

    @Test
    public void theCustodyPageIsPostedInTheWebViewUnlessACardIsBound() throws Exception {
        storeUser("1002", "13800000002");
        final AddBankCardActivity activity = open(AddBankCardActivity.class);
        // Robolectric's WebView loads nothing: the bank's page itself is the outside service.
        waitFor(() -> activity.findViewById(2131427492).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        // storeUser decides which user the next open sees, so the second screen takes the
        // already-bound path.
        storeUser("1001", "13800000001");
        final AddBankCardActivity bound = open(AddBankCardActivity.class);
        waitFor(bound::isFinishing);
        assertEquals(bound.getString(R.string.error_bandcard_already_binded), ShadowToast.getTextOfLatestToast());
    }
}
