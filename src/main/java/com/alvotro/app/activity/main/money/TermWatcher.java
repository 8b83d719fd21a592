/*
 * Caps the loan term while typing, at 365 under the 天 unit and 360 otherwise, after
 * TextFormats.limitDecimalInput receives the text.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

class TermWatcher implements TextWatcher {

    final LoanCalcFragment fragment;

    TermWatcher(LoanCalcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        TextFormats.limitDecimalInput(text, fragment.termInput);
        if ("天".equals(fragment.unit)) {
            // Blank text, as after clearing the field, is not parsed.
            if (!TextFormats.isBlank(text.toString())
                    && Integer.parseInt(text.toString()) > 365) {
                // 500 in days becomes 365; the setText runs this watcher again, which finds 365 in
                // range.
                fragment.termInput.setText("365");
            }
        } else {
            if (!TextFormats.isBlank(text.toString())
                    && Integer.parseInt(text.toString()) > 360) {
                fragment.termInput.setText("360");
            }
        }
        // Caret stays after the last character following any clamp.
        fragment.termInput.setSelection(fragment.termInput.getText().length());
    }
}
