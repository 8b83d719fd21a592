/*
 * Exercises the main shell and the screens it hands off to, such as login, the update screen,
 * gesture setup and the push notification path. Most tests open a screen, trigger one action and
 * wait for the next start. Some reach into the process: one replaces the security manager to catch
 * System.exit, and another reads the message store's private database helper by reflection. Static
 * state, such as AppUpdater's fields and the store singletons, carries over between tests, and the
 * checks allow for it.
 */
package com.alvotro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alvotro.app.R;
import com.alvotro.app.TestSupport;
import com.alvotro.app.activity.userinfo.UserInfoSettingActivity;
import com.alvotro.app.activity.userinfo.VersionUpdateActivity;
import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.AppUpdater;
import com.alvotro.apps.PIGApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainShellTest extends TestSupport {

    @Test
    public void mineTabSendsALoggedOutUserToLogin() throws Exception {
        NewMainActivity main = open(NewMainActivity.class);
        // No user is stored in this test, so the tab is refused; the shell starts login and
        // finishes itself.
        main.findViewById(R.id.tab_mine).performClick();
        waitForStart(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredSessionSendsTheStoredUserToLogin() throws Exception {
        // Stored by an earlier run of the app; this run has no session with the server.
        storeUser("1001", "13800000001");
        NewMainActivity main = open(NewMainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        waitForStart(main, LoginActivity.class);
        waitForToast(R.string.session_expired);
        // Besides the toast, the stored user is removed, which leaves the user store empty.
        assertEquals(0, UserInfoStore.getInstance(main).getUsers().size());
    }

    @Test
    public void aRecreatedMainScreenShowsOneTabAtATime() throws Exception {
        ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class).setup();
        // Recreating the activity restores the fragments the FragmentManager kept. The count below
        // checks that switching tabs afterwards does not leave a restored tab visible next to the
        // new one.
        screen.recreate();
        screen.get().findViewById(R.id.tab_found).performClick();
        idle();
        int shown = 0;
        for (Fragment tab : screen.get().getSupportFragmentManager().getFragments()) {
            // The fragment manager's list can hold null entries, so they are skipped.
            if (tab != null && tab.isVisible()) shown++;
        }
        assertEquals(1, shown);
        screen.pause().stop().destroy();
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        NewMainActivity main = open(NewMainActivity.class);
        // The first press is consumed: it shows the quit hint and does not finish the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(main.getString(R.string.string_quit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // System.exit would end the test JVM, so this manager throws from checkExit and turns the
        // exit into a catchable exception that carries its status. checkPermission is left empty
        // so that installing and later restoring the manager is not itself refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A second press right after the first falls inside the two-second window, so the
            // shell finishes and calls System.exit(0).
            main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            fail("the app exits");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restoring the earlier manager in finally keeps later tests from inheriting the
            // throwing one.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerServerVersionOpensTheUpdateScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed version name to 0.9 makes the server's 1.0 the newer one, which
        // the shell acts on when it opens.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        NewMainActivity main = open(NewMainActivity.class);
        waitForStart(main, VersionUpdateActivity.class);
        // The updater's static fields keep the two versions that were compared.
        assertEquals("1.0", AppUpdater.newVersion);
        assertEquals("0.9", AppUpdater.currentVersion);
    }

    @Test
    public void sameServerVersionStillUpdatesNowFromTheSettings() throws Exception {
        open(NewMainActivity.class);
        // Settings is opened only after the application reports sdkReady.
        waitFor(() -> PIGApplication.getInstance().sdkReady);
        UserInfoSettingActivity settings = open(UserInfoSettingActivity.class);
        settings.findViewById(R.id.layout_dqbb).performClick();
        VersionUpdateActivity update = open(VersionUpdateActivity.class, waitForStart(settings, VersionUpdateActivity.class));
        // The download URL comes back from the version request later; the retry button is tapped
        // only once it is set.
        waitFor(() -> AppUpdater.downloadUrl != null);
        update.findViewById(R.id.retry_task).performClick();
        TextView tip = update.findViewById(R.id.download);
        waitFor(() -> tip.getText().toString().startsWith("正在下载安装包"));
        update.findViewById(R.id.retry_task).performClick(); // a second tap cancels it
        assertTrue(update.isFinishing());
    }

    @Test
    public void versionsCompareByTheirNumbers() {
        // isVersionOlder needs no lifecycle, so a bare instance is enough.
        NewMainActivity main = new NewMainActivity();
        // The cases fix the comparison. 1.2.3 against v1.3 is decided at the second part (2 < 3),
        // and 1.9 against 1.10 is decided by number, 9 < 10, not as text. 1.2 against 1.2.1 makes
        // the shorter one older. A version with no numbers, such as beta, does not count as newer
        // than 1.0.
        assertTrue(main.isVersionOlder("1.2.3", "v1.3"));
        assertTrue(main.isVersionOlder("1.9", "1.10"));
        assertTrue(main.isVersionOlder("1.2", "1.2.1"));
        assertFalse(main.isVersionOlder("2.0", "1.9"));
        assertFalse(main.isVersionOlder("1.0", "beta"));
    }

    @Test
    public void gesturePromptLeadsToGestureSetup() throws Exception {
        // The minesin extra makes the shell show its gesture prompt dialog when it opens.
        NewMainActivity main = open(NewMainActivity.class, new Intent().putExtra("minesin", 1));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The prompt is found among the shown dialogs by its ok view. Its cancle button is the
            // one clicked, and the test expects gesture setup to start after it.
            if (dialog.getWindow().findViewById(R.id.ok) != null) dialog.getWindow().findViewById(R.id.cancle).performClick();
        }
        waitForStart(main, LoginSzCodeActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushMessageIsStoredAndNotified() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A push arrival is simulated by broadcasting the push library's message-received action
        // with the app's category and a JSON extra holding title, content and contentType.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.alvotro.app")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"title\":\"新标上线\",\"content\":\"稳盈204期开售\",\"contentType\":\"1\"}");
        app.sendBroadcast(push);
        idle();

        // Notification id 0 is the one checked; its content intent is read, not sent.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("no user stored: the tap opens registration", NewRegisterOneActivity.class.getName(), tap.getComponent().getClassName());
        // The receiver also broadcasts the newborrowmessage action, found among all recorded
        // broadcasts.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "newborrowmessage".equals(i.getAction())));
        // The store keeps the first context it was given (an earlier test's): read through it.
        Field helper = MessageStore.class.getDeclaredField("dbHelper");
        // dbHelper is private; setAccessible lets the test open the same database the store wrote
        // to.
        helper.setAccessible(true);
        // try-with-resources closes the cursor and the database even when an assert inside fails.
        try (SQLiteDatabase db = ((SQLiteOpenHelper) helper.get(MessageStore.getInstance(app))).getReadableDatabase();
             Cursor row = db.query("message_table", new String[] {"mg_title", "mg_nr"}, null, null, null, null, null)) {
            // moveToFirst returns false on an empty table, so the test fails here if nothing was
            // stored.
            assertTrue(row.moveToFirst());
            assertEquals("新标上线", row.getString(0));
            assertEquals("稳盈204期开售", row.getString(1));
        }
    }

    @Test
    public void realNameDonePageCountsDownToMain() throws Exception {
        RzTwoActivity done = open(RzTwoActivity.class);
        // The page starts main when its countdown reaches zero, and by then its text reads 0
        // seconds.
        waitForStart(done, NewMainActivity.class);
        assertEquals("0秒后", done.countdownText.getText().toString());
        assertTrue(done.isFinishing());
    }
}
