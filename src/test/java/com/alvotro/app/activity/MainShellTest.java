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
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alvotro.app.R;
import com.alvotro.app.activity.userinfo.UserInfoSettingActivity;
import com.alvotro.app.activity.userinfo.VersionUpdateActivity;
import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.AppUpdater;
import com.alvotro.apps.PIGApplication;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MainShellTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    @Before
    public void clear() {
        LoginScreens.clearStores();
    }

    private static NewMainActivity main(Intent intent) {
        return Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
    }

    @Test
    public void mineTabSendsALoggedOutUserToLogin() throws Exception {
        NewMainActivity main = main(null);
        main.findViewById(R.id.tab_mine).performClick();
        LoginScreens.waitForStart(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredSessionSendsTheStoredUserToLogin() throws Exception {
        // Stored by an earlier run of the app; this run has no session with the server.
        LoginScreens.storeUser(null);
        NewMainActivity main = main(null);
        main.findViewById(R.id.tab_mine).performClick();
        LoginScreens.waitForStart(main, LoginActivity.class);
        LoginScreens.waitForToast(R.string.session_expired);
        assertEquals(0, UserInfoStore.getInstance(main).getUsers().size());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        NewMainActivity main = main(null);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        assertEquals(main.getString(R.string.string_quit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        SecurityManager before = System.getSecurityManager();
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
            main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            fail("the app exits");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerServerVersionOpensTheUpdateScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        NewMainActivity main = main(null);
        LoginScreens.waitForStart(main, VersionUpdateActivity.class);
        assertEquals("1.0", AppUpdater.newVersion);
        assertEquals("0.9", AppUpdater.currentVersion);
    }

    @Test
    public void sameServerVersionStillUpdatesNowFromTheSettings() throws Exception {
        main(null);
        LoginScreens.waitFor("the version check", () -> PIGApplication.getInstance().sdkReady);
        UserInfoSettingActivity settings = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_dqbb).performClick();
        VersionUpdateActivity update = Robolectric.buildActivity(VersionUpdateActivity.class,
                LoginScreens.waitForStart(settings, VersionUpdateActivity.class)).setup().get();
        LoginScreens.waitFor("the download address", () -> AppUpdater.downloadUrl != null);
        update.findViewById(R.id.retry_task).performClick();
        TextView tip = update.findViewById(R.id.download);
        LoginScreens.waitFor("the download", () -> tip.getText().toString().startsWith("正在下载安装包"));
        update.findViewById(R.id.retry_task).performClick(); // a second tap cancels it
        assertTrue(update.isFinishing());
    }

    @Test
    public void versionsCompareByTheirNumbers() {
        NewMainActivity main = new NewMainActivity();
        assertTrue(main.isVersionOlder("1.2.3", "v1.3"));
        assertTrue(main.isVersionOlder("1.9", "1.10"));
        assertFalse(main.isVersionOlder("1.2", "1.2.1"));
        assertFalse(main.isVersionOlder("2.0", "1.9"));
        assertFalse(main.isVersionOlder("1.0", "beta"));
    }

    @Test
    public void gesturePromptLeadsToGestureSetup() throws Exception {
        NewMainActivity main = main(new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class).putExtra("minesin", 1));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow().findViewById(R.id.ok) != null) dialog.getWindow().findViewById(R.id.cancle).performClick();
        }
        LoginScreens.waitForStart(main, LoginSzCodeActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushMessageIsStoredAndNotified() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory("com.alvotro.app")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"title\":\"新标上线\",\"content\":\"稳盈204期开售\",\"contentType\":\"1\"}");
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("no user stored: the tap opens registration", NewRegisterOneActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i -> "newborrowmessage".equals(i.getAction())));
        // The store keeps the first context it was given (an earlier test's): read through it.
        Field helper = MessageStore.class.getDeclaredField("dbHelper");
        helper.setAccessible(true);
        try (SQLiteDatabase db = ((SQLiteOpenHelper) helper.get(MessageStore.getInstance(app))).getReadableDatabase();
             Cursor row = db.query("message_table", new String[] {"mg_title", "mg_nr"}, null, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("新标上线", row.getString(0));
            assertEquals("稳盈204期开售", row.getString(1));
        }
    }

    @Test
    public void realNameDonePageCountsDownToMain() throws Exception {
        RzTwoActivity done = Robolectric.buildActivity(RzTwoActivity.class).setup().get();
        LoginScreens.waitForStart(done, NewMainActivity.class);
        assertEquals("0秒后", done.countdownText.getText().toString());
        assertTrue(done.isFinishing());
    }
}
