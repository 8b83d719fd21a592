package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountPushActivityTest {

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

    @Before
    public void logIn() {
        Phone.logIn();
    }

    private static AccountPushActivity open() throws Exception {
        final AccountPushActivity activity = Phone.open(Robolectric.buildActivity(AccountPushActivity.class));
        Phone.waitFor("the settings read", () -> activity.initialized);
        return activity;
    }

    @Test
    public void settingsAreReadFromTheServerAndEachChangeIsSavedThere() throws Exception {
        AccountPushActivity activity = open();
        assertEquals(View.VISIBLE, activity.account_vis_or_invis.getVisibility());
        assertEquals("0", activity.tv_type_per.getText().toString());

        activity.spinner1.setSelection(2);
        activity.tv_type_per.setText("1000");
        assertEquals("clamped to a year", "360", activity.tv_type_per.getText().toString());
        activity.push_new_three.performClick();
        assertEquals(View.GONE, activity.account_vis_or_invis.getVisibility());
        Phone.waitFor("the changes sent", () -> BackendServer.log().toString().contains("typeid=6"));

        AccountPushActivity again = open();
        assertEquals(View.GONE, again.account_vis_or_invis.getVisibility());
        assertTrue("the switch stays to be turned on again", again.push_new_three.isShown());
        assertEquals(2, again.spinner1.getSelectedItemPosition());
        assertEquals("360", again.tv_type_per.getText().toString());
    }
}
