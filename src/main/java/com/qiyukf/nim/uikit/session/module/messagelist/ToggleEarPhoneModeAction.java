/*
 * Flips the stored earpiece flag and shows a tip naming the mode now in force.
 */
package com.qiyukf.nim.uikit.session.module.messagelist;

import com.qiyukf.nim.uikit.common.ui.dialog.OptionsDialog;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.prefs.PreferenceHelper;

final class ToggleEarPhoneModeAction implements OptionsDialog.OnItemClickListener {

    final MessageItemEventHandler handler;

    ToggleEarPhoneModeAction(MessageItemEventHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick() {
        boolean earPhone = PreferenceHelper.getBoolean("YSF_EAR_PHONE_MODE", false);
        PreferenceHelper.putBoolean("YSF_EAR_PHONE_MODE", !earPhone);

        // The flag is read back after writing, so the tip follows the stored value: true shows the
        // earpiece text, false the speaker text.
        earPhone = PreferenceHelper.getBoolean("YSF_EAR_PHONE_MODE", false);
        int string = earPhone ? R.string.ysf_audio_current_mode_is_earphone : R.string.ysf_audio_current_mode_is_speaker;
        handler.module.showAudioModeTips(string);
    }
}
