/*
 * Applies the server's config response. It stores the trace flags, device key, ping addresses,
 * timing values and result address, then starts TCP pinging and a periodic send task.
 * serverConnected turns true early and goes back to false when the device key or ping address is
 * missing or when starting the ping throws. HarvestController reads this state through
 * isServerConnected and isNeedTrace to decide whether uploads may run. The send timer runs until
 * stopDataTimer is called.
 */
package welvilio.com.welvilio.agent.android.harvest;

import welvilio.logging.LogManager;
import welvilio.logging.Logger;

import com.welvilio.agent.android.AgentCallbacks;
import com.welvilio.agent.android.AgentSettings;
import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.util.NativeTcpPing;
import com.welvilio.sdk.proto.PBSDKTransfer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ConfigResponseHandler
{
    private static Logger log = LogManager.getLogger();

    private int responseCode = 0;
    private String statMainId = "";
    private long monitorTime = 0L;
    private String resultAddress = "";
    private int recoveryCycle = 0;
    private boolean needTrace = true;
    private boolean serverConnected = false;
    /**
     * One pinger is shared by all instances.
     */
    private static NativeTcpPing tcpPinger = NativeTcpPing.getInstance();

    private AgentCallbacks agent;
    /**
     * The addresses last handed to the pinger. It starts empty, so the first non-empty list always
     * counts as a change.
     */
    private String[] pingAddresses = new String[0];
    /**
     * Created on the first response with a non-zero recovery cycle and cleared by stopDataTimer.
     */
    private ScheduledExecutorService dataTimer;
    private long deviceIp = 0L;
    private HarvestController harvestController;
    private AgentSettings agentConfig;

    public ConfigResponseHandler(AgentCallbacks agentCallbacks, HarvestController controller)
    {
        agent = agentCallbacks;
        needTrace = true;
        serverConnected = false;
        harvestController = controller;
        agentConfig = harvestController.getAgentConfig();
    }

    public final void handleConfigResponse(PBSDKTransfer.ConfigResponse configResponse) {
        if (!agent.isNetHookEnabled()) {
            Welvilio.log.info("BRAgent parse config response but hook exception!");
            return;
        }

        Welvilio.log.info("BRAgent connect server success");
        log.info("BRAgent connect server success");

        // A successful response ends retry mode, so the next config request is sent with retry
        // false.
        harvestController.setRetry(false);

        needTrace = configResponse.getNeedTrace();

        harvestController.getUploadDataSender().setActionTrace(configResponse.getNeedActionTrace());

        serverConnected = true;

        // When tracing is turned off, the method returns with serverConnected still true, and
        // every field below keeps its earlier value.
        if (!needTrace) {
            Welvilio.log.info("No need to trace from Config");
            log.info("No need to trace from Config");

            return;
        }

        String devicekey = configResponse.getDevicekey();
        if ((devicekey == null) || (devicekey.length() <= 0)) {
            log.error("Server err : deviceKey null");
            serverConnected = false;

            return;
        }
        agentConfig.setDeviceKey(configResponse.getDevicekey());

        String pingAddress = configResponse.getPingAddress();

        if ((pingAddress == null) || (pingAddress.length() <= 0)) {
            log.error("Server err : pingAddress null");
            serverConnected = false;
            return;
        }

        // An address without ';' is handled as a one-element list. Example: "a;b" splits into
        // ["a", "b"]; "a" is registered with true and "b" with false.
        if (!pingAddress.contains(";"))
        {
            log.warn("Reveived old pingAddr : " + pingAddress);
            String[] addresses = { pingAddress };
            // Registration and pinging are redone only when the address set has changed.
            if (updatePingAddresses(addresses)) {
                AgentSettings.registerAddress(pingAddress, 2, true);
                try {
                    log.info("startPing");
                    tcpPinger.startPing(addresses, 4000, 5000, 1, 30);
                }
                catch (Exception e) {
                    log.logException("BRSDK-CR", e);
                    serverConnected = false;
                }
            }

        }
        else
        {
            String[] addresses = pingAddress.split(";");
            if (updatePingAddresses(addresses)) {
                boolean first = true;
                for (String address : addresses) {
                    AgentSettings.registerAddress(address, 2, first);
                    first = false;
                }
                try {
                    tcpPinger.startPing(addresses, 4000, 5000, 1, 30);
                }
                catch (Exception e) {
                    log.logException("BRSDK-CR", e);
                    serverConnected = false;
                }
            }
        }

        // These values are stored even when starting the ping failed above.
        deviceIp = configResponse.getDeviceIp();
        monitorTime = configResponse.getMonitorTime();
        recoveryCycle = configResponse.getRecoveryCycle();
        responseCode = configResponse.getResponseCode();
        resultAddress = configResponse.getResultAddress();
        statMainId = configResponse.getStatmainid();

        int i = recoveryCycle;
        // The timer is created only once. Later responses do not reschedule it even if the cycle
        // changes. Example: a cycle of 60 runs MessageSendTask after 60 s and then every 60 s.
        if ((i != 0) && (dataTimer == null)) {
            MessageSendTask timerTask = new MessageSendTask();
            dataTimer = Executors.newScheduledThreadPool(1);
            dataTimer.scheduleAtFixedRate(timerTask,
                    i, i,
                    TimeUnit.SECONDS);

            log.info("launch dataTimer success ...");
        }

        AgentSettings.registerAddress(resultAddress, 1, true);
        try
        {
            String path = new URL(resultAddress).getPath();
            if (!path.endsWith("/"))
                resultAddress += "/";
        } catch (MalformedURLException e) {
            log.logException("BRSDK-CR", e);
        }
    }

    // Returns true and stores the new addresses when they differ from the current ones
    private boolean updatePingAddresses(String[] addresses)
    {
        // Lists of equal length are compared by membership only, so order is ignored. For example,
        // current [a, b] and new [b, a] count as unchanged and return false. Lists of different
        // length always replace the current one.
        if (pingAddresses.length == addresses.length) {
            List currentList = Arrays.asList(pingAddresses);
            boolean changed = false;
            for (String address : addresses)
                if (!currentList.contains(address)) {
                    changed = true;
                    break;
                }
            if (changed) {
                pingAddresses = addresses;
                return true;
            }
        } else {
            pingAddresses = addresses;
            return true;
        }
        return false;
    }

    /**
     * The flag is ignored; the call only clears serverConnected.
     */
    public final void disconnect(boolean flag)
    {
        serverConnected = false;
    }

    public final void stopDataTimer()
    {
        if (dataTimer != null) {
            // shutdown stops the fixed-rate runs, and nulling the field lets a later response
            // create a new timer.
            dataTimer.shutdown();
            dataTimer = null;
        }
    }

    /** The collector's upload reply asked for no more tracing. */
    public final void stopTrace()
    {
        needTrace = false;
    }

    /**
     * The flag is ignored; tracing is always turned back on.
     */
    public final void enableTrace(boolean flag)
    {
        needTrace = true;
    }

    public final ScheduledExecutorService getDataTimer()
    {
        return dataTimer;
    }

    public final String getResultAddress()
    {
        return resultAddress;
    }

    public final long getDeviceIp()
    {
        return deviceIp;
    }

    public final boolean isServerConnected()
    {
        return serverConnected;
    }

    public final String getStatMainId()
    {
        return statMainId;
    }

    public final long getMonitorTime()
    {
        return monitorTime;
    }

    public final long getMonitorTimeMs()
    {
        return monitorTime;
    }

    public final boolean isNeedTrace()
    {
        return needTrace;
    }

    @Override
    public final String toString()
    {
        return "ConfigResponse { responseCode='" + responseCode + "', statMainId='" + statMainId + "', monitorTime='" + monitorTime + "', resultAddress='" + resultAddress + "', recoveryCycle='" + recoveryCycle + "', needTrace='" + needTrace + "' }";
    }
}
