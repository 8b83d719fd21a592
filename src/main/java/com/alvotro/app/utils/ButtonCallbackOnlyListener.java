/*
 * Click listener that calls the callback with the stored button and holds no dialog, so the text
 * dialog that uses it stays open after the click.
 */
package com.alvotro.app.utils;

import android.view.View;
import android.widget.Button;

final class ButtonCallbackOnlyListener implements View.OnClickListener {

    ButtonCallbackOnlyListener(ButtonClickCallback callback, Button button) {
        this.callback = callback;
        this.button = button;
    }

    final ButtonClickCallback callback;
    final Button button;

    @Override
    public void onClick(View v) {
        callback.onClick(button);
    }
}
