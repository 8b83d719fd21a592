/*
 * Keeps the loan amount field of LoanCalcFragment within bounds as the user types. Each change is
 * passed to TextFormats.limitDecimalInput, cut to 7 characters and left with the caret at the end.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

/**
 * Amount Watcher for Loan Calc
 * 
 */
class AmountWatcher implements TextWatcher {

    final LoanCalcFragment fragment;

    AmountWatcher(LoanCalcFragment fragment) {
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
        TextFormats.limitDecimalInput(text, fragment.amountInput);
        // Past 7 characters the text is cut to its first 7.
        if (text.length() > 7) {
            // This setText runs this watcher again with 7 characters, which passes the length
            // check and stops the repeat.
            fragment.amountInput.setText(text.toString().substring(0, 7));
        }
        // Puts the caret after the last character, including after the cut above.
        fragment.amountInput.setSelection(fragment.amountInput.getText().length());
    }
}
