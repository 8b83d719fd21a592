/*
 * Keeps two marks of NewRegisterOneActivity's phone field in step with the text. onTextChanged can
 * only hide the error mark and never shows it again. afterTextChanged sets the clear mark from
 * whether the whole text is blank.
 */
package com.alvotro.app.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alvotro.app.utils.TextFormats;

/**
 * The phone field of registration: typing hides the error mark a failed check showed, and the
 * clear mark shows while there is text.
 */
class PhoneTextWatcher implements TextWatcher {
    final NewRegisterOneActivity activity;

    PhoneTextWatcher(NewRegisterOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank text, for example after everything is deleted, leaves the error mark as it was.
        if (!TextFormats.isBlank(s.toString())) {
            activity.phoneError.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phoneClear.setVisibility(TextFormats.isBlank(s.toString()) ? View.GONE : View.VISIBLE);
    }
}
