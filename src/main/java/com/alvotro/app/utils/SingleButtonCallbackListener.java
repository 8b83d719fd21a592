package com.alvotro.app.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

/**
 * Calls the callback first and then closes the dialog, so the callback still sees an open dialog.
 */
final class SingleButtonCallbackListener implements View.OnClickListener{
    SingleButtonCallbackListener(ButtonClickCallback callback, Button button, AlertDialog dlg) {
        this.callback = callback;
        this.button = button;
        this.dlg = dlg;
    }

    final ButtonClickCallback callback;
    final Button button;
    final AlertDialog dlg;

    @Override
    public void onClick(View v) {

        callback.onClick(button);

        dlg.dismiss();
    }
}
