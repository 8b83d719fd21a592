package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvotro.app.R;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/** What the mine screens' tests share: the stored user, and waiting for the server's replies. */
final class MineScreens {

    /** Stores the seeded user 1001 as the app does after login. */
    static void storeUser() {
        UserInfoStore store = UserInfoStore.getInstance(RuntimeEnvironment.getApplication());
        store.clearUsers();
        UserInfo user = new UserInfo();
        user.setId("1001");
        user.setUsername("13800000001");
        user.setMobilePhone("13800000001");
        user.setRealName("张三");
        store.addUser(user);
    }

    /**
     * The text of the last toast: the app's shared toast takes a re-shown message through
     * setText, which Robolectric keeps itself; a first showing has it in the toast's own view.
     */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        View view = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text != null || view == null ? text : ((TextView) view).getText().toString();
    }

    /** Runs the main looper until the condition holds (a request's reply runs there), 10 s at most. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
