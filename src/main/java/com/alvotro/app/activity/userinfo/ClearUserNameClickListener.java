/*
 * Clears the user-name field of UpdateUserNameActivity on click, and does nothing when the field
 * is already blank.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.TextFormats;

class ClearUserNameClickListener implements View.OnClickListener {
    /**
     * Activity whose userNameEdit is cleared.
     */
    final UpdateUserNameActivity activity;

    ClearUserNameClickListener(UpdateUserNameActivity updateUserNameActivity) {
        this.activity = updateUserNameActivity;
    }

    @Override
    public void onClick(View v) {
        if (!TextFormats.isBlank(activity.userNameEdit.getText().toString())) {
            // 清空用户名框
            activity.userNameEdit.setText("");
        }
    }
}
