/*
 * Fills FragmentMain's featured-loan card from the borrow-info response. On returnCode "0" it maps
 * returnData.borrow into homeIndex and investSum into balance. It then sets the title, term,
 * badges, buy button, available amount, rate and progress, each only when its source field is
 * non-blank. An exception is printed and stops the updates after it; earlier updates stay. A blank
 * returnCode changes nothing.
 */
package com.alvotro.app.activity.main;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alvotro.app.entity.NewHomeIndex;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.net.URLDecoder;
import com.alvotro.app.R;

class MainBorrowInfoHandler extends ApiRequestTask {
	 final FragmentMain fragment;
	 /**
	  * Chooses the toast for a non-zero returnCode: true shows rushing_err and false shows
	  * loading_err. A blank body always shows rushing_err.
	  */
	 final boolean showFailToast;
	 MainBorrowInfoHandler(FragmentMain fragment, Context ctx, String tag, String opUrl, boolean isShowlog, boolean throwerror) {
		super(ctx, tag, opUrl, isShowlog);
		this.fragment = fragment;
		this.showFailToast = throwerror;
	 }

	@Override
	public void doNOResult() {
	}

	@Override
	public void CorrectResult(Object object) {
		HttpResult result= (HttpResult) object;
		if(TextFormats.isBlank(result.getBody())){
			CustomToastHelper.showToastByResId(fragment.activity, R.drawable.toast_icon_error, R.string.rushing_err);
		}else{
			String json = result.getBody();
			JsonParser jp = new JsonParser(json);
			try {
				String returnCode = jp.getString("returnCode");
				if(!TextFormats.isBlank(returnCode)){
					if(!"0".equals(returnCode)){
						if(showFailToast){
							CustomToastHelper.showToastByResId(fragment.activity, R.drawable.toast_icon_error, R.string.rushing_err);
						}else{
							CustomToastHelper.showToastByResId(fragment.activity, R.drawable.toast_icon_error, R.string.loading_err);
						}
					}else{
						// returnData is read twice: fastjson maps borrow into NewHomeIndex, and
						// JsonParser reads investSum. If returnData is missing, this line throws
						// and the whole card is skipped.
						JSONObject returnData = JSON.parseObject(result.getBody()).getJSONObject("returnData");
						fragment.homeIndex = returnData.getObject("borrow", NewHomeIndex.class);
						fragment.balance = jp.getNestedString("returnData", "investSum");
						// A null or non-numeric balance throws here and skips everything below. A
						// positive balance switches the shortcut to the coupon icon and label;
						// zero or less leaves it unchanged.
						if(Double.parseDouble(fragment.balance) > 0){
							fragment.main_iv_change.setImageResource(R.drawable.ic_main_coupon);
							fragment.main_tv_change.setText("优惠券");
						}
						if(fragment.homeIndex != null){
							if(!TextFormats.isBlank(fragment.homeIndex.getBorrowTitle())){
								if(!TextFormats.isBlank(fragment.homeIndex.getSpecial())){
									// A special value of "0" selects the new_main_nhsy color, and
									// any other non-blank value selects acc_book_tx. A blank
									// special keeps the current color.
									if("0".equals(fragment.homeIndex.getSpecial())){
										fragment.new_main_title.setTextColor(fragment.activity.getResources().getColor(R.color.new_main_nhsy));
									}else{
										fragment.new_main_title.setTextColor(fragment.activity.getResources().getColor(R.color.acc_book_tx));
									}
								}
								// The title is URL-decoded as UTF-8, so "Loan%201+A" displays as
								// "Loan 1 A".
								fragment.new_main_title.setText(URLDecoder.decode(fragment.homeIndex.getBorrowTitle(), "utf-8"));
							}
							
							if(!TextFormats.isBlank(fragment.homeIndex.getIsDayThe())){//借款期限天月标示
								
								// borrowWay "2" shows remainTime and any other value shows
								// deadline. isDayThe "1" appends 天, "2" appends 个月, and other
								// values leave the text. Example: borrowWay "1", deadline "3" and
								// isDayThe "2" show "3个月".
								if("2".equals(fragment.homeIndex.getBorrowWay())){//按自然天
									if("1".equals(fragment.homeIndex.getIsDayThe())){//天标
										fragment.new_main_day.setText(fragment.homeIndex.getRemainTime() + "天");
									}else if("2".equals(fragment.homeIndex.getIsDayThe())){//月标
										fragment.new_main_day.setText(fragment.homeIndex.getRemainTime() + "个月");
									}
								}else{//按还款期数
									if("1".equals(fragment.homeIndex.getIsDayThe())){//天标
										fragment.new_main_day.setText(fragment.homeIndex.getDeadline() + "天");
									}else if("2".equals(fragment.homeIndex.getIsDayThe())){//月标
										fragment.new_main_day.setText(fragment.homeIndex.getDeadline() + "个月");
									}
								}
								
							}
							
							if(!TextFormats.isBlank(fragment.homeIndex.getProductType())){//标的类型  限投   基本
								if("0".equals(fragment.homeIndex.getProductType())){//基本
									fragment.new_main_xs_xt.setVisibility(View.GONE);
									if(!TextFormats.isBlank(fragment.homeIndex.getInterest())){
										// The interest goes through stripDecimal and
										// trimTrailingZeros before parseInt. A result of zero or
										// less hides the bonus badge; otherwise the badge shows
										// formatMoney of the full value followed by "%".
										if(Integer.parseInt(TextFormats.trimTrailingZeros(TextFormats.stripDecimal(fragment.homeIndex.getInterest())))<=0){
											fragment.new_main_plus_xi.setVisibility(View.GONE);
										}else{
											fragment.new_main_plus_xi.setVisibility(View.VISIBLE);
											fragment.new_main_plus_xi.setText("加息" + TextFormats.formatMoney(Double.parseDouble(fragment.homeIndex.getInterest())) + "%");
										}
										
									}else{
										fragment.new_main_plus_xi.setVisibility(View.GONE);
									}							
								}else if("1".equals(fragment.homeIndex.getProductType())){//限投
									// Capped products show the cap label and always hide the bonus
									// badge. Product types other than "0" and "1" leave both views
									// as they were.
									fragment.new_main_xs_xt.setVisibility(View.VISIBLE);
									fragment.new_main_plus_xi.setVisibility(View.GONE);
									fragment.new_main_xs_xt.setText("限投" + fragment.homeIndex.getMaxTenderedSum() + "元");
								}
							}
							if(!TextFormats.isBlank(fragment.homeIndex.getBorrowStatus())){
								// Statuses "0" to "6" each set a label and a background, and only
								// "2" uses the disabled background. "3" and "4" share a label, and
								// any other status leaves the button unchanged.
								if("0".equals(fragment.homeIndex.getBorrowStatus())){//立即抢购
									fragment.new_main_ljqg.setText(fragment.activity.getResources().getString(R.string.shenhe)); 
									fragment.new_main_ljqg.setBackgroundResource(R.drawable.bg_buy_now);
								}else if("1".equals(fragment.homeIndex.getBorrowStatus())){//即将开标
									fragment.new_main_ljqg.setText("即将开标");
									fragment.new_main_ljqg.setBackgroundResource(R.drawable.bg_buy_now);
								}else if("2".equals(fragment.homeIndex.getBorrowStatus())){//款项已发放
									fragment.new_main_ljqg.setText(fragment.activity.getResources().getString(R.string.newmain_ylqg));
									fragment.new_main_ljqg.setBackgroundResource(R.drawable.bg_buy_disabled);
								}else if("3".equals(fragment.homeIndex.getBorrowStatus())){//审核中
									fragment.new_main_ljqg.setText(fragment.activity.getResources().getString(R.string.zq_syz));
									fragment.new_main_ljqg.setBackgroundResource(R.drawable.bg_buy_now);
								}else if("4".equals(fragment.homeIndex.getBorrowStatus())){//抢购中
									fragment.new_main_ljqg.setText(fragment.activity.getResources().getString(R.string.zq_syz));
									fragment.new_main_ljqg.setBackgroundResource(R.drawable.bg_buy_now);
								}else if("5".equals(fragment.homeIndex.getBorrowStatus())){//已满标
									fragment.new_main_ljqg.setText(fragment.activity.getResources().getString(R.string.zq_yhw));
									fragment.new_main_ljqg.setBackgroundResource(R.drawable.bg_buy_now);
								}else if("6".equals(fragment.homeIndex.getBorrowStatus())){//已终止
									fragment.new_main_ljqg.setText(fragment.activity.getResources().getString(R.string.zq_lb));
									fragment.new_main_ljqg.setBackgroundResource(R.drawable.bg_buy_now);
								}
							}

							if(!TextFormats.isBlank(fragment.homeIndex.getInvestNum())){
								fragment.new_main_kt_je.setText("可投："+fragment.homeIndex.getInvestNum()+"元");
							}
							
							if(!TextFormats.isBlank(fragment.homeIndex.getAnnualRate())){
								fragment.new_main_nhsy.setText(fragment.homeIndex.getAnnualRate()+"%");
							}
							// schedules is parsed into the fragment's amount, and
							// MainProgressUpdater then applies it on the UI thread. For example,
							// "45.5" sets progress to 45.5f; a non-numeric value throws before
							// anything is posted.
							if(!TextFormats.isBlank(fragment.homeIndex.getSchedules())){
								fragment.amount = Float.parseFloat(fragment.homeIndex.getSchedules());
								fragment.activity.runOnUiThread(new MainProgressUpdater(this));
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
