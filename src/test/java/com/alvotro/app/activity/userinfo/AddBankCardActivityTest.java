package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alvotro.app.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddBankCardActivityTest {

    /** Started inside the test, so its TLS comes from the provider the app's client uses too. */
    @Before
    public void startServer() throws Exception {
        BackendServer.start();
    }

    @After
    public void closeScreens() {
        Phone.closeScreens();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Test
    public void theCustodyPageIsPostedInTheWebViewUnlessACardIsBound() throws Exception {
        Phone.logIn("1002", "13800000002");
        final AddBankCardActivity activity = Phone.open(Robolectric.buildActivity(AddBankCardActivity.class));
        // Robolectric's WebView loads nothing: the bank's page itself is the outside service.
        Phone.waitFor("the page posted", () -> activity.findViewById(2131427492).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.webView.getVisibility());

        Phone.logIn();
        final AddBankCardActivity bound = Phone.open(Robolectric.buildActivity(AddBankCardActivity.class));
        Phone.waitFor("the screen closed", bound::isFinishing);
        assertEquals(bound.getString(R.string.error_bandcard_already_binded), ShadowToast.getTextOfLatestToast());
    }
}
