package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.BackendServer;

/**
 * What the account screens' tests share: the seeded user logged in as the login screen leaves
 * it, and waiting for a server reply to reach the screen.
 */
final class Phone {

    static final String USER_ID = "1001";
    static final String USER_PHONE = "13800000001";

    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    /** Starts the screen as the phone would, to be closed by closeScreens. */
    static <T extends Activity> T open(ActivityController<T> screen) {
        SCREENS.add(screen);
        return screen.setup().get();
    }

    /**
     * Closes the dialogs and popup left open and takes the opened screens through the rest of
     * their life, so their countdowns stop and the agent's screen records end, before the next test.
     */
    static void closeScreens() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null) popup.dismiss();
        for (ActivityController<?> screen : SCREENS) screen.pause().stop().destroy();
        SCREENS.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The seed's first user stored as logged in. */
    static void logIn() {
        logIn(USER_ID, USER_PHONE);
    }

    static void logIn(String id, String phone) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setUsername(phone);
        user.setMobilePhone(phone);
        UserInfoStore store = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        store.clearUsers();
        store.addUser(user);
    }

    /** How many requests for the path the server has answered so far. */
    static int requests(String path) {
        int count = 0;
        String request = "";
        for (String line : BackendServer.log()) {
            if (line.startsWith("  -> ") && request.contains("/" + path + " ")) count++;
            request = line;
        }
        return count;
    }

    /** Draws the gesture through the cells (1 to 9, row by row) on the pad in the container, as a finger would. */
    static void draw(ViewGroup container, int... cells) {
        View path = container.getChildAt(0);
        int size = container.getResources().getDisplayMetrics().widthPixels / 3;
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = (cells[i] - 1) % 3 * size + size / 2f;
            y = (cells[i] - 1) / 3 * size + size / 2f;
            path.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        path.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
