// Stand-in for the chat SDK's UI kit audio mode manager (com.qiyukf.nim.uikit.audio): keeps the
// screens that follow the earphone/speaker mode. No voice message plays here.
package com.qiyukf.nim.uikit.audio;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AudioModeManager {

    /** A screen that follows the mode. */
    public interface ModeListener {
    }

    final Context context;
    final List<ModeListener> listeners = new ArrayList<ModeListener>();

    public AudioModeManager(Context context) {
        this.context = context;
    }

    public void registerListener(ModeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(ModeListener listener) {
        listeners.remove(listener);
    }
}
