package com.alvotro.app.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.HttpRequester;
import com.alvotro.app.utils.CustomToastHelper;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** What the money screens' tests share: a logged-in user, waiting for replies, the posted form. */
public final class MoneyTestSupport {

    /** Robolectric's WebView posts nothing; this keeps what the app posted, as the page would get it. */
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

    /** Logs the seeded user in through the app's own login request and stores it as the login screen does. */
    public static void login(String id, String phone, String password) throws Exception {
        HttpRequester.postLogin("http://app.service.example/user/login", phone, password, new ArrayList<String[]>()).get();
        UserInfoStore users = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        users.clearUsers();
        UserInfo user = new UserInfo();
        user.setId(id);
        users.addUser(user);
    }

    /**
     * The shared toast starts afresh and no user is stored, as at a new start; ButterKnife's
     * click debounce, whose re-enabling a test's looper reset drops, is on again.
     */
    public static void reset() {
        UserInfoStore.getInstance(RuntimeEnvironment.getApplication()).clearUsers();
        ReflectionHelpers.setStaticField(CustomToastHelper.class, "customToast", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A tap, then the main looper runs on (ButterKnife lets the next tap through only then). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
