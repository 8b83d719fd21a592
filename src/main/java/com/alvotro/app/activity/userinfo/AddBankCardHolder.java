/*
 * Keeps a reference to the add-bank-card activity and has no behavior.
 */
package com.alvotro.app.activity.userinfo;

class AddBankCardHolder {

    final AddBankCardActivity activity;

    AddBankCardHolder(AddBankCardActivity activity) {
        this.activity = activity;
    }

}
