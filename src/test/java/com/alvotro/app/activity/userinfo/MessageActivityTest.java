/*
 * Checks the system-mail screen against the server. It verifies that mails load with HTML entities
 * decoded, and that tapping a row opens the mail's detail and marks it read. It also checks that
 * marking all read disables the action and that the server keeps this. open counts requests to
 * user/newQuerySysMails and waits for two more, the first load and the list's refresh, so a test
 * sees the screen only after both replies. A read mail carries status "3".
 */
package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvotro.app.TestSupport;
import com.alvotro.app.entity.NewQuerySysMails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest extends TestSupport {

    /** The first page is shown, then pulled again by the list's refresh. */
    private static MessageActivity open() throws Exception {
        // before is taken on each call, so open works again at the end, when earlier requests are
        // already counted: 0 then 2 on the first call, 2 then 4 on the second.
        final int before = requests("user/newQuerySysMails");
        final MessageActivity activity = open(MessageActivity.class);
        waitFor(() -> requests("user/newQuerySysMails") == before + 2 && activity.mails.size() > 0);
        return activity;
    }

    @Test
    public void mailsAreListedOpenedAndAllMarkedRead() throws Exception {
        storeUser("1001", "13800000001");
        MessageActivity activity = open();
        TextView markAll = activity.getNavigation().getRightTxt();
        assertTrue("unread mails can be marked", markAll.isEnabled());
        int count = activity.mails.size();
        for (NewQuerySysMails mail : activity.mails) {
            // HTML entities in a mail are shown as the characters they stand for.
            if ("502".equals(mail.getId())) assertEquals("稳盈202期回款&收益 <1048.00元> 已到账。", mail.getContent());
        }

        // A tap opens the mail (the tag is the mail the row shows) and marks it read.
        activity.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        activity.listView.layout(0, 0, 480, 800);
        // Header views come first among the positions, so the first mail row's position equals the
        // header count.
        int row = activity.listView.getHeaderViewsCount();
        activity.listView.performItemClick(activity.listView.getChildAt(row), row, 0);
        assertEquals("3", activity.mails.get(0).getStatus());
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyMessageDetailActivity.class.getName(), detail.getComponent().getClassName());

        markAll.performClick();
        // The action is disabled as soon as it is tapped, before the server answers; the wait then
        // polls until every mail has status "3".
        assertFalse(markAll.isEnabled());
        waitFor(() -> {
            for (NewQuerySysMails mail : activity.mails) if (!"3".equals(mail.getStatus())) return false;
            return true;
        });

        // The server keeps it: opened again, nothing is left to mark.
        MessageActivity again = open();
        // A fresh screen loaded from the server lists the same mails with nothing left unread.
        assertEquals(count, again.mails.size());
        assertFalse(again.getNavigation().getRightTxt().isEnabled());
    }
}
