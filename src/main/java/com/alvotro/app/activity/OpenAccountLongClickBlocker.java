/*
 * Long-click listener for the open-account screen that returns true for every long press, so the
 * press is consumed.
 */
package com.alvotro.app.activity;

import android.view.View;

class OpenAccountLongClickBlocker implements View.OnLongClickListener
{
    final HfOpenAccountActivity activity;

    OpenAccountLongClickBlocker(HfOpenAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        return true;
    }
}
