/*
 * Sends the mark-all-read request for the current customer. It then greys, relabels and disables
 * the navigation bar's right text, so the action cannot be repeated from this button.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.R;

class MessageMarkAllClickListener implements View.OnClickListener {

    final MessageActivity activity;

    MessageMarkAllClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.markAllRead(activity.customerId);
        activity.getNavigation().getRightTxt()
                .setTextColor(activity.getResources().getColor(R.color.send_check_code_bt_normal));
        activity.getNavigation().getRightTxt()
                .setText(activity.getResources().getString(R.string.user_0060_mes_read_text));
        activity.getNavigation().getRightTxt().setEnabled(false);
    }
}
