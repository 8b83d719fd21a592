/*
 * Click listener that calls the callback with the stored button, not the clicked view, and then
 * dismisses the dialog. DialogHelper attaches it to the confirm dialog's cancle button.
 */
package com.alvotro.app.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

final class ButtonCallbackListener implements View.OnClickListener {
    ButtonCallbackListener(ButtonClickCallback callback, Button button, AlertDialog dlg) {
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
