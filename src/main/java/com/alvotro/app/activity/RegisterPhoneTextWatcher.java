/*
 * Watches a field on the first registration screen. Non-blank text hides passwordError, and
 * afterTextChanged shows passwordToggle while text is present and hides it when the field is
 * blank.
 */
package com.alvotro.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alvotro.app.utils.TextFormats;

class RegisterPhoneTextWatcher implements TextWatcher {
    final NewRegisterOneActivity activity;

    RegisterPhoneTextWatcher(NewRegisterOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank text never brings passwordError back; only non-blank text changes its visibility.
        if (!TextFormats.isBlank(s.toString())) {
            activity.passwordError.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextFormats.isBlank(s.toString())) {
            activity.passwordToggle.setVisibility(View.VISIBLE);
        } else {
            activity.passwordToggle.setVisibility(View.GONE);
        }
    }
}
