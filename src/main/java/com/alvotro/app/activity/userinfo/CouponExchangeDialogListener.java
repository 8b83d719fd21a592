/*
 * Button callback passed to the dialog shown after a successful exchange. Its onClick is empty, so
 * pressing the button does nothing more here.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;

import com.alvotro.app.utils.ButtonClickCallback;

class CouponExchangeDialogListener implements ButtonClickCallback {
    final CouponExchangeCallback adapter;

    CouponExchangeDialogListener(CouponExchangeCallback adapter){
        this.adapter=adapter;
    }

    @Override
    public void onClick(View button) {

    }
}
