/*
 * Connects AccountPushActivity's fields to its layout through ButterKnife's ViewBinder contract.
 * bind looks up each view by resource id, casts it to the field's type and stores it on the
 * target. For the spinner and the day-count field it also attaches listeners whose descriptions
 * name the activity methods they serve. unbind nulls the same six fields so the activity drops its
 * view references once destroyed.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alvotro.app.widget.SlideSwitch;

public class AccountPushActivity$$ViewBinder<T extends AccountPushActivity> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // inflated layout, so every view bound here must exist in it.
        View view = (View) finder.findRequiredView(source, 2131427401, "field 'push_coupon_one'");
        target.push_coupon_one = (SlideSwitch) finder.castView(view, 2131427401, "field 'push_coupon_one'");
        view = (View) finder.findRequiredView(source, 2131427402, "field 'push_payment_two'");
        target.push_payment_two = (SlideSwitch) finder.castView(view, 2131427402, "field 'push_payment_two'");
        view = (View) finder.findRequiredView(source, 2131427403, "field 'push_new_three'");
        target.push_new_three = (SlideSwitch) finder.castView(view, 2131427403, "field 'push_new_three'");
        // The description ties this selection listener to the activity's onItemSelecte. Selection
        // events can therefore only reach the activity after bind has run.
        view = (View) finder.findRequiredView(source, 2131427406, "field 'spinner1' and method 'onItemSelecte'");
        target.spinner1 = (Spinner) finder.castView(view, 2131427406, "field 'spinner1'");
        ((AdapterView) view).setOnItemSelectedListener(new AccountPushSpinnerListener(this, target));
        // Likewise, this watcher serves the activity's onTextChanged, so every edit of tv_type_per
        // reaches it.
        view = (View) finder.findRequiredView(source, 2131427408, "field 'tv_type_per' and method 'onTextChanged'");
        target.tv_type_per = (EditText) finder.castView(view, 2131427408, "field 'tv_type_per'");
        ((TextView) view).addTextChangedListener(new AccountPushTextWatcher(this, target));
        view = (View) finder.findRequiredView(source, 2131427404, "field 'account_vis_or_invis'");
        target.account_vis_or_invis = (LinearLayout) finder.castView(view, 2131427404, "field 'account_vis_or_invis'");
    }

    @Override
    public void unbind(T target) {
        // unbind must clear every field bind sets, so adding a bound view means adding a line here
        // too.
        target.push_coupon_one = null;
        target.push_payment_two = null;
        target.push_new_three = null;
        target.spinner1 = null;
        target.tv_type_per = null;
        target.account_vis_or_invis = null;
    }
}
