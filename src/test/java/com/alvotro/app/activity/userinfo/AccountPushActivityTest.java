/*
 * Tests the account push settings screen. open starts it and waits for its initialized flag. The
 * test stores a user, reads the settings the server returns, then changes the spinner, the days
 * and the switch. It waits until the save request shows in the server log, then reopens the screen
 * to check that each change came back from the server and that the switch can turn the settings on
 * again.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvotro.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountPushActivityTest extends TestSupport {

    private static AccountPushActivity open() throws Exception {
        final AccountPushActivity activity = open(AccountPushActivity.class);
        // Assertions read the views only after initialized is set, not their state before the
        // settings load.
        waitFor(() -> activity.initialized);
        return activity;
    }

    @Test
    public void settingsAreReadFromTheServerAndEachChangeIsSavedThere() throws Exception {
        storeUser("1001", "13800000001");
        AccountPushActivity activity = open();
        assertEquals(View.VISIBLE, activity.account_vis_or_invis.getVisibility());
        assertEquals("0", activity.tv_type_per.getText().toString());

        activity.spinner1.setSelection(2);
        activity.tv_type_per.setText("1000");
        // 1000 days typed are cut back to 360.
        assertEquals("clamped to a year", "360", activity.tv_type_per.getText().toString());
        activity.push_new_three.performClick();
        assertEquals(View.GONE, activity.account_vis_or_invis.getVisibility());
        // The save happens asynchronously, so it is confirmed by its request appearing in the
        // server log rather than by the view.
        waitFor(() -> BackendServer.log().toString().contains("typeid=6"));

        AccountPushActivity again = open();
        // The pattern matches a days parameter with no value, one followed at once by a comma or a
        // closing brace, on any updateBySendNew request.
        assertFalse("opening the screen sends no empty days over the stored ones", BackendServer.log().stream()
                .anyMatch(line -> line.contains("updateBySendNew") && line.matches(".*days=[,}].*")));
        assertEquals(View.GONE, again.account_vis_or_invis.getVisibility());
        assertTrue("the switch stays to be turned on again", again.push_new_three.isShown());
        assertEquals(2, again.spinner1.getSelectedItemPosition());
        assertEquals("360", again.tv_type_per.getText().toString());
        again.push_new_three.performClick();
        assertEquals(View.VISIBLE, again.account_vis_or_invis.getVisibility());
    }
}
