/*
 * Keeps the amount field of InvestCalcFragment in bounds while typing and holds the caret at the
 * end of the text.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

class InvestAmountWatcher implements TextWatcher {

    final InvestCalcFragment fragment;

    InvestAmountWatcher(InvestCalcFragment fragment) {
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
        // Trims via limitDecimalInput, then cuts text over 7 characters to its first 7.
        TextFormats.limitDecimalInput(text, fragment.amountInput);
        if (text.length() > 7) {
            // Setting the 7-character text fires this watcher again, and that pass finds 7
            // characters and changes nothing further.
            fragment.amountInput.setText(text.toString().substring(0, 7));
        }
        // Runs after any cut, so the caret follows the last character.
        fragment.amountInput.setSelection(fragment.amountInput.getText().length());
    }
}
