/*
 * Connects NewMoneyDetailActivity's views to its fields and click handling. Eighteen views are
 * stored in fields, three of which also take clicks. Eight more are bound only for clicks. Each
 * listener object gets this binder and the activity, and the click goes on to onClick. Once unbind
 * runs, every stored field is null again.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alvotro.app.R;

// @formatter:off
public class NewMoneyDetailActivity$$ViewBinder<T extends com.alvotro.app.activity.main.money.NewMoneyDetailActivity> implements ViewBinder<T> {
  /**
   * Binds every annotated field of NewMoneyDetailActivity and routes its eleven clickable views to
   * onClick; each id must exist in activity_new_money_detail.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the view tree, naming the field from the
    // description. castView then casts to the field's declared type, so each id must belong to a
    // view of that type.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.all_title, "field 'all_title'");
    target.all_title = finder.castView(view, R.id.all_title, "field 'all_title'");
    view = finder.findRequiredView(source, R.id.all_nll, "field 'all_nll'");
    target.all_nll = finder.castView(view, R.id.all_nll, "field 'all_nll'");
    view = finder.findRequiredView(source, R.id.all_dayOrMh_count, "field 'all_dayOrMh_count'");
    target.all_dayOrMh_count = finder.castView(view, R.id.all_dayOrMh_count, "field 'all_dayOrMh_count'");
    view = finder.findRequiredView(source, R.id.all_tian_or_month, "field 'all_tian_or_month'");
    target.all_tian_or_month = finder.castView(view, R.id.all_tian_or_month, "field 'all_tian_or_month'");
    view = finder.findRequiredView(source, R.id.credit_edu_money, "field 'credit_edu_money'");
    target.credit_edu_money = finder.castView(view, R.id.credit_edu_money, "field 'credit_edu_money'");
    view = finder.findRequiredView(source, R.id.credit_progress_can_tou, "field 'credit_progress_can_tou'");
    target.credit_progress_can_tou = finder.castView(view, R.id.credit_progress_can_tou, "field 'credit_progress_can_tou'");
    view = finder.findRequiredView(source, R.id.pb_jd, "field 'pb_jd'");
    target.pb_jd = finder.castView(view, R.id.pb_jd, "field 'pb_jd'");
    view = finder.findRequiredView(source, R.id.claims_denge_benxi, "field 'claims_denge_benxi'");
    target.claims_denge_benxi = finder.castView(view, R.id.claims_denge_benxi, "field 'claims_denge_benxi'");
    view = finder.findRequiredView(source, R.id.all_detail_et_count, "field 'all_detail_et_count'");
    target.all_detail_et_count = finder.castView(view, R.id.all_detail_et_count, "field 'all_detail_et_count'");
    view = finder.findRequiredView(source, R.id.claims_et_count, "field 'claims_et_count'");
    target.claims_et_count = finder.castView(view, R.id.claims_et_count, "field 'claims_et_count'");
    view = finder.findRequiredView(source, R.id.credit_tv_dqsy, "field 'credit_tv_dqsy'");
    target.credit_tv_dqsy = finder.castView(view, R.id.credit_tv_dqsy, "field 'credit_tv_dqsy'");
    view = finder.findRequiredView(source, R.id.credit_tv_ewsy, "field 'credit_tv_ewsy'");
    target.credit_tv_ewsy = finder.castView(view, R.id.credit_tv_ewsy, "field 'credit_tv_ewsy'");
    view = finder.findRequiredView(source, R.id.credit_tv_anb, "field 'credit_tv_anb'");
    target.credit_tv_anb = finder.castView(view, R.id.credit_tv_anb, "field 'credit_tv_anb'");
    view = finder.findRequiredView(source, R.id.all_tv_youhui, "field 'all_tv_youhui'");
    target.all_tv_youhui = finder.castView(view, R.id.all_tv_youhui, "field 'all_tv_youhui'");
    // These three views are stored in fields and also given a listener, so both the field and the
    // listener must stay when the layout changes.
    view = finder.findRequiredView(source, R.id.all_detail_login, "field 'all_detail_login' and method 'onClick'");
    target.all_detail_login = finder.castView(view, R.id.all_detail_login, "field 'all_detail_login'");
    view.setOnClickListener(new ActivityClickListener1(this, target));
    view = finder.findRequiredView(source, R.id.all_cb_xy, "field 'all_cb_xy' and method 'onClick'");
    target.all_cb_xy = finder.castView(view, R.id.all_cb_xy, "field 'all_cb_xy'");
    view.setOnClickListener(new ActivityClickListener2(this, target));
    view = finder.findRequiredView(source, R.id.all_btn_tb, "field 'all_btn_tb' and method 'onClick'");
    target.all_btn_tb = finder.castView(view, R.id.all_btn_tb, "field 'all_btn_tb'");
    view.setOnClickListener(new ActivityClickListener3(this, target));
    // Views bound only for clicks are never stored, so unbind has nothing of theirs to clear and
    // their listeners stay set.
    view = finder.findRequiredView(source, R.id.all_nav_left, "method 'onClick'");
    view.setOnClickListener(new ActivityClickListener4(this, target));
    view = finder.findRequiredView(source, R.id.all_tv_recharge, "method 'onClick'");
    view.setOnClickListener(new ActivityClickListener5(this, target));
    view = finder.findRequiredView(source, R.id.all_tv_qt, "method 'onClick'");
    view.setOnClickListener(new ActivityClickListener6(this, target));
    view = finder.findRequiredView(source, R.id.all_tv_ht, "method 'onClick'");
    view.setOnClickListener(new ActivityClickListener7(this, target));
    view = finder.findRequiredView(source, R.id.all_iv_jsq, "method 'onClick'");
    view.setOnClickListener(new ActivityClickListener8(this, target));
    view = finder.findRequiredView(source, R.id.all_btn_cancel, "method 'onClick'");
    view.setOnClickListener(new ActivityClickListener9(this, target));
    // The last two listener classes carry different names from the numbered ones, but they too
    // send the click on to onClick.
    view = finder.findRequiredView(source, R.id.all_project, "method 'onClick'");
    view.setOnClickListener(new MoneyDetailClickBinderOne(this, target));
    view = finder.findRequiredView(source, R.id.all_ll_youhui, "method 'onClick'");
    view.setOnClickListener(new MoneyDetailClickBinderTwo(this, target));
  }

  /** Called from ButterKnife.unbind in onDestroy; nulls every field bind set. */
  @Override public void unbind(T target) {
    // Only fields are cleared; code that reads these fields after unbind, such as a late network
    // result, finds null.
    target.swipeLayout = null;
    target.all_title = null;
    target.all_nll = null;
    target.all_dayOrMh_count = null;
    target.all_tian_or_month = null;
    target.credit_edu_money = null;
    target.credit_progress_can_tou = null;
    target.pb_jd = null;
    target.claims_denge_benxi = null;
    target.all_detail_et_count = null;
    target.claims_et_count = null;
    target.credit_tv_dqsy = null;
    target.credit_tv_ewsy = null;
    target.credit_tv_anb = null;
    target.all_tv_youhui = null;
    target.all_detail_login = null;
    target.all_cb_xy = null;
    target.all_btn_tb = null;
  }
}
