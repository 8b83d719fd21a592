/*
 * Taps each contact row of the contact screen in turn and checks what it starts: a dial intent,
 * the feedback screen, nothing for the online service row, and the QR-code screen, which is then
 * opened and closed. getNextStartedActivity removes each intent it returns, so every check sees
 * only what the latest tap started.
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.checkpic.UserInfoFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserInfoContactUsActivityTest extends TestSupport {

    @Test
    public void eachWayToReachUsOpensItsScreen() {
        UserInfoContactUsActivity activity = open(UserInfoContactUsActivity.class);

        activity.findViewById(R.id.userinfo_contact_us_tel).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialler and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        activity.findViewById(R.id.userinfo_feedback_layout).performClick();
        assertEquals(UserInfoFeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // No chat service is reachable here, so the online service row opens nothing.
        activity.findViewById(R.id.userinfo_contact_us_service).performClick();
        // Null shows this tap started nothing, since every earlier intent was already taken.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.userinfo_contact_us_gzh).performClick();
        Intent qrCode = shadowOf(activity).getNextStartedActivity();
        UserInfoGzhEwmActivity gzh = open(UserInfoGzhEwmActivity.class, qrCode);
        gzh.findViewById(R.id.ewm_close).performClick();
        // The close control finishes the QR-code screen.
        assertTrue(gzh.isFinishing());
    }
}
