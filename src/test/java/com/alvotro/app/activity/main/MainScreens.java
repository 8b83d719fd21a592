package com.alvotro.app.activity.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.http.HttpRequester;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.apps.PIGApplication;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** What the main area's tests share: hosting a tab, waiting for replies, logging in. */
final class MainScreens {

    /** Hosts the tab in a plain FragmentActivity, as NewMainActivity adds it. */
    static <T extends Fragment> T host(T fragment) throws Exception {
        // Butterknife's debounce is one flag for the process, opened again by a post that an
        // earlier test may have ended before it ran; a new process starts with it open.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    /**
     * Runs the main looper, its clock going on a frame at a time so that views are laid out, until
     * the condition holds (replies come on the request threads).
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Boolean met;
            try {
                met = condition.call();
            } catch (RuntimeException notYet) {
                met = false;
            }
            if (met) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Logs the seeded user in through the app's login call and stores him, as the login screen does. */
    static UserInfo logIn() throws Exception {
        String body = HttpRequester.postLogin("http://app.service.example/user/login", "13800000001", "test1234",
                new ArrayList<String[]>()).get().getBody();
        UserInfo user = (UserInfo) new JsonParser(body).getObject("returnData", UserInfo.class);
        UserInfoStore store = UserInfoStore.getInstance(PIGApplication.getInstance());
        store.clearUsers();
        store.addUser(user);
        return user;
    }

    /** The screen the tab started last, which must be of that class. */
    static Intent next(Fragment fragment, Class<?> screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertTrue("nothing started", intent != null);
        org.junit.Assert.assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The text of the app's shared toast as last shown. */
    static String toastText() {
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast()
                .getView().findViewById(com.alvotro.app.R.id.toast_text)).getText().toString();
    }
}
