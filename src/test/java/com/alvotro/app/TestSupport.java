/*
 * Shared set-up and helpers for the app's Robolectric tests. Before each test it empties the
 * stored users, gestures and messages, resets two static UI fields and starts BackendServer. After
 * each test it waits for background requests, closes dialogs, popups and every screen opened
 * through open(), and stops the server. The helpers drive screens and the main looper and read the
 * server's log, polling through waitFor.
 */
package com.alvotro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alvotro.app.data.MessageStore;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.SignalCode;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.HttpRequester;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenbevio.pay.utils.MobileSecurePayer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.BackendServer;

/**
 * What the tests share. A test class that extends it starts each test as a fresh start of the app
 * would (no user, gesture or message stored, the app's shared toast and ButterKnife's click
 * debounce as new) with the stand-in server started from its seed, and after each test closes the
 * screens it opened and stops the server.
 */
public class TestSupport {

    /**
     * Every controller that open() made in the current test, so teardown can close them all; it is
     * static because open() is static.
     */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserInfoStore.getInstance(app).clearUsers();
        SignalCodeStore.getInstance(app).clearSignalCodes();
        MessageStore.getInstance(app).clearMessages();
        // Dropping the shared toast makes the app build a new one, so a toast left from an earlier
        // test is not reused.
        ReflectionHelpers.setStaticField(CustomToastHelper.class, "customToast", null);
        // ButterKnife switches this off after a click until the main looper runs its re-enable. A
        // test that ended in between would make the next test lose its first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        BackendServer.start();
    }

    /** Image loads and countdowns still under way would reach the next test's screens. */
    @After
    public void stopServer() throws Exception {
        // a request still on its way ends in this test, not in the next one's set-up
        waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        // Lets the main thread handle what finished requests posted, before the screens go away.
        idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null) popup.dismiss();
        // Each screen is run down in the platform's order, so its pause, stop and destroy code all
        // run.
        for (ActivityController<?> screen : SCREENS) screen.pause().stop().destroy();
        SCREENS.clear();
        idle();
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().stop();
        MobileSecurePayer.answerPaid(false);
        BackendServer.stop();
    }

    /** Starts the screen as the phone would (closed after the test). */
    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass makes the controller build the given class, whatever component the intent
        // named, and it changes the caller's intent in place. A null intent becomes an empty one.
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                (intent == null ? new Intent() : intent).setClass(RuntimeEnvironment.getApplication(), screen));
        SCREENS.add(controller);
        // setup() creates, starts, resumes and shows the screen before it is returned.
        return controller.setup().get();
    }

    /** Hosts the tab in a plain FragmentActivity, as NewMainActivity adds it. */
    public static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = open(FragmentActivity.class);
        // commitNow attaches the fragment at once; the idle that follows runs whatever it posted
        // while starting.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /**
     * Runs the main looper, its clock going on a frame at a time, until the condition holds
     * (requests and the agent run on threads of their own); a condition that throws is not met yet.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round moves the main looper's clock on 20 ms and runs whatever falls due, using
            // a deadline of 30 s of real time.
            idle(20);
            try {
                // A condition that first holds after the third round returns with the looper 60 ms
                // on.
                if (condition.call()) return;
            } catch (RuntimeException notYet) {
                // not there yet
            }
            // Checked after the condition, so a condition met right at the deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle(long millis) {
        // Moves the clock on, so delayed messages due within that time run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, then the main looper runs on (ButterKnife lets the next tap through only then). */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * setText runs the field's text watchers, but no key events are sent.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The rows the list shows, its header and footer left out (it throws while the list has no adapter). */
    public static ListAdapter rows(ListView list) {
        // ListView wraps its adapter in a HeaderViewListAdapter when it has header or footer
        // views; without that wrapper this cast fails.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Waits for the activity to start the screen (other screens it starts meanwhile are passed), and gives its intent. */
    public static Intent waitForStart(Activity activity, Class<?> screen) throws Exception {
        Intent[] next = new Intent[1];
        // Each poll takes one started intent off Robolectric's list, so starts that don't match
        // are used up. An intent without a component throws, which waitFor counts as not yet.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(screen.getName()));
        return next[0];
    }

    public static void waitForToast(int text) throws Exception {
        waitForToast(RuntimeEnvironment.getApplication().getString(text));
    }

    /**
     * Waits for the latest toast to show the text: Robolectric keeps the text that setText(int)
     * gives the app's shared toast, and a toast shown with its first text has that in its own view.
     */
    public static void waitForToast(String text) throws Exception {
        waitFor(() -> {
            String shown = ShadowToast.getTextOfLatestToast();
            // With no recorded text, the R.id.toast_text view is read instead; with no toast at
            // all this throws and waitFor tries again.
            if (shown == null) shown = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
            return text.equals(shown);
        });
    }

    /** Stores the user as logged in on an earlier start: the server has no session for him. */
    public static void storeUser(String id, String phone) {
        UserInfo user = new UserInfo();
        user.setId(id);
        user.setUsername(phone);
        user.setMobilePhone(phone);
        UserInfoStore store = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        store.clearUsers();
        store.addUser(user);
    }

    public static void storeGesture(String code) {
        // The gesture is stored as the drawn cell numbers in a string; drawing 1, 2, 3, 5 gives
        // "1235".
        SignalCodeStore.getInstance(RuntimeEnvironment.getApplication()).addSignalCode(new SignalCode(code, "2024-1-2"));
    }

    /** Logs the user in through the app's login call and stores him, as the login screen does. */
    public static UserInfo login(String phone, String password) throws Exception {
        // The login request is sent with an empty parameter list and its answer body is read
        // through get().
        String body = HttpRequester.postLogin("http://app.service.example/user/login", phone, password,
                new ArrayList<String[]>()).get().getBody();
        UserInfo user = (UserInfo) new JsonParser(body).getObject("returnData", UserInfo.class);
        UserInfoStore store = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        store.clearUsers();
        store.addUser(user);
        return user;
    }

    /** Draws the gesture through the cells (1 to 9, row by row) on the pad in the container, as a finger would. */
    public static void draw(ViewGroup container, int... cells) {
        // Child 0 of the container is taken as the view that follows the finger.
        View path = container.getChildAt(0);
        // Cells are squares a third of the screen width, laid out from the container's top-left
        // corner.
        int size = container.getResources().getDisplayMetrics().widthPixels / 3;
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            // The column comes from the remainder and the row from integer division. With width
            // 720 the size is 240, so cell 5 lies at (360, 360) and cell 9 at (600, 600); the
            // first cell presses down and the rest move.
            x = (cells[i] - 1) % 3 * size + size / 2f;
            y = (cells[i] - 1) / 3 * size + size / 2f;
            path.onTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        path.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The last captcha the SMS stand-in "sent" after the first lines of the server's log, or null. */
    public static String captcha(int logLines) {
        List<String> log = BackendServer.log();
        // Scans back from the newest line down to index logLines. Passing the log's length taken
        // before an action finds only captchas sent since then; 0 searches the whole log.
        for (int i = log.size() - 1; i >= logLines; i--) {
            // Exactly six digits must end the line; the newest match wins.
            Matcher m = Pattern.compile("^SMS to .*: captcha (\\d{6})$").matcher(log.get(i));
            if (m.find()) return m.group(1);
        }
        return null;
    }

    /** How many requests for the path the server has answered so far. */
    public static int requests(String path) {
        int count = 0;
        // Starts empty, so an answer on the first line never counts.
        String request = "";
        for (String line : BackendServer.log()) {
            // An answer line counts when the line before it contains "/" + path + " ". After "POST
            // /user/login HTTP" and "  -> 200", both requests("login") and requests("user/login")
            // give 1.
            if (line.startsWith("  -> ") && request.contains("/" + path + " ")) count++;
            request = line;
        }
        return count;
    }

    /** Robolectric's WebView posts nothing; this keeps what the app posted, as the escrow's page would get it. */
    @Implements(WebView.class)
    public static class PostedWebView extends ShadowWebView {
        public String url;
        public String postData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            this.postData = new String(postData);
        }
    }

    /** What the escrow screen posted to the page in its WebView, once our server answered. */
    public static PostedWebView posted(Activity screen) throws Exception {
        // The cast to PostedWebView works only where this shadow is registered.
        PostedWebView web = Shadow.extract(screen.findViewById(R.id.wv_addcard));
        // Set by postUrl once the app has posted the form; the WebView must also be showing.
        waitFor(() -> web.url != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wv_addcard).getVisibility());
        return web;
    }
}
