/*
 * Audio mode listener registered by MessageListModule; it keeps a reference to that module.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nim.uikit.audio.AudioModeManager;

final class ModeChangeListener implements AudioModeManager.ModeListener {

    final MessageListModule module;

    ModeChangeListener(final MessageListModule module) {
        this.module = module;
    }
}
