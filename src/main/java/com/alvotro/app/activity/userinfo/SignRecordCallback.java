/*
 * Handles the sign record response for the sign record screen. On returnCode "0" it first fills
 * the screen's shared fields: the month's last day, today's day number, the reward labels, the
 * server date and the coin balance. It copies last month's signs into signBeanList and walks this
 * month's signs, which sets the sign button, the hint and progress texts, and recentSigns. It then
 * builds the calendar from one of those two lists and gives the mall list to signDayAdapter. A
 * blank body, or a non-blank code other than "0", shows a server busy toast.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.SignBean;
import com.alvotro.app.entity.SignRecord;
import com.alvotro.app.entity.SignRecord.ReturnDataBean;
import com.alvotro.app.entity.SignRecord.ReturnDataBean.MallListBean;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.DateFormats;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.SharedPrefs;
import com.alvotro.app.utils.TextFormats;
import com.alibaba.fastjson.JSON;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 初始化当前月历及统计签到天数
 * 
 */
class SignRecordCallback extends ApiRequestTask {
	/**
	 * Screen whose public fields this callback reads and overwrites.
	 */
	final SignRecordActivity activity;
	/**
	 * True builds the calendar from last month's signs; false builds it from this month's.
	 */
	final boolean lastMonthOnly;
    /**
     * Month handed to buildCalendar.
     */
    final Date date;
	
	SignRecordCallback(SignRecordActivity activity, Context context, String url, String contentKey,
			boolean showDialog, boolean lastMonthOnly, Date date) {
		super(context, url, contentKey, showDialog);
		this.activity=activity;
		this.lastMonthOnly=lastMonthOnly;
		this.date=date;
	}

	@Override
	public void CorrectResult(Object obj) {
		HttpResult result = (HttpResult) obj;
		if (TextFormats.isBlank(result.getBody())) {
			CustomToastHelper.showToastByResId(activity.activity, R.drawable.ic_error, R.string.server_busy);
		} else {
			JsonParser jsonParser=new JsonParser(result.getBody());
			try {
				String returnCode=jsonParser.getString("returnCode");
				// A blank returnCode returns silently, with no toast.
				if(TextFormats.isBlank(returnCode)){
					return;
				}else if("0".equals(returnCode)){
					//获取当月最后一天
					SimpleDateFormat simpleDate=new SimpleDateFormat("yyyy-MM-dd");
					Calendar lastDate = Calendar.getInstance();
					// Uses the device clock, not the server's "now"; in a 30-day month the date
					// becomes the 30th.
					lastDate.set(Calendar.DATE, lastDate.getActualMaximum(Calendar.DATE));// 将Date设为当前月的最后一天
					activity.serverDateStr=simpleDate.format(lastDate.getTime());
					activity.dayOfMonth=Calendar.getInstance().get(Calendar.DATE);
					
					SignRecord signRecord=JSON.parseObject(result.getBody(),SignRecord.class);
					String signRewardStr=URLDecoder.decode(signRecord.getReturnData().getSignreward(),"utf-8");
					// Labels are used by index below: [0] with the daily text, [1] with the 5-day
					// streak, [2] with 15 total days and [3] with 25. With fewer entries, indexing
					// throws and the catch below leaves the screen partly updated.
					activity.weekLabels=signRewardStr.split(",");
					String usableSumStr=signRecord.getReturnData().getUsableSum();
					//当前时间
					activity.currentDateStr=signRecord.getReturnData().getNow();
					if(!TextFormats.isBlank(activity.currentDateStr)){
						// The server's "now" must be yyyy-MM-dd, because its day is later read
						// with substring(8, 10).
						activity.monthLabelView.setText(DateFormats.formatDotDate(DateFormats.parseDate(activity.currentDateStr)));
					}
					activity.signDate=DateFormats.parseDate(activity.currentDateStr);
					if(!TextFormats.isBlank(usableSumStr)){
						activity.prevMonthView.setText("阿诺币数量："+usableSumStr);
                    }
					ReturnDataBean data=signRecord.getReturnData();
					List<SignBean> currentMonthSign=data.getSignRecord().getNowmonth();
					List<SignBean> lastMonthSign=data.getSignRecord().getLastmonth();
					// The list is rebuilt on every response, so repeated requests do not pile up
					// entries.
					activity.signBeanList.clear();
					if(lastMonthSign.size()>0){
						for(int i=0;i<lastMonthSign.size();i++){
							SignBean sign=lastMonthSign.get(i);
							activity.signBeanList.add(sign);
						}
					}
					// Cleared for the same reason before this month's signs are collected again.
					activity.recentSigns.clear();
					
					// With no sign this month, the button offers sign-in, issigned is stored as
					// false and the hints prompt the user to sign.
					if (currentMonthSign.size() <= 0&&currentMonthSign.size()<=0) {
						activity.signActionView.setText(activity.getResources().getString(R.string.str_front_page_sign_in));
						activity.signActionView.setTextColor(activity.getResources().getColor(R.color.white));
						activity.hasSigned=false;
						SharedPrefs.putBoolean(activity.activity, "issigned", activity.hasSigned);
						activity.nextMonthView.setText("您还未签到，连续签到5天即可领"+activity.weekLabels[1]);
						activity.signHintView.setText("今日还未领取阿诺币");
					} else {
						// newSign is always the first entry, so the checks about today compare
						// that entry's day with the server date. Each signBean only decides the
						// signed state and is collected into recentSigns.
						for(int i=0;i<currentMonthSign.size();i++){
							SignBean signBean=currentMonthSign.get(i);
							SignBean newSign = currentMonthSign.get(0);
							// Any entry with scount "5" turns refreshing on for the rest of the
							// loop, which switches to the total-days messages below.
							if(signBean.getScount().equals("5")){
								activity.refreshing=true;
							}
							// Leading zeros are stripped on both sides before comparing. E.g. a
							// first entry on day "09" with now "...-10" matches, because 9+1 = 10
							// means the last sign was yesterday.
							if((""+(Integer.parseInt(newSign.getSignTime().replaceAll("^(0+)", ""))+1)).equals((activity.currentDateStr.substring(8, 10).replaceAll("^(0+)", "")))){
								activity.nextMonthView.setText("您还未签到，连续签到5天即可领取"+activity.weekLabels[1]);
								activity.signHintView.setText("今日还未领取阿诺币");
								activity.updateSignStepIcons(newSign.getScount());
							}else if((""+Integer.parseInt(newSign.getSignTime().replaceAll("^(0+)", ""))).equals((activity.currentDateStr.substring(8, 10).replaceAll("^(0+)", "")))){
								activity.updateSignStepIcons(newSign.getScount());
							}else{
								activity.nextMonthView.setText("您还未签到，连续签到5天即可领取"+activity.weekLabels[1]);
								activity.signHintView.setText("今日还未领取阿诺币");
							}
							// An entry on today's day marks the day as signed and stores issigned
							// and issigned_time.
							if (signBean.getSignTime().replaceAll("^(0+)", "").equals((activity.currentDateStr.substring(8, 10).replaceAll("^(0+)", "")))) {
								activity.signActionView.setText(activity.getResources().getString(
										R.string.str_front_btn_signed));
								activity.signActionView.setTextColor(activity.getResources().getColor(
										R.color.signed_color));
								activity.hasSigned=true;
								SharedPrefs.putBoolean(activity.activity, "issigned", activity.hasSigned);
								SharedPrefs.putString(activity.activity, "issigned_time", DateFormats.formatDotDate(DateFormats.parseDate(activity.currentDateStr)));
			                }
			                // scount is parsed as an int; 5 or more caps the step icons at 5.
			                if(Integer.parseInt(signBean.getScount())>=5){
								activity.updateSignStepIcons("5");
							}
			                if(!activity.refreshing){
			                	if((""+(Integer.parseInt(newSign.getSignTime().replaceAll("^(0+)", ""))+1)).equals((activity.currentDateStr.substring(8, 10).replaceAll("^(0+)", "")))){
									activity.nextMonthView.setText("您还未签到，连续签到5天即可领取"+activity.weekLabels[1]);
									activity.signHintView.setText("今日还未领取阿诺币");
	                            }else if((""+Integer.parseInt(newSign.getSignTime().replaceAll("^(0+)", ""))).equals((activity.currentDateStr.substring(8, 10).replaceAll("^(0+)", "")))){
	    							activity.nextMonthView.setText("您已经连续签到"+currentMonthSign.get(0).getScount()+"天,连续签到5天即可领取"+activity.weekLabels[1]);
	    							activity.signHintView.setText("今日已经领取"+URLDecoder.decode(activity.weekLabels[0], "utf-8"));
	    						}else{
	    							activity.nextMonthView.setText("您还未签到，连续签到5天即可领取"+activity.weekLabels[1]);
	    							activity.signHintView.setText("今日还未领取阿诺币");
	    						}
			                }else{
			                	// The text depends on how many signs this month has: 5 to 15, 16
			                	// to 25, or above 25. Under 5 keeps the text set earlier.
			                	if(activity.refreshing&&currentMonthSign.size()>=5&&currentMonthSign.size()<=15){
									// A rewardType containing "1" shows the streak text. Otherwise
									// it shows the 15-day total and sets the popup's reward text.
									if(currentMonthSign.get(0).getRewardType().contains("1")){
										activity.nextMonthView.setText("您已经连续签到"+currentMonthSign.get(0).getScount()+"天,连续签到5天即可领取"+activity.weekLabels[1]);
									}else{
										activity.nextMonthView.setText("您已经累计签到"+currentMonthSign.size()+"天,累计签到15天即可领取"+activity.weekLabels[2]);
										activity.popupRewardView.setText("获取"+URLDecoder.decode(activity.weekLabels[0], "utf-8"));
									}
			                    }else if(activity.refreshing&&currentMonthSign.size()>15&&currentMonthSign.size()<=25){
			                    	activity.nextMonthView.setText("您已经累计签到"+currentMonthSign.size()+"天,累计签到25天即可领取"+activity.weekLabels[3]);
			                    }else if(activity.refreshing&&currentMonthSign.size()>25){
			                    	activity.nextMonthView.setText("每日签到可领取"+activity.weekLabels[0]);
			                    }
			                }
							// This is the last write to signHintView in each pass, so it overrides
							// the hints above; it depends only on whether the first entry is
							// today.
							if((""+Integer.parseInt(currentMonthSign.get(0).getSignTime().replaceAll("^(0+)", ""))).equals((activity.currentDateStr.substring(8, 10).replaceAll("^(0+)", "")))){
								activity.signHintView.setText("今日已经领取"+URLDecoder.decode(activity.weekLabels[0], "utf-8"));
							}else{
								activity.signHintView.setText("今日还未领取阿诺币");
							}
							activity.recentSigns.add(signBean);
						}
					}
					// Passes the same month date either way; only the list of signs differs.
					if (lastMonthOnly) {
						activity.buildCalendar(date, activity.signBeanList);
					} else {
						activity.buildCalendar(date, activity.recentSigns);
					}
					List<MallListBean> bMallListBeans=signRecord.getReturnData().getMallList();
					activity.signDayAdapter.setItems(bMallListBeans);
				}else {
					CustomToastHelper.showToastByResId(activity.activity, R.drawable.ic_error, R.string.server_busy);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void doNOResult() {
	}
	
}
