/*
 * Connects the claim detail screen's layout views to the fields of a NewClaimsDetalsActivity, and
 * later clears those fields again. bind looks up each view by its layout id in the given source,
 * casts it to the field's declared type and stores it on the target. For the ten ids listed in the
 * activity's @OnClick, bind also attaches a listener built from this binder and the target. Every
 * lookup is required, so bind must run after the layout is set. unbind nulls each field that bind
 * assigned, so the activity must not read those fields after unbinding.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alvotro.app.R;

// @formatter:off
public class NewClaimsDetalsActivity$$ViewBinder<T extends com.alvotro.app.activity.main.money.NewClaimsDetalsActivity> implements ViewBinder<T> {
  /**
   * The single local view is reused for every id. The steps are lookup, then cast into the target
   * field, then, for clickable ids only, attach a listener. The listener must be set before the
   * next lookup overwrites view. The third argument of each call is only a description for the
   * message ButterKnife gives when a required view is missing or has the wrong type.
   */
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so a layout without this id
    // stops the whole bind at this step.
    view = finder.findRequiredView(source, R.id.all_nll, "field 'all_nll'");
    // castView converts the found view to the declared type of all_nll. A view whose class does
    // not match that type fails here rather than later in the activity.
    target.all_nll = finder.castView(view, R.id.all_nll, "field 'all_nll'");
    view = finder.findRequiredView(source, R.id.all_dayOrMh_count, "field 'all_dayOrMh_count'");
    target.all_dayOrMh_count = finder.castView(view, R.id.all_dayOrMh_count, "field 'all_dayOrMh_count'");
    view = finder.findRequiredView(source, R.id.all_tian_or_month, "field 'all_tian_or_month'");
    target.all_tian_or_month = finder.castView(view, R.id.all_tian_or_month, "field 'all_tian_or_month'");
    view = finder.findRequiredView(source, R.id.credit_edu, "field 'credit_edu'");
    target.credit_edu = finder.castView(view, R.id.credit_edu, "field 'credit_edu'");
    view = finder.findRequiredView(source, R.id.all_title, "field 'all_title'");
    target.all_title = finder.castView(view, R.id.all_title, "field 'all_title'");
    view = finder.findRequiredView(source, R.id.credit_edu_money, "field 'credit_edu_money'");
    target.credit_edu_money = finder.castView(view, R.id.credit_edu_money, "field 'credit_edu_money'");
    view = finder.findRequiredView(source, R.id.credit_rl_per, "field 'credit_rl_per'");
    target.credit_rl_per = finder.castView(view, R.id.credit_rl_per, "field 'credit_rl_per'");
    // The description names both the field and onClick because this id is stored on the target and
    // also receives a click listener.
    view = finder.findRequiredView(source, R.id.all_tv_recharge, "field 'all_tv_recharge' and method 'onClick'");
    target.all_tv_recharge = finder.castView(view, R.id.all_tv_recharge, "field 'all_tv_recharge'");
    // Each clickable id gets its own listener instance, and each instance holds this binder and
    // the target. Keep each listener class with its own id when reordering these steps.
    view.setOnClickListener(new ClaimsClickListenerA(this, target));
    view = finder.findRequiredView(source, R.id.credit_is_need_tv, "field 'credit_is_need_tv'");
    target.credit_is_need_tv = finder.castView(view, R.id.credit_is_need_tv, "field 'credit_is_need_tv'");
    view = finder.findRequiredView(source, R.id.all_tv_qt, "field 'all_tv_qt' and method 'onClick'");
    target.all_tv_qt = finder.castView(view, R.id.all_tv_qt, "field 'all_tv_qt'");
    view.setOnClickListener(new ClaimsClickListenerB(this, target));
    view = finder.findRequiredView(source, R.id.claims_denge_benxi, "field 'claims_denge_benxi'");
    target.claims_denge_benxi = finder.castView(view, R.id.claims_denge_benxi, "field 'claims_denge_benxi'");
    view = finder.findRequiredView(source, R.id.all_tv_ht, "field 'all_tv_ht' and method 'onClick'");
    target.all_tv_ht = finder.castView(view, R.id.all_tv_ht, "field 'all_tv_ht'");
    view.setOnClickListener(new ClaimsClickListenerC(this, target));
    view = finder.findRequiredView(source, R.id.credit_progress_can_tou, "field 'credit_progress_can_tou'");
    target.credit_progress_can_tou = finder.castView(view, R.id.credit_progress_can_tou, "field 'credit_progress_can_tou'");
    view = finder.findRequiredView(source, R.id.all_bortitle, "field 'all_bortitle'");
    target.all_bortitle = finder.castView(view, R.id.all_bortitle, "field 'all_bortitle'");
    // all_project follows the same pattern of field plus listener, and its tap reaches the
    // activity's onClick dispatch.
    view = finder.findRequiredView(source, R.id.all_project, "field 'all_project' and method 'onClick'");
    target.all_project = finder.castView(view, R.id.all_project, "field 'all_project'");
    view.setOnClickListener(new ClaimsClickListenerD(this, target));
    view = finder.findRequiredView(source, R.id.all_detail_et_count, "field 'all_detail_et_count'");
    target.all_detail_et_count = finder.castView(view, R.id.all_detail_et_count, "field 'all_detail_et_count'");
    view = finder.findRequiredView(source, R.id.credit_wanbang, "field 'credit_wanbang'");
    target.credit_wanbang = finder.castView(view, R.id.credit_wanbang, "field 'credit_wanbang'");
    view = finder.findRequiredView(source, R.id.credit_progress, "field 'credit_progress'");
    target.credit_progress = finder.castView(view, R.id.credit_progress, "field 'credit_progress'");
    view = finder.findRequiredView(source, R.id.credit_sign, "field 'credit_sign'");
    target.credit_sign = finder.castView(view, R.id.credit_sign, "field 'credit_sign'");
    view = finder.findRequiredView(source, R.id.credit_vip, "field 'credit_vip'");
    target.credit_vip = finder.castView(view, R.id.credit_vip, "field 'credit_vip'");
    view = finder.findRequiredView(source, R.id.credit_tv_xsb_vip, "field 'credit_tv_xsb_vip'");
    target.credit_tv_xsb_vip = finder.castView(view, R.id.credit_tv_xsb_vip, "field 'credit_tv_xsb_vip'");
    view = finder.findRequiredView(source, R.id.credit_qt, "field 'credit_qt'");
    target.credit_qt = finder.castView(view, R.id.credit_qt, "field 'credit_qt'");
    // all_iv_jsq is an image view that is both bound and made clickable.
    view = finder.findRequiredView(source, R.id.all_iv_jsq, "field 'all_iv_jsq' and method 'onClick'");
    target.all_iv_jsq = finder.castView(view, R.id.all_iv_jsq, "field 'all_iv_jsq'");
    view.setOnClickListener(new ClaimsClickListenerE(this, target));
    view = finder.findRequiredView(source, R.id.credit_xe, "field 'credit_xe'");
    target.credit_xe = finder.castView(view, R.id.credit_xe, "field 'credit_xe'");
    view = finder.findRequiredView(source, R.id.credit_style, "field 'credit_style'");
    target.credit_style = finder.castView(view, R.id.credit_style, "field 'credit_style'");
    view = finder.findRequiredView(source, R.id.iv_new_money_detail, "field 'iv_new_money_detail'");
    target.iv_new_money_detail = finder.castView(view, R.id.iv_new_money_detail, "field 'iv_new_money_detail'");
    view = finder.findRequiredView(source, R.id.credit_touzi_fanxian, "field 'credit_touzi_fanxian'");
    target.credit_touzi_fanxian = finder.castView(view, R.id.credit_touzi_fanxian, "field 'credit_touzi_fanxian'");
    view = finder.findRequiredView(source, R.id.credit_rl, "field 'credit_rl'");
    target.credit_rl = finder.castView(view, R.id.credit_rl, "field 'credit_rl'");
    view = finder.findRequiredView(source, R.id.credir_is_need, "field 'credir_is_need'");
    target.credir_is_need = finder.castView(view, R.id.credir_is_need, "field 'credir_is_need'");
    view = finder.findRequiredView(source, R.id.all_nav_left, "field 'all_nav_left' and method 'onClick'");
    target.all_nav_left = finder.castView(view, R.id.all_nav_left, "field 'all_nav_left'");
    view.setOnClickListener(new ClaimsClickListenerF(this, target));
    view = finder.findRequiredView(source, R.id.all_detail_login, "field 'all_detail_login' and method 'onClick'");
    target.all_detail_login = finder.castView(view, R.id.all_detail_login, "field 'all_detail_login'");
    view.setOnClickListener(new ClaimsClickListenerG(this, target));
    view = finder.findRequiredView(source, R.id.pb_jd, "field 'pb_jd'");
    target.pb_jd = finder.castView(view, R.id.pb_jd, "field 'pb_jd'");
    view = finder.findRequiredView(source, R.id.claims_et_count, "field 'claims_et_count'");
    target.claims_et_count = finder.castView(view, R.id.claims_et_count, "field 'claims_et_count'");
    // all_cb_xy is a CheckBox, but it is hooked with a plain click listener. The activity then
    // reads isChecked itself to enable or disable the buy button.
    view = finder.findRequiredView(source, R.id.all_cb_xy, "field 'all_cb_xy' and method 'onClick'");
    target.all_cb_xy = finder.castView(view, R.id.all_cb_xy, "field 'all_cb_xy'");
    view.setOnClickListener(new ClaimsClickListenerH(this, target));
    // all_btn_tb is the Button whose tap runs the purchase checks in the activity.
    view = finder.findRequiredView(source, R.id.all_btn_tb, "field 'all_btn_tb' and method 'onClick'");
    target.all_btn_tb = finder.castView(view, R.id.all_btn_tb, "field 'all_btn_tb'");
    view.setOnClickListener(new ClaimsClickListenerI(this, target));
    view = finder.findRequiredView(source, R.id.all_tv_login, "field 'all_tv_login'");
    target.all_tv_login = finder.castView(view, R.id.all_tv_login, "field 'all_tv_login'");
    view = finder.findRequiredView(source, R.id.claims_tv_time, "field 'claims_tv_time'");
    target.claims_tv_time = finder.castView(view, R.id.claims_tv_time, "field 'claims_tv_time'");
    view = finder.findRequiredView(source, R.id.claims_tv_dqsy, "field 'claims_tv_dqsy'");
    target.claims_tv_dqsy = finder.castView(view, R.id.claims_tv_dqsy, "field 'claims_tv_dqsy'");
    view = finder.findRequiredView(source, R.id.claims_tv_yfje, "field 'claims_tv_yfje'");
    target.claims_tv_yfje = finder.castView(view, R.id.claims_tv_yfje, "field 'claims_tv_yfje'");
    view = finder.findRequiredView(source, R.id.claims_tv_jetitle, "field 'claims_tv_jetitle'");
    target.claims_tv_jetitle = finder.castView(view, R.id.claims_tv_jetitle, "field 'claims_tv_jetitle'");
    // swipeLayout is bound like the other views. The activity registers its own refresh listener
    // on it later, in initViews.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    // all_btn_cancel is the only id that is bound for a click alone. There is no field for it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.all_btn_cancel, "method 'onClick'");
    // The listener is attached straight to the looked-up view, because no target field holds it.
    view.setOnClickListener(new NewClaimsDetalsClickListener(this, target));
  }

  /**
   * Nulls the same fields, in the same order that bind assigned them. Listeners attached in bind
   * are not touched here; only the activity's references to the views are dropped.
   */
  @Override public void unbind(T target) {
    target.all_nll = null;
    target.all_dayOrMh_count = null;
    target.all_tian_or_month = null;
    target.credit_edu = null;
    target.all_title = null;
    target.credit_edu_money = null;
    target.credit_rl_per = null;
    target.all_tv_recharge = null;
    target.credit_is_need_tv = null;
    target.all_tv_qt = null;
    target.claims_denge_benxi = null;
    target.all_tv_ht = null;
    target.credit_progress_can_tou = null;
    target.all_bortitle = null;
    target.all_project = null;
    target.all_detail_et_count = null;
    target.credit_wanbang = null;
    target.credit_progress = null;
    target.credit_sign = null;
    target.credit_vip = null;
    target.credit_tv_xsb_vip = null;
    target.credit_qt = null;
    target.all_iv_jsq = null;
    target.credit_xe = null;
    target.credit_style = null;
    target.iv_new_money_detail = null;
    target.credit_touzi_fanxian = null;
    target.credit_rl = null;
    target.credir_is_need = null;
    target.all_nav_left = null;
    target.all_detail_login = null;
    target.pb_jd = null;
    target.claims_et_count = null;
    target.all_cb_xy = null;
    target.all_btn_tb = null;
    target.all_tv_login = null;
    target.claims_tv_time = null;
    target.claims_tv_dqsy = null;
    target.claims_tv_yfje = null;
    target.claims_tv_jetitle = null;
    // When a bound field is added to the activity, it needs both a lookup in bind and a null
    // assignment here, or a reference outlives unbind.
    target.swipeLayout = null;
  }
}
