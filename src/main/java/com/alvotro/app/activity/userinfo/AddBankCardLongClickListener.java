/*
 * Long-press listener that returns true, which consumes every long press so the view's own
 * long-press handling never runs.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

class AddBankCardLongClickListener implements View.OnLongClickListener {

    final AddBankCardActivity activity;

    AddBankCardLongClickListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }

}
