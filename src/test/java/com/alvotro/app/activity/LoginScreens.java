package com.alvotro.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alvotro.app.R;
import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.SignalCode;
import com.alvotro.app.entity.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.BackendServer;

/** What the login area's tests share: waiting for replies, typing, drawing, and the SMS log. */
final class LoginScreens {

    /** Runs the main looper until the condition holds (the requests run on their own thread). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another one, and returns that one's intent. */
    static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor("a screen started from " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static String started(Activity activity) throws Exception {
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Waits for the activity to start the screen (other screens it starts meanwhile are passed). */
    static Intent waitForStart(Activity activity, Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName() + " started", () -> {
            next[0] = shadowOf(activity).getNextStartedActivity();
            return next[0] != null && next[0].getComponent().getClassName().equals(screen.getName());
        });
        return next[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for the toast with the text of the string resource. */
    static void waitForToast(int text) throws Exception {
        String expected = RuntimeEnvironment.getApplication().getString(text);
        waitFor("the toast " + expected, () -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && (expected.equals(ShadowToast.getTextOfLatestToast())
                    || expected.equals(((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString()));
        });
    }

    /** Draws the gesture through the cells (1 to 9, row by row) on the pad in the container. */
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

    /** The last captcha the SMS stand-in "sent". */
    static String lastCaptcha() {
        List<String> log = BackendServer.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            Matcher m = Pattern.compile("^SMS to .*: captcha (\\d{6})$").matcher(log.get(i));
            if (m.find()) return m.group(1);
        }
        throw new AssertionError("no captcha in the server log");
    }

    /** No user, gesture or message stored (the stores are kept across tests). */
    static void clearStores() {
        Context app = RuntimeEnvironment.getApplication();
        UserInfoStore.getInstance(app).clearUsers();
        SignalCodeStore.getInstance(app).clearSignalCodes();
        MessageStore.getInstance(app).clearMessages();
    }

    /** The seeded user stored as a login stores it, with a gesture code when one is given. */
    static void storeUser(String gesture) {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo user = new UserInfo();
        user.setId("1001");
        user.setMobilePhone("13800000001");
        UserInfoStore.getInstance(app).addUser(user);
        if (gesture != null) SignalCodeStore.getInstance(app).addSignalCode(new SignalCode(gesture, "2024-1-2"));
    }
}
