/*
 * Holds the date text, row container and divider of one withdrawal group view, plus its owning
 * adapter.
 */
package com.alvotro.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class WithdrawListHolder {

    final WithdrawListAdapter adapter;

    WithdrawListHolder(WithdrawListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView dateText;
    LinearLayout container;
    View divider;
}
