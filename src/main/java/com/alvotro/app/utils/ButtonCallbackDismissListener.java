/*
 * Click listener that calls the callback with the stored button instead of the clicked view, then
 * dismisses the stored dialog. DialogHelper uses it for the message dialog's button.
 */
package com.alvotro.app.utils;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

final class ButtonCallbackDismissListener implements View.OnClickListener {
    ButtonCallbackDismissListener(ButtonClickCallback callback, Button button, AlertDialog dlg) {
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
