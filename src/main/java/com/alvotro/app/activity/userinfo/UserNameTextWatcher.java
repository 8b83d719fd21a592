/*
 * Checks the name's length after each edit and shows or hides the activity's confirmButton to
 * match.
 */
package com.alvotro.app.activity.userinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the warning mark next to the name while the text is not a valid name length (4 to 9
 * characters, as validateUserName requires) and hides it otherwise.
 */
class UserNameTextWatcher implements TextWatcher {
    final UpdateUserNameActivity activity;

    UserNameTextWatcher(UpdateUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both bounds are inclusive: "abc" (3) and a 10-character name show the view, while "abcd"
        // and a 9-character name hide it.
        boolean valid = s.length() >= 4 && s.length() <= 9;
        // Runs in afterTextChanged, so it sees the final text of each edit.
        activity.confirmButton.setVisibility(valid ? View.GONE : View.VISIBLE);
    }
}
