/*
 * Per-start settings built from the app token by Welvilio.start. Each instance has a fresh random
 * uuid, a device key set later from the config reply, and fixed feature switches that are all on.
 * The static methods normalise addresses and pass them to Stats.putStringArrayWithMerge under the
 * key uploadUrl or configUrl. The host helpers derive plain host names from the fixed config
 * address.
 */
package com.welvilio.agent.android;

import java.net.URL;
import java.util.UUID;

import welvilio.com.welvilio.agent.android.util.Stats;

/**
 * The agent's settings for one start, and the collector addresses it keeps between starts.
 */
public final class AgentSettings {
    /**
     * The collector: config requests go here, and uploads go to the result address its reply
     * names.
     */
    private static final String CONFIG_ADDRESS = "http://collector.welvilio.example/";
    private static final String DEFAULT_RESULT_ADDRESS = "http://collector.welvilio.example/upload/";

    /** Stored backup config addresses are tried over http rather than https. */
    public static boolean useHttp = CONFIG_ADDRESS.startsWith("http:");

    private final String token;
    /**
     * Generated per AgentSettings instance, so each start gets a new value.
     */
    private final String uuid = UUID.randomUUID().toString();
    /**
     * Set by setDeviceKey; getPassword returns whatever was set last.
     */
    private String deviceKey = "";

    public AgentSettings(String token) {
        this.token = token;
    }

    /**
     * Stores an address (its scheme dropped) as a backup: type 1 for uploads, any other type for
     * config requests. The first of a set replaces what was stored, the others are added.
     */
    public static void registerAddress(String address, int type, boolean first) {
        String stripped = address.replaceFirst("^[a-zA-Z]+://", "");
        Stats.putStringArrayWithMerge(type == 1 ? "uploadUrl" : "configUrl", new String[] {stripped}, !first);
    }

    /** Registers the host (and port) of a URL, see registerAddress. */
    public static void parseConfigUrl(String url, int type, boolean first) {
        try {
            registerAddress(new URL(url).getAuthority(), type, first);
        } catch (java.net.MalformedURLException e) {
            Welvilio.log.warn("Bad address " + url);
        }
    }

    /** Registers the configured addresses (getOptions), see registerAddress. */
    public static void apply(String options, int type, boolean first) {
        // The whole string is passed on, path included, so apply(getOptions()) stores the config
        // address with its trailing slash.
        registerAddress(options, type, first);
    }

    public static String getConfigHost() {
        return CONFIG_ADDRESS.replaceFirst("^[a-zA-Z]+://", "").replaceFirst("[:/].*$", "");
    }

    public static String getDefaultResultAddress() {
        return DEFAULT_RESULT_ADDRESS;
    }

    public String getConfigAddress() {
        return CONFIG_ADDRESS;
    }

    public String getOptions() {
        return CONFIG_ADDRESS;
    }

    public String getPingHost() {
        return getConfigHost();
    }

    public String getToken() {
        return token;
    }

    /** The app is known to the collector by its token. */
    public String getAppId() {
        return token;
    }

    /** No partner (distribution channel) is set for this app. */
    public String getPartnerId() {
        return "";
    }

    /** Names this start in upload keys. */
    public String getUuid() {
        return uuid;
    }

    /** Uploads are encrypted with the device key that the collector's config reply gives. */
    public String getPassword() {
        return deviceKey;
    }

    public void setDeviceKey(String key) {
        deviceKey = key;
    }

    public boolean isMonitorEnabled() {
        return true;
    }

    /** The network hook is installed when the agent is built, not later by its init thread. */
    public boolean isNetHookDeferred() {
        return false;
    }

    public boolean isLocationEnabled() {
        return true;
    }

    public boolean isCrashReportEnabled() {
        return true;
    }

    public boolean isSessionEnabled() {
        return true;
    }
}
