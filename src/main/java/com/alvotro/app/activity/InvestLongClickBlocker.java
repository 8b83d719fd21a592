/*
 * Long-click listener that returns true for every long press, consuming it so no default
 * long-press action follows.
 */
package com.alvotro.app.activity;

import android.view.View;

class InvestLongClickBlocker implements View.OnLongClickListener
{
    final HfInvestActivity activity;

    InvestLongClickBlocker(HfInvestActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        return true;
    }
}
