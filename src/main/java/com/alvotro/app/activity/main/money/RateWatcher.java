/*
 * Caps the loan rate field at 24 while the user types. Text with two or more dots is left as
 * typed, and LoanCalcFragment's calculate step rejects it.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

/**
 * Rate Watcher for Loan Calc
 *
 */
class RateWatcher implements TextWatcher {

    final LoanCalcFragment fragment;

    RateWatcher(LoanCalcFragment fragment) {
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
        // 忽略含有多个小数点的输入
        if (text.toString().contains("..") || text.toString().matches("^.*[.].*[.].*$")) {
            return;
        }
        TextFormats.limitDecimalInput(text, fragment.rateInput);
        // Only texts of two or more characters are parsed, so 30 becomes 24, and the repeat run
        // with 24 stops there.
        if (text.length() >= 2) {
            if (Double.parseDouble(text.toString()) > 24) {
                fragment.rateInput.setText("24");
            }
        }
        // Caret goes back to the end after a clamp.
        fragment.rateInput.setSelection(fragment.rateInput.getText().length());
    }
}
