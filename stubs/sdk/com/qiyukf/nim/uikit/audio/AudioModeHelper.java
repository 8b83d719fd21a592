// Stand-in for the chat SDK's UI kit holder of the shared audio mode manager (com.qiyukf.nim.uikit.audio).
package com.qiyukf.nim.uikit.audio;

public final class AudioModeHelper {

    public static AudioModeManager manager;

    private AudioModeHelper() {
    }
}
