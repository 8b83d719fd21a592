/*
 * Keeps one shared list of network timing builders. takeNetResults hands over a copy and empties
 * the list in one locked step, so each entry reaches at most one caller.
 */
package welvilio.net;

import com.welvilio.sdk.proto.PBSDKData;

import java.util.ArrayList;

/**
 * Holds the request timings the network hook captured until an upload takes them. The hook of
 * this build (see NetHookCapturer) captures none, so flushing it adds nothing.
 */
public final class DataFlusher {
    private static final DataFlusher INSTANCE = new DataFlusher();

    private final ArrayList netResults = new ArrayList();

    public static DataFlusher getInstance() {
        return INSTANCE;
    }

    /** Moves what the hook holds into this list; includeOpen also closes requests still open. */
    public static void flush(boolean includeOpen) {
    }

    /** Returns the held timings and empties the list. */
    public synchronized ArrayList<PBSDKData.NetResult.Builder> takeNetResults() {
        // Copied before the clear, so the caller's list keeps its entries; an empty list gives an
        // empty copy.
        ArrayList<PBSDKData.NetResult.Builder> taken = new ArrayList<PBSDKData.NetResult.Builder>(netResults);
        netResults.clear();
        return taken;
    }
}
