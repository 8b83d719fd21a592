/*
 * Re-sends the config request with retry set, five times one minute apart, then exits the agent.
 * The counter lives on the instance, so running the same task again skips the loop and exits at
 * once.
 */
package welvilio.com.welvilio.agent.android;

final class RetryConfigTask implements Runnable {
    RetryConfigTask(AgentWorker worker) {
        this.worker = worker;
        this.retriesLeft = 5;
    }

    private AgentWorker worker;
    private int retriesLeft;

    @Override
    public final void run() {
        try {
            while (this.retriesLeft > 0) {
                this.worker.harvestData.setRetry(true);
                this.worker.harvestData.sendConfigRequest();
                this.retriesLeft--;
                Thread.sleep(60000/*ms*/);
            }

            // An exception, including an interrupted sleep, goes to the catch and skips
            // exitAgent().
            if (this.retriesLeft <= 0) {
                this.worker.agent.exitAgent();
            }
        } catch (Exception e) {
            AgentWorker.LOG.error("RetryConfig", e);
        }
    }
}
