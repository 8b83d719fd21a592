/*
 * Keeps the investment rate field at or below 5 while typing, and skips any text holding two or
 * more dots.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

/**
 * Rate Watcher for Invest Calc
 *
 */
class InvestRateWatcher implements TextWatcher {

    final InvestCalcFragment fragment;

    InvestRateWatcher(InvestCalcFragment fragment) {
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
        // 避免出现非预期别的字符，如： 6.3..8.43
        if (text.toString().contains("..") || text.toString().matches("^.*[.].*[.].*$")) {
            return;
        }
        TextFormats.limitDecimalInput(text, fragment.rateInput);
        // Texts of two or more characters are parsed and clamped, so 12 becomes 5; setText runs
        // this watcher again on 5, which stays.
        if (text.length() >= 2) {
            if (Double.parseDouble(text.toString()) > 5) {
                fragment.rateInput.setText("5");
            }
        }
        // Caret goes back to the end after any clamp.
        fragment.rateInput.setSelection(fragment.rateInput.getText().length());
    }
}
