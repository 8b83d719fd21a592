/*
 * Wires UserInfoWithrawalsActivity's nine annotated view fields to views found in the source, and
 * clears them again. bind looks up each view by its resource id and casts it to the field's type;
 * the description string names the field in the error ButterKnife raises if the view is missing or
 * of the wrong type. The four clickable views get a debouncing listener that forwards to the
 * activity's onClick. unbind nulls the same nine fields.
 */
package com.alvotro.app.activity.userinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T lets the binder write the package-private fields of the activity directly.
 */
public class UserInfoWithrawalsActivity$$ViewBinder<T extends UserInfoWithrawalsActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // view is reused for each clickable view so the listener can be attached after the field
        // is assigned.
        View view = (View)finder.findRequiredView(source, 2131427479, "field \'nav_left\' and method \'onClick\'");
        target.nav_left = (LinearLayout)finder.castView(view, 2131427479, "field \'nav_left\'");
        // DebouncingOnClickListener drops a repeated click that arrives before the first one has
        // been handled; doClick then hands the view to the activity's single onClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that take no clicks are looked up and cast in one expression, with no listener
        // attached.
        target.tv_ye = (TextView)finder.castView((View)finder.findRequiredView(source, 2131428173, "field \'tv_ye\'"), 2131428173, "field \'tv_ye\'");
        target.tv_choise = (TextView)finder.castView((View)finder.findRequiredView(source, 2131428224, "field \'tv_choise\'"), 2131428224, "field \'tv_choise\'");
        target.tv_sxf = (TextView)finder.castView((View)finder.findRequiredView(source, 2131428225, "field \'tv_sxf\'"), 2131428225, "field \'tv_sxf\'");
        target.tv_desc = (TextView)finder.castView((View)finder.findRequiredView(source, 2131427573, "field \'tv_desc\'"), 2131427573, "field \'tv_desc\'");
        // withdraw_questionnaire, layout_yhq and btn_next follow the same pattern as nav_left:
        // find, cast, then attach a forwarding listener.
        view = (View)finder.findRequiredView(source, 2131428226, "field \'withdraw_questionnaire\' and method \'onClick\'");
        target.withdraw_questionnaire = (TextView)finder.castView(view, 2131428226, "field \'withdraw_questionnaire\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_je = (EditText)finder.castView((View)finder.findRequiredView(source, 2131428112, "field \'et_je\'"), 2131428112, "field \'et_je\'");
        view = (View)finder.findRequiredView(source, 2131428213, "field \'layout_yhq\' and method \'onClick\'");
        target.layout_yhq = (RelativeLayout)finder.castView(view, 2131428213, "field \'layout_yhq\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View)finder.findRequiredView(source, 2131427747, "field \'btn_next\' and method \'onClick\'");
        target.btn_next = (Button)finder.castView(view, 2131427747, "field \'btn_next\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.nav_left = null;
        target.tv_ye = null;
        target.tv_choise = null;
        target.tv_sxf = null;
        target.tv_desc = null;
        target.withdraw_questionnaire = null;
        target.et_je = null;
        target.layout_yhq = null;
        target.btn_next = null;
    }
}
