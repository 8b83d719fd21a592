/*
 * Button callback for the 15-day reward dialog opened by SignDayClickListener; it keeps that
 * listener as parent and takes no action on click.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

class SignFifteenDialogListener implements ButtonClickCallback {
    final SignDayClickListener parent;

    SignFifteenDialogListener(final SignDayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }
}
