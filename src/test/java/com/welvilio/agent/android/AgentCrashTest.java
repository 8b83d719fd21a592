/*
 * Tests that an uncaught exception on a background thread, while the phone has no active network,
 * makes the agent exit and leaves exactly one record in the "WelvilioCrashStore" preferences. It
 * then checks that the next start, with the network back, sends that record in its config request
 * and afterwards empties the store. After each test the clock moves on a second and the agent
 * exits, so no agent is left running.
 */
package com.welvilio.agent.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvotro.app.TestSupport;
import com.welvilio.sdk.proto.PBSDKData;
import com.welvilio.sdk.proto.PBSDKTransfer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import standin.server.CollectorEndpoints;
import standin.phone.Phone;

/**
 * In a class loader of its own (instrumentedPackages only sets it apart): the agent installs its
 * crash handler once per process, for the first agent started.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = Phone.Memory.class, instrumentedPackages = "welvilio.crash")
public class AgentCrashTest extends TestSupport {

    @After
    public void exit() {
        AgentDevice.pass(Duration.ofSeconds(1));
        Agent.getImpl().exitAgent();
    }

    @Test
    public void crashWithoutNetworkIsStoredAndSentAtTheNextStart() throws Exception {
        AgentDevice.startAgent();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The saved NetworkInfo is put back before the restart; null here makes the phone report
        // no active network while the crash happens.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // The thread has no handler of its own, so its exception goes to the process's default
        // uncaught-exception handler, where the agent's crash handler sits.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("balance lost");
        });
        thread.start();
        // The dying thread runs the uncaught-exception handler before it ends, so once join
        // returns the crash is already handled.
        thread.join();
        assertFalse("the agent exits after a crash", Welvilio.enabled());
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("WelvilioCrashStore", 0).getAll().size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Counting before the restart lets the wait below tell the new start's request apart from
        // the older ones.
        int before = CollectorEndpoints.configRequests().size();
        AgentDevice.startAgent();
        waitFor(() -> CollectorEndpoints.configRequests().size() > before);
        List<PBSDKTransfer.ConfigRequest> requests = CollectorEndpoints.configRequests();
        PBSDKData.CrashLog crash = requests.get(requests.size() - 1).getCrashInfos(0);
        assertEquals("IllegalStateException", crash.getExceptionName());
        // The cause text ends with the class name and the message joined by a colon with no space.
        assertTrue(crash.getCausedBy(), crash.getCausedBy().endsWith("java.lang.IllegalStateException:balance lost"));
        // The store empties some time after the send, so this waits rather than asserting at once.
        waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("WelvilioCrashStore", 0).getAll().isEmpty());
    }
}
