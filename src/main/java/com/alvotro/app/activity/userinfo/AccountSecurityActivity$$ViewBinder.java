/*
 * Binds AccountSecurityActivity's six view fields by resource id and gives each of the five
 * clickable views its own click listener. The descriptions show that all five listeners serve the
 * activity's single onClick, which branches on the view id. layout_xgsspwd gets no listener
 * because the activity only shows or hides it. unbind clears all six fields.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView makes binding fail with the quoted description when an id is missing
        // from the inflated layout, instead of leaving a null field behind.
        View view = (View) finder.findRequiredView(source, 2131427969, "field 'layout_updateloginpassword' and method 'onClick'");
        target.layout_updateloginpassword = (RelativeLayout) finder.castView(view, 2131427969, "field 'layout_updateloginpassword'");
        // Each listener receives both this binder and the target, and a new listener instance is
        // created for each view.
        view.setOnClickListener(new AccountSecurityClickListener(this, target));
        view = (View) finder.findRequiredView(source, 2131428021, "field 'layout_updatesspassword' and method 'onClick'");
        target.layout_updatesspassword = (RelativeLayout) finder.castView(view, 2131428021, "field 'layout_updatesspassword'");
        view.setOnClickListener(new AccountSecurityFirstClickListener(this, target));
        view = (View) finder.findRequiredView(source, 2131428020, "field 'layout_update_huifu_password' and method 'onClick'");
        target.layout_update_huifu_password = (RelativeLayout) finder.castView(view, 2131428020, "field 'layout_update_huifu_password'");
        view.setOnClickListener(new AccountSecuritySecondClickListener(this, target));
        view = (View) finder.findRequiredView(source, 2131428019, "field 'layout_xgsspwd'");
        target.layout_xgsspwd = (LinearLayout) finder.castView(view, 2131428019, "field 'layout_xgsspwd'");
        // setSecurityState always shows exactly one of iv_guan and iv_kai, so only one of these
        // two listeners can be reached at a time.
        view = (View) finder.findRequiredView(source, 2131428023, "field 'iv_guan' and method 'onClick'");
        target.iv_guan = (ImageView) finder.castView(view, 2131428023, "field 'iv_guan'");
        view.setOnClickListener(new AccountSecurityThirdClickListener(this, target));
        view = (View) finder.findRequiredView(source, 2131428024, "field 'iv_kai' and method 'onClick'");
        target.iv_kai = (ImageView) finder.castView(view, 2131428024, "field 'iv_kai'");
        view.setOnClickListener(new AccountSecurityFourthClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind must be cleared here, so a newly bound view needs a matching
        // line.
        target.layout_updateloginpassword = null;
        target.layout_updatesspassword = null;
        target.layout_update_huifu_password = null;
        target.layout_xgsspwd = null;
        target.iv_guan = null;
        target.iv_kai = null;
    }
}
