/*
 * Clamps the investment term as it is typed: above 365 under the 天 unit and above 360 under any
 * other unit, after TextFormats.limitDecimalInput sees the text.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

/**
 * Term Watcher for Invest Calc
 *
 */
class InvestTermWatcher implements TextWatcher {

    final InvestCalcFragment fragment;

    InvestTermWatcher(InvestCalcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    @Override
    public void beforeTextChanged(CharSequence str, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        TextFormats.limitDecimalInput(text, fragment.termInput);
        if ("天".equals(fragment.unit)) {
            // Blank text skips parsing, as after deleting every digit.
            if (!TextFormats.isBlank(text.toString())
                    && Integer.parseInt(text.toString()) > 365) {
                // Typing 400 in days sets 365, which runs this watcher again and passes.
                fragment.termInput.setText("365");
            }
        } else {
            if (!TextFormats.isBlank(text.toString())
                    && Integer.parseInt(text.toString()) > 360) {
                fragment.termInput.setText("360");
            }
        }
        // Keeps the caret at the end after a clamp.
        fragment.termInput.setSelection(fragment.termInput.getText().length());
    }
}
