// Stand-in for the chat SDK's UI kit tip timer (com.qiyukf.nim.uikit.session.module.messagelist):
// hides the audio mode tip.
package com.qiyukf.nim.uikit.session.module.messagelist;

import android.view.View;

final class HideAudioModeTipsTask implements Runnable {

    final MessageListModule module;

    HideAudioModeTipsTask(MessageListModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        module.audioModeTipsBar.setVisibility(View.GONE);
    }
}
