/*
 * ButterKnife binder for NewAccountOverviewActivity. bind looks up fourteen views by id, stores
 * each in the matching field of the target and gives the three wenhao image views their own click
 * listeners; unbind clears the same fourteen fields. ButterKnife.bind and ButterKnife.unbind in
 * the activity's onCreate and onDestroy run these two methods.
 */
package com.alvotro.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewAccountOverviewActivity$$ViewBinder<T extends NewAccountOverviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error carrying this description when the id is missing
        // from the layout. A renamed id therefore breaks binding at once instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.wenhao1, "field 'wenhao1' and method 'onClick'");
        target.wenhao1 = finder.castView(view, R.id.wenhao1, "field 'wenhao1'");
        // Each of the three image views gets a separate listener class, and every listener
        // receives this binder and the target.
        view.setOnClickListener(new AccountOverviewClickListener(this,target));
        view = finder.findRequiredView(source, R.id.wenhao2, "field 'wenhao2' and method 'onClick'");
        target.wenhao2 = finder.castView(view, R.id.wenhao2, "field 'wenhao2'");
        view.setOnClickListener(new AccountOverviewClickListenerTwo(this,target));
        view = finder.findRequiredView(source, R.id.wenhao3, "field 'wenhao3' and method 'onClick'");
        target.wenhao3 = finder.castView(view, R.id.wenhao3, "field 'wenhao3'");
        view.setOnClickListener(new AccountOverviewClickListenerThree(this,target));
        // The text views need no listener, so lookup and cast are chained in one expression.
        // castView casts the view to the field's type, TextView here.
        target.tv_total = finder.castView(finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'"), R.id.tv_total, "field 'tv_total'");
        target.tv_zhye = finder.castView(finder.findRequiredView(source, R.id.tv_zhye, "field 'tv_zhye'"), R.id.tv_zhye, "field 'tv_zhye'");
        target.tv_dsbj = finder.castView(finder.findRequiredView(source, R.id.tv_dsbj, "field 'tv_dsbj'"), R.id.tv_dsbj, "field 'tv_dsbj'");
        target.tv_dslx = finder.castView(finder.findRequiredView(source, R.id.tv_dslx, "field 'tv_dslx'"), R.id.tv_dslx, "field 'tv_dslx'");
        target.tv_yslx = finder.castView(finder.findRequiredView(source, R.id.tv_yslx, "field 'tv_yslx'"), R.id.tv_yslx, "field 'tv_yslx'");
        target.tv_account_total_profit = finder.castView(finder.findRequiredView(source, R.id.tv_account_total_profit, "field 'tv_account_total_profit'"), R.id.tv_account_total_profit, "field 'tv_account_total_profit'");
        target.tv_xjq = finder.castView(finder.findRequiredView(source, R.id.tv_xjq, "field 'tv_xjq'"), R.id.tv_xjq, "field 'tv_xjq'");
        target.tv_jxq = finder.castView(finder.findRequiredView(source, R.id.tv_jxq, "field 'tv_jxq'"), R.id.tv_jxq, "field 'tv_jxq'");
        target.tv_hl = finder.castView(finder.findRequiredView(source, R.id.tv_hl, "field 'tv_hl'"), R.id.tv_hl, "field 'tv_hl'");
        target.tv_usered_profit = finder.castView(finder.findRequiredView(source, R.id.tv_usered_profit, "field 'tv_usered_profit'"), R.id.tv_usered_profit, "field 'tv_usered_profit'");
        target.tv_account_withdraw_cash = finder.castView(finder.findRequiredView(source, R.id.tv_account_withdraw_cash, "field 'tv_account_withdraw_cash'"), R.id.tv_account_withdraw_cash, "field 'tv_account_withdraw_cash'");
    }

    /**
     * Runs from ButterKnife.unbind in onDestroy; nulling every bound field drops the activity's
     * references to its views.
     */
    @Override
    public void unbind(T target) {
        target.wenhao1 = null;
        target.wenhao2 = null;
        target.wenhao3 = null;
        target.tv_total = null;
        target.tv_zhye = null;
        target.tv_dsbj = null;
        target.tv_dslx = null;
        target.tv_yslx = null;
        target.tv_account_total_profit = null;
        target.tv_xjq = null;
        target.tv_jxq = null;
        target.tv_hl = null;
        target.tv_usered_profit = null;
        target.tv_account_withdraw_cash = null;
    }
}
