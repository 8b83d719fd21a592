package com.alvotro.app.activity.userinfo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.UserInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.server.BackendServer;

/**
 * What the account screens' tests share: the seeded user logged in as the login screen leaves
 * it, and waiting for a server reply to reach the screen.
 */
final class Phone {

    static final String USER_ID = "1001";
    static final String USER_PHONE = "13800000001";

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
