/*
 * Builds and owns the agent's runtime. The constructor wires up config fetching, crash capture,
 * network hooking, a handler thread for activity events, a worker thread, pinging, battery and
 * optional location collection, and foreground listeners, and then initialize() registers the
 * instance and may start it. Much of the state is static (context, settings, harvest controller,
 * net hook and its enabled flag), so threads and tasks in the package read it directly. InitThread
 * finishes startup by filling messageHandler and uiCallbacks. exitAgent() tears the same pieces
 * down under a static lock.
 */
package welvilio.com.welvilio.agent.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import welvilio.com.welvilio.agent.android.harvest.ActivityResultCollector;
import welvilio.com.welvilio.agent.android.harvest.AppVersionInfo;
import welvilio.com.welvilio.agent.android.harvest.ConfigResponseHandler;
import welvilio.com.welvilio.agent.android.harvest.DeviceStateCollector;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;
import welvilio.com.welvilio.agent.android.harvest.UploadDataSender;
import welvilio.com.welvilio.agent.android.harvest.UploadResponseHandler;
import welvilio.com.welvilio.agent.android.util.Stats;
import welvilio.com.welvilio.agent.android.util.UiCallbacks;
import welvilio.crash.CrashReporter;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;
import welvilio.foreground.AgentLifecycleListener;
import welvilio.foreground.AgentStateListener;
import welvilio.foreground.ForegroundMonitor;
import welvilio.foreground.ForegroundState;
import welvilio.foreground.ForegroundTracker;
import welvilio.net.NetHookCapturer;

import com.welvilio.agent.android.Agent;
import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.AgentSettings;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.util.NativeTcpPing;

import java.net.MalformedURLException;
import java.text.MessageFormat;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class AgentImpl implements AgentLifecycleListener, AgentStateListener, AgentCallbacks {
    /**
     * Order matters here. harvestController must exist before ConfigThread is built, because its
     * constructor reads it through getHarvestController(). workHandler needs handlerThread's
     * looper, which is available only after the thread has started. If the net hook fails here,
     * netHookEnabled is cleared and exitAgent() runs during construction, and initialize() then
     * skips Agent.start().
     */
    private AgentImpl(Context self, AgentSettings config) throws MalformedURLException {
        // Any context that is not an Application is replaced by its application context, so the
        // static appContext never holds an Activity or Service.
        if (!(self instanceof Application)) {
            self = self.getApplicationContext();
        }
        appContext = self;
        agentConfig = config;

        harvestController = new HarvestController(this);
        ConfigThread = new ConfigThread(this);
        ConfigThread.start();

        // activityTracker and the crash reporter are created only when monitoring is enabled;
        // otherwise activityTracker stays null.
        if (config.isMonitorEnabled()) {
            activityTracker = new ActivityResultCollector(this);
            CrashReporter.install(agentConfig, this);
        }

        handlerThread = new HandlerThread("WelvilioHandlerThread");
        handlerThread.start();

        this.workHandler = new ActivityHandler(this, handlerThread.getLooper());
        Runtime.getRuntime().addShutdownHook(new ShutdownThread(this));

        // When the settings defer the net hook, InitThread installs it later instead of here.
        if (config.isMonitorEnabled() && !agentConfig.isNetHookDeferred()) {
            AgentImpl.netHook = new NetHookCapturer(this, agentConfig);
            if (!AgentImpl.netHook.isHooked()) {
                AgentImpl.netHookEnabled = false;
                AgentImpl.logger.warn("BRAgent initialize net hook exception!");
                this.exitAgent();
            }
        }

        this.workerThread = new AgentWorker(this);
        this.workerThread.start();

        if (config.isMonitorEnabled()) {
            // Pinging starts only while netHookEnabled is still true, so a hook that failed above
            // also suppresses it.
            if (netHookEnabled) {
                //hostname ip 丢包率
                NativeTcpPing.getInstance().startPing(new String[]{config.getPingHost()}, 4000, 5000, 1, 30);
            }
        }

        HarvestController harvest = harvestController;
        this.deviceInfo = HarvestController.getAppVersionInfo();

        this.locator = DeviceStateCollector.getInstance();
        this.locator.registerBatteryReceiver();

        // GPS and location listeners are registered only when the settings allow location and the
        // package holds ACCESS_FINE_LOCATION; a checkPermission result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (config.isLocationEnabled() && appContext.getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", this.deviceInfo.getPackageName()) == 0) {
            this.locator.registerGpsObserver();
            this.locator.registerLocationListener();
        }

        ForegroundMonitor.getInstance().register(this);
        ForegroundTracker.getInstance().addListener(this);
        Welvilio.log.info(MessageFormat.format("BRAgent v{0}, BRCRewriter v{1}", Agent.getAgentVersion(), Agent.getClassRewriterVersion()));
    }


    static Context appContext;

    static NetHookCapturer netHook;

    static AgentSettings agentConfig;

    static final Logger logger = LogManager.getLogger();

    static HarvestController harvestController;

    /**
     * Starts as true and is cleared only when a net hook fails to install, here or in InitThread.
     * initialize() and the ping start both read it.
     */
    static boolean netHookEnabled = true;

    /**
     * Static, so exitAgent() calls from any thread are serialised.
     */
    private static Lock lifecycleLock = new ReentrantLock();

    private ConfigThread ConfigThread;

    /**
     * Null until InitThread sets it to the worker thread's handler, so anything that sends on it
     * needs initialization to have finished.
     */
    Handler messageHandler;

    DeviceStateCollector locator;

    /**
     * Set by InitThread on API 14 and above; exitAgent() unregisters it only when it is non-null.
     */
    UiCallbacks uiCallbacks = null;

    private boolean running = true;

    ActivityResultCollector activityTracker;

    AgentWorker workerThread;

    /**
     * Created with the instance but started only through startInitThread(); ActivityHandler joins
     * it before every event.
     */
    Thread initThread = new InitThread(this);

    private Handler workHandler;

    private HandlerThread handlerThread;

    private AppVersionInfo deviceInfo;

    private boolean started = false;

    boolean startPending = false;

    /**
     * The instance is registered before Agent.start() so that start can reach it. The start is
     * skipped when Welvilio is already enabled or the net hook failed.
     */
    public static void initialize(Context ctx, AgentSettings config) throws MalformedURLException {
        Agent.setImpl(new AgentImpl(ctx, config));
        if (!Welvilio.enabled()) {
            if (netHookEnabled) {
                Agent.start();
                return;
            }
        }
    }

    @Override
    public final void resetBackgroundState() {
        logger.info("Set background state -- reset response and timer");
        ConfigResponseHandler configResponseHandler = this.harvestController.getConfigResponseHandler();
        UploadResponseHandler configState = this.harvestController.getUploadResponseHandler();
        UploadDataSender uploader = this.harvestController.getUploadDataSender();

        configResponseHandler.stopDataTimer();
        configResponseHandler.enableTrace(true);
        configResponseHandler.disconnect(false);

        configState.markNeedTrace(true);
        configState.resetResponse(false);

        uploader.setActionTrace(false);
    }

    /**
     * Any state other than IN_FOREGROUND ends the agent through exitAgent().
     */
    @Override
    public final void onForegroundChanged(ForegroundState flags) {
        if (ForegroundState.IN_FOREGROUND == flags) {
            logger.info("new check foreground");
        } else {
            logger.info("new check background -- left");
            logger.info("User left app, agent exit actively...");
            exitAgent();
        }
    }

    public final void setStartPending(boolean startPending) {
        this.startPending = true;
    }

    @Override
    public final boolean isRunning() {
        return this.running;
    }

    @Override
    public final boolean isNetHookEnabled() {
        return netHookEnabled;
    }

    /**
     * Calling this a second time makes Thread.start() throw IllegalThreadStateException, so
     * started is only reached on the first successful start.
     */
    @Override
    public final void startInitThread() {
        this.initThread.start();
        this.started = true;
    }

    @Override
    public final Context getAppContext() {
        return appContext;
    }

    @Override
    public final AgentWorker getWorkerThread() {
        return this.workerThread;
    }

    @Override
    public final Handler getMessageHandler() {
        return this.messageHandler;
    }

    @Override
    public final Handler getWorkHandler() {
        return this.workHandler;
    }

    @Override
    public final Thread getInitThread() {
        return this.initThread;
    }

    /**
     * Refreshes the collector on every call, so each caller gets current device state.
     */
    @Override
    public final DeviceStateCollector getLocator() {
        this.locator.refresh();
        return this.locator;
    }

    @Override
    public final AgentSettings getAgentConfig() {
        return agentConfig;
    }

    @Override
    public final HarvestController getHarvestController() {
        return harvestController;
    }

    @Override
    public final ActivityResultCollector getActivityTracker() {
        return this.activityTracker;
    }

    /**
     * Serialised by lifecycleLock. Teardown walks back through what the constructor and InitThread
     * set up: listeners, messages 3, 4, 8 and 9 queued on workHandler, the init and config
     * threads, receivers, UI callbacks, net hook, pinging, the data timer, the handler thread and
     * the worker. If any step throws, the remaining steps are skipped, the exception is logged,
     * and the lock is still released in finally.
     */
    @Override
    public final void exitAgent() {
        lifecycleLock.lock();

        try {
            // running is cleared even when the agent is not enabled. Release only happens when
            // Welvilio reports it is enabled.
            this.running = false;
            if (!Welvilio.enabled()) {
                return;
            }

            logger.info("Exit Welvilio agent, release resource ...");
            Welvilio.exitAgent();
            ForegroundMonitor.getInstance().unregister(this);
            ForegroundMonitor.getInstance().release();
            ForegroundTracker.getInstance().removeListener(this);

            workHandler.removeMessages(3);
            workHandler.removeMessages(4);
            workHandler.removeMessages(8);
            workHandler.removeMessages(9);

            if (initThread.isAlive()) {
                logger.info("Stop initThread ...");
                initThread.interrupt();
            }

            if (ConfigThread.isAlive()) {
                logger.info("Stop configThead ...");
                // cancelConfigWait() clears the wait flag so the config loop stops at its next
                // check; interrupt() is called only when it returns false.
                if (!ConfigThread.cancelConfigWait()) {
                    ConfigThread.interrupt();
                }
            }

            if (this.locator != null) {
                logger.info("Unregister broadcast receiver ...");
                this.locator.unregisterReceivers();
            }

            // This API check matches InitThread, which registers uiCallbacks only on SDK 14 and
            // above.
            if (Build.VERSION.SDK_INT >= 14 && appContext != null && uiCallbacks != null) {
                logger.info("Unregister ui callback listener ...");
                appContext.unregisterComponentCallbacks(uiCallbacks);
            }

            if (netHook != null) {
                logger.info("Release capturer ...");
                netHook.release();
            }

            if (NativeTcpPing.getInstance() != null) {
                NativeTcpPing.getInstance().stopPing();
            }

            if (harvestController.getConfigResponseHandler().getDataTimer() != null) {
                logger.info("Release dataTimer ...");
                harvestController.getConfigResponseHandler().getDataTimer().shutdown();
            }

            if (handlerThread != null) {
                handlerThread.quit();
            }

            if (workerThread != null) {
                logger.info("Stop worker ...");
                workerThread.quit();
            }

            // These resets run last, after the threads and listeners that could still add to them
            // have been stopped.
            ActivityInfo.resetActivities();
            BitmapFactoryInstrumentation.reset();
        } catch (Exception e) {
            logger.error("Exit exception", e);
        } finally {
            lifecycleLock.unlock();
        }
    }

    public final boolean isStarted() {
        return this.started;
    }

    /**
     * Only when code is instrumented does a resume reset the app start time to the current
     * uptimeMillis and post message 2. Crash times and exitTime are measured from that start time.
     */
    @Override
    public final void onAppResumed() {
        if (ActivityInfo.isCodeInserted()) {
            Welvilio.setAppStartTimeMs(SystemClock.uptimeMillis());
            this.messageHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Turns off config retry. Posts message 9 only when the worker has no network access and
     * message 4 only while it is retrying, then clears recorded activities. When the server is
     * connected and code is instrumented, it also posts message 6 and stores exitTime as time
     * since the app start plus the monitor time. For example, a start at 10000 ms uptime, a pause
     * at 16000 and a monitor time of 2000 give 8000.
     */
    @Override
    public final void onAppPaused() {
        logger.info("Set background state -- reset config request and timer");
        this.harvestController.setRetry(false);
        this.harvestController.setHarvestRunning(true);

        if (this.workerThread.isNoNetworkAccess()) {
            this.messageHandler.sendEmptyMessage(9);
        }

        if (this.workerThread.isRetrying()) {
            this.messageHandler.sendEmptyMessage(4);
        }

        ActivityInfo.resetActivities();

        if (this.harvestController.getConfigResponseHandler().isServerConnected() && ActivityInfo.isCodeInserted()) {
            this.messageHandler.sendEmptyMessage(6);
            Stats.putLong("exitTime", (SystemClock.uptimeMillis() - Welvilio.getAppStartTimeMs()) + this.harvestController.getConfigResponseHandler().getMonitorTime());
        }
    }
}
