/*
 * Installs the crash handler and holds the shared state that the crash classes read: agent
 * callbacks, harvest controller, config response handler, crash store and the previous default
 * handler. install fills these statics once, copies the crash-report setting into INSTANCE, and
 * only when that setting is on replaces the default uncaught-exception handler with a CrashHandler
 * chained to the earlier one.
 */
package welvilio.crash;

import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.AgentSettings;

import welvilio.com.welvilio.agent.android.harvest.ConfigResponseHandler;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashReporter {

    static final Logger LOG = LogManager.getLogger();

    /**
     * Set on the first install call and never cleared here, so later calls do nothing even with
     * different settings or callbacks.
     */
    private static final AtomicBoolean installed = new AtomicBoolean(false);

    private static AgentSettings agent;
    static ConfigResponseHandler configResponse;
    static CrashStore crashStore;
    static AgentCallbacks agentImpl;
    static HarvestController harvest;

    /**
     * Stays null when no default handler existed, and CrashHandler then chains to nothing.
     */
    Thread.UncaughtExceptionHandler previousHandler;

    static final CrashReporter INSTANCE = new CrashReporter();
    boolean crashReportingEnabled = true;
    boolean uploadOnCrash = true;



    public static void install(AgentSettings settings, AgentCallbacks callbacks) {

        if (installed.compareAndSet(false, true)) {
            agentImpl = callbacks;
            harvest = agentImpl.getHarvestController();
            configResponse = harvest.getConfigResponseHandler();
            agent = settings;


            INSTANCE.crashReportingEnabled = agent.isCrashReportEnabled();
            if (INSTANCE.crashReportingEnabled) {
                // crashStore is assigned only when crash reporting is enabled and stays null
                // otherwise.
                crashStore = harvest.getCrashStore();
                CrashReporter reporter = INSTANCE;
                Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                if (defaultHandler != null) {
                    // Leaves the handler as it is when one of these is already the default, so it
                    // is never chained to itself.
                    if (defaultHandler instanceof CrashHandler) {
                        LOG.debug("Welvilio crash handler already installed.");
                        return;
                    }
                    // Keeps the existing handler so each crash can be passed on to it once Welvilio
                    // has finished.
                    reporter.previousHandler = defaultHandler;
                }
                LOG.debug((new StringBuilder()).append("Installing Welvilio crash handler and chaining ").append(reporter.previousHandler != null ? reporter.previousHandler.getClass().getName() : "null").append(".").toString());
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(reporter, (byte) 0));
            }
        }

    }
}
