/*
 * Recomputes the expected income on the detail activity each time the investment amount text
 * changes. It reads the other inputs from the activity's loaded borrow detail, writes the parsed
 * values back into the activity's fields, and then calls calculateIncome.
 */
package com.alvotro.app.activity.main.money;

import android.text.Editable;
import android.text.TextWatcher;

import com.alvotro.app.R;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

class AmountTextWatcher implements TextWatcher {
    final NewMoneyDetailActivity activity;
    
    AmountTextWatcher(final NewMoneyDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        // A blank amount resets the three income labels to 0, even when the count field is empty
        // and no recomputation follows.
        if (TextFormats.isBlank(charSequence.toString())) {
            this.activity.credit_tv_dqsy.setText("0");
            this.activity.credit_tv_ewsy.setText("0");
            this.activity.credit_tv_anb.setText("0");
        }
        // The gate is the claims count field, not the changed text, so typing an amount does
        // nothing while that field is blank.
        if (!TextFormats.isBlank(this.activity.claims_et_count.getText().toString().trim())) {
            this.activity.amountText = charSequence.toString();
            // Commas are stripped before parsing, so "1,000.50" becomes 1000.5.
            this.activity.amount = Double.parseDouble(TextFormats.removeCommas(charSequence.toString()));
            this.activity.annualRate = Double.parseDouble(this.activity.borrowDetail.getAnnualRate());
            this.activity.remainingDate = Double.parseDouble(this.activity.borrowDetail.getRemainingDate());
            this.activity.interest = Double.parseDouble(this.activity.borrowDetail.getInterest());
            if (!TextFormats.isBlank(this.activity.borrowDetail.getVipRate())) {
                // A vip rate of "VIP" counts as 0.0; a blank one keeps whatever vipRate the
                // activity already held.
                if ("VIP".equals(this.activity.borrowDetail.getVipRate())) {
                    this.activity.vipRate = 0.0;
                }
                else {
                    this.activity.vipRate = Double.parseDouble(this.activity.borrowDetail.getVipRate());
                }
            }
            if (!TextFormats.isBlank(charSequence.toString())) {
                // Passes the activity's rate field together with the values just parsed.
                this.activity.calculateIncome(this.activity.rate, this.activity.remainingDate, this.activity.amount, this.activity.vipRate, this.activity.interest);
            }
            else {
                this.activity.credit_tv_dqsy.setText("0");
                this.activity.credit_tv_ewsy.setText("0");
                this.activity.credit_tv_anb.setText("0");
                CustomToastHelper.showToastByResId(this.activity, R.drawable.icon_toast_warn, R.string.borrow_money_tip1);
            }
        }
    }
}
