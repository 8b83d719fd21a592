/*
 * Click listener that closes the project page by finishing the ProjectZzActivity it was built
 * with.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ProjectZzActivity activity;
    
    BackClickListener(final ProjectZzActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        this.activity.finish();
    }
}
