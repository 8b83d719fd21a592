/*
 * Keeps the claim detail screen's amount-dependent labels in step with each edit of the amount
 * field. A blank amount resets claims_tv_dqsy and claims_tv_yfje to "0元"; any other text goes to
 * the activity's updateInterest.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.utils.TextFormats;

class AmountTextWatcher2 implements TextWatcher {
    final NewClaimsDetalsActivity activity;

    AmountTextWatcher2(NewClaimsDetalsActivity newClaimsDetalsActivity) {
        this.activity = newClaimsDetalsActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every keystroke, so deleting the last digit resets both labels at once
        // instead of passing empty text to updateInterest.
        if (TextFormats.isBlank(s.toString())) {
            this.activity.claims_tv_dqsy.setText("0元");
            this.activity.claims_tv_yfje.setText("0元");
        } else if (!TextFormats.isBlank(s.toString())) {
            this.activity.updateInterest(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
