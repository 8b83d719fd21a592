/*
 * Runs once in the background to send the first config request. It polls network access every
 * retryIntervalMs (10 seconds) until access is available, the wait is cancelled, or the thread is
 * interrupted.
 */
package welvilio.com.welvilio.agent.android;

import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.Welvilio;

import welvilio.com.welvilio.agent.android.harvest.DeviceStateCollector;
import welvilio.com.welvilio.agent.android.harvest.HarvestController;
import welvilio.logging.LogManager;
import welvilio.logging.Logger;

public final class ConfigThread extends Thread {
    public ConfigThread(AgentCallbacks iAgent) {
        this.harvestController = iAgent.getHarvestController();
        this.locator = DeviceStateCollector.getInstance();
        this.retryIntervalMs = 10000;
        this.keepWaiting = true;
    }

    private Logger logger = LogManager.getLogger();

    private HarvestController harvestController;

    private DeviceStateCollector locator;

    private int retryIntervalMs;

    private boolean keepWaiting;

    /**
     * Clears keepWaiting so the loop exits at its next check and the request is then sent. The
     * value returned comes from the static Thread.interrupted(), which reports and clears the
     * interrupt flag of whichever thread calls this method.
     */
    public final boolean cancelConfigWait() {
        this.keepWaiting = false;
        return interrupted();
    }

    @Override
    public final void run() {
        try {
            this.logger.info("First config ...");
            Welvilio.log.info("First config ...");

            // The loop waits only while there is no access, waiting is not cancelled, and this
            // thread is not interrupted. After it ends, the config request is always sent.
            while (!this.locator.updateAccessMode() && this.keepWaiting && !isInterrupted()) {
                this.logger.debug("No net access, retry after 10s ...");
                // An interrupt during this sleep goes to the catch below, and then no config
                // request is sent.
                Thread.sleep((long) this.retryIntervalMs);
            }

            this.harvestController.sendConfigRequest();
        } catch (InterruptedException e) {
            e.printStackTrace();
            this.logger.error("ConfigThread", e);
        }
    }
}
