/*
 * Shows a monthly sign-in calendar for the first stored user. It fetches that user's sign records
 * from a web service and marks signed days, reward days and the 15- and 25-day reward targets in a
 * 42-cell grid. onCreate builds the reward popup, the views and grids, then the rule popup, and
 * finally reads the user and requests the sign record for today. buildCalendar turns a target date
 * and the month's SignBean list into SignDay cells, each carrying a newold code, and hands them to
 * the calendar adapter while saving the two targets to shared preferences. Clicks on the rule,
 * submit, more and product views open pages, send the sign request or show a popup.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.activity.main.faxian.ProductionIntruductionActivity;
import com.alvotro.app.activity.main.faxian.WbShowActivity;
import com.alvotro.app.adapter.MallAdapter;
import com.alvotro.app.adapter.SignDayAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.SignBean;
import com.alvotro.app.entity.SignDay;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.CustomToast;
import com.alvotro.app.utils.DateFormats;
import com.alvotro.app.utils.DateUtils;
import com.alvotro.app.utils.SharedPrefs;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.MyGridView;
import com.alvotro.app.widget.MyGridViews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ActivityConfig(emptyResId = R.string.mine_type11)
public class SignRecordActivity extends BaseActivity implements
OnClickListener {

	/** 月統計 **/
	TextView monthLabelView;

	/** 前一個月按鈕 **/
	TextView prevMonthView;

	/** 下一個月按鈕 **/
	TextView nextMonthView;

	protected boolean showCalendar;

	/** 簽到按鈕 **/
	TextView signActionView;

	private LinearLayout signButtonLayout;
	LinearLayout bottomBarLayout;

	private TextView titleView;
	private LinearLayout ruleLayout;

	private ImageView ivStep1;
	private ImageView ivStep2;
	private ImageView ivStep3;
	private ImageView ivStep4;
	private ImageView ivMoreButton;
	private TextView rewardCount1View;
	private TextView rewardCount2View;
	private TextView rewardCount3View;
	private TextView rewardCount4View;
	private TextView rewardCount5View;

	private PopupWindow dropdownPopup;

	private LinearLayout popupContentLayout;

	ImageView ivLeftArrow;
	ImageView ivRightArrow;

	private TextView popupStatusView;
	private ImageView ivPopupIcon;
	TextView popupRewardView;
	private TextView popupTextThird;
	TextView popupTextFourth;
	private LinearLayout monthLayout;

	private MyGridView calendarGrid;
	private MyGridViews signGrid;
	private SignDayAdapter calendarAdapter;
	MallAdapter signDayAdapter;

	private CalendarMonthHelper monthCalendar;
	/**
	 * Year of the selected month, captured when the activity object is created; buildCalendar
	 * compares it with the shown month before marking today.
	 */
	private int selectedYear = Calendar.getInstance().get(Calendar.YEAR);// 已選定的年
	/**
	 * Zero-based month as Calendar.MONTH returns it, so January is 0.
	 */
	private int selectedMonth = Calendar.getInstance().get(Calendar.MONTH);// 已选定的月

	/** 當次簽到日 **/
	private SignDay signDay;

	/**
	 * Defaults to false; applyAnnotation passes it as the isFlag argument of requestSignRecord.
	 */
	private boolean signedFlag;

	/** 日歷列表 **/
	private List<SignDay> signDayList = new ArrayList<SignDay>();
	TextView currentDateView;

	/**
	 * buildCalendar reads the day of month from the characters at positions 8 and 9 of this
	 * string, and the submit click parses it into a date.
	 */
	String currentDateStr;

	String[] weekLabels;

	Date signDate;

	int dayOfMonth;

	/**
	 * Only its characters at positions 8 and 9 are read, as a day number, when buildCalendar gets
	 * an empty record list.
	 */
	String serverDateStr;

	/** 最近一次簽到是否為當天 **/
	private boolean isCurrentDay;

	/**
	 * Id of the first stored user, set in applyAnnotation when that id is non-blank; the submit
	 * and product clicks send it as is.
	 */
	String customerId;
	PopupWindow popupRewardWindow;

	private UserInfoStore userInfoDao;

	/** 15天、25天獎勵對應的日期 **/
	int fifteenDayTarget = 0;
	/**
	 * Both targets are day-of-month numbers computed in buildCalendar, with 0 when 15 or 25
	 * records already exist; as fields, they keep the previous values for any cell that does not
	 * recompute them.
	 */
	int twentyFiveDayTarget = 0;

	/**
	 * 根据选择时间返回对应的时间
	 */
	public static Date getShiftedDate(int month) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, month);
		c.add(Calendar.MONTH, month);
		return c.getTime();
	}

	/**
	 * Picks the submit button's path: true shows the already-signed text and a toast, false sends
	 * the sign request.
	 */
	boolean hasSigned = false;
	List<SignBean> signBeanList = new ArrayList<SignBean>();
	List<SignBean> recentSigns = new ArrayList<SignBean>();

	/**
	 * Counts down the given number of seconds, ticking once a second, so 5 gives a 5000 ms timer;
	 * each call starts a new timer.
	 */
	void startCountDown(long second) {
		new CloseCountdownTimer(SignRecordActivity.this, second * 1000L, 1000L)
		.start();
	}

	/**
	 * Opens this screen with an explicit intent and no extras.
	 */
	public static void launch(Context context) {
		context.startActivity(new Intent(context, SignRecordActivity.class));
	}

	/**
	 * Reads the user store and, for the first stored user, fetches the sign record for the current
	 * date.
	 */
	private void applyAnnotation() {
		userInfoDao = UserInfoStore.getInstance(activity);

		// The request goes out only when a first user exists with a non-blank id; otherwise
		// customerId stays unset and nothing is fetched.
		if (userInfoDao.getUsers() != null
				&& userInfoDao.getUsers().size() > 0
				&& !TextFormats
				.isBlank(((UserInfo) userInfoDao.getUsers().get(0)).getId())) {
			customerId = ((UserInfo) userInfoDao.getUsers().get(0)).getId();
			requestSignRecord(customerId, new Date(), signedFlag);
		}
	}

	/**
	 * Looks up every view from the content layout, shows the rule entry in the title bar, lays out
	 * the two grids, attaches their adapters and sets the click and month-change listeners; it
	 * must run after setContentView.
	 */
	private void initViews() {
		ruleLayout = viewFinder.findView(R.id.rule_layout);

		signHintView = viewFinder.findView(R.id.popup_text_hind);
		nextMonthView = viewFinder.findView(R.id.next_month);
		bottomBarLayout = viewFinder.findView(R.id.bottom_bar);
		ivLeftArrow = viewFinder.findView(R.id.left_arrow);
		ivRightArrow = viewFinder.findView(R.id.right_arrow);

		monthLayout = viewFinder.findView(R.id.month_layout);
		signButtonLayout = viewFinder.findView(R.id.signbtn_layout);
		signActionView = viewFinder.findView(R.id.submit_btn);

		prevMonthView = viewFinder.findView(R.id.pre_month);
		monthLabelView = viewFinder.findView(R.id.month);
		titleView = viewFinder.findView(R.id.title_text);

		// The title bar's rule entry is shown and wired so that tapping it opens the rule page
		// through onClick.
		ruleLayout.setVisibility(View.VISIBLE);
		titleView.setText(R.string.top_sign_rule);
		titleView.setTextColor(getResources().getColor(R.color.blue_one));
		titleView.setVisibility(View.VISIBLE);

		ruleLayout.setOnClickListener(this);

		signGrid = viewFinder.findView(R.id.gift_goods_List_View);
		calendarGrid = viewFinder.findView(R.id.calendar_grid);
		currentDateView = viewFinder.findView(R.id.currentdate);

		ivStep1 = viewFinder.findView(R.id.step_1);
		ivStep2 = viewFinder.findView(R.id.step_2);
		ivStep3 = viewFinder.findView(R.id.step_3);
		ivStep4 = viewFinder.findView(R.id.step_4);
		ivMoreButton = viewFinder.findView(R.id.step_more_icon);
		rewardCount1View = viewFinder.findView(R.id.sign_count_1);
		rewardCount2View = viewFinder.findView(R.id.sign_count_2);
		rewardCount3View = viewFinder.findView(R.id.sign_count_3);
		rewardCount4View = viewFinder.findView(R.id.sign_count_4);
		rewardCount5View = viewFinder.findView(R.id.sign_count_5);

		signButtonLayout.setOnClickListener(this);
		signActionView.setOnClickListener(this);

		// Grid layout settings are applied before the adapters are attached.
		setupCalendarGrid();
		setupRewardGrid();

		signDayAdapter = new MallAdapter(activity);
		signGrid.setAdapter(signDayAdapter);
		ivMoreButton.setOnClickListener(this);

		// 日历控件
		calendarAdapter = new SignDayAdapter(activity);
		calendarGrid.setAdapter(calendarAdapter);

		ivLeftArrow.setImageResource(R.drawable.nav_left_left_arrow);
		ivRightArrow.setImageResource(R.drawable.nav_right_right_arrow);
		currentDateView.setText(DateFormats
				.formatChineseYearMonth(new Date()));

		// Day taps and the grid's next- and previous-month callbacks go to separate listener
		// classes that each receive this activity.
		calendarGrid.setOnItemClickListener(new SignDayClickListener(this));
		calendarGrid
		.setGoNextCallback(new SignRecordNextMonthCallback(this));

		calendarGrid
		.setGopreCallback(new SignRecordPrevMonthCallback(this));

		signGrid.setOnItemClickListener(new SignMallItemClickListener(this));

	}

	/**
	 * Lays out the reward grid in two columns, full width with content height, with 20-pixel gaps
	 * and no visible selection highlight.
	 */
	private void setupRewardGrid() {
		LinearLayout.LayoutParams halfParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		signGrid.setLayoutParams(halfParams);
		signGrid.setNumColumns(2);
		signGrid.setGravity(Gravity.CENTER_VERTICAL);
		signGrid.setVerticalSpacing(20);
		signGrid.setHorizontalSpacing(20);
		signGrid.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		signGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * Seven columns give one row per week, so the 42 cells built in buildCalendar fill six rows;
	 * the 1-pixel gaps separate the cells.
	 */
	private void setupCalendarGrid() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		calendarGrid.setLayoutParams(params);
		calendarGrid.setNumColumns(7);
		calendarGrid.setGravity(Gravity.CENTER_VERTICAL);
		calendarGrid.setVerticalSpacing(1);
		calendarGrid.setHorizontalSpacing(1);

		calendarGrid.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		calendarGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

	}

	/**
	 * Inflates the reward popup, keeps its text and icon views in fields and fills the reward
	 * line; the popup is built here but not shown.
	 */
	private void initPopupReward() {
		View popupView = getLayoutInflater().inflate(
				R.layout.pop_sign_reward_layout, null);

		popupRewardWindow = new PopupWindow(popupView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		popupStatusView = (TextView) popupView
				.findViewById(R.id.tips_success);
		ivPopupIcon = ((ImageView) popupView.findViewById(R.id.popup_Image));
		popupRewardView = ((TextView) popupView
				.findViewById(R.id.popup_text_reward));
		popupTextThird = ((TextView) popupView
				.findViewById(R.id.popup_text_third));
		popupTextFourth = ((TextView) popupView
				.findViewById(R.id.popup_text_fourth));
		popupRewardWindow.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// The popup neither takes focus nor closes on a touch outside it.
		popupRewardWindow.setFocusable(false);
		popupRewardWindow.setOutsideTouchable(false);
		// Only the amount part of the reward text is drawn in the orange color.
		SpannableStringBuilder highlighted = TextFormats.highlightText(
				"领取1阿诺币", "1阿诺币", R.color.orange1_one);
		popupRewardView.setText(highlighted);
	}

	/**
	 * Inflates the rule popup that the more icon opens, with the rule background on its content
	 * layout.
	 */
	private void initPopupRule() {
		View popupView = getLayoutInflater().inflate(
				R.layout.item_popup_tips_layout, null);

		dropdownPopup = new PopupWindow(popupView,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// This replaces the popupStatusView set in initPopupReward, so after onCreate the field
		// refers to the rule popup's text view, which the more-icon click fills.
		popupStatusView = (TextView) popupView
				.findViewById(R.id.popup_status_view);
		popupContentLayout = ((LinearLayout) popupView
				.findViewById(R.id.popup_content_layout));
		popupContentLayout.setBackgroundResource(R.drawable.popup_rule_v2);
		dropdownPopup.setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// With a background drawable set, focusable plus outside-touchable lets a touch outside
		// the popup dismiss it.
		dropdownPopup.setFocusable(true);
		dropdownPopup.setOutsideTouchable(true);
	}

	/**
	 * Lights the first N step icons for N days, with N capped at 4; a blank string counts as 0 and
	 * changes nothing. Icons already lit are never switched off here, and a non-numeric string
	 * makes Integer.parseInt throw.
	 */
	protected void updateSignStepIcons(String days) {
		int daysInt = 0;
		if (!TextFormats.isBlank(days)) {
			daysInt = Integer.parseInt(days);
		}
		if (daysInt == 1) {
			ivStep1.setImageResource(R.drawable.sign_step_on_icon);
		} else if (daysInt == 2) {
			ivStep1.setImageResource(R.drawable.sign_step_on_icon);
			ivStep2.setImageResource(R.drawable.sign_step_on_icon);
		} else if (daysInt == 3) {
			ivStep1.setImageResource(R.drawable.sign_step_on_icon);
			ivStep2.setImageResource(R.drawable.sign_step_on_icon);
			ivStep3.setImageResource(R.drawable.sign_step_on_icon);
		} else if (daysInt >= 4) {
			ivStep1.setImageResource(R.drawable.sign_step_on_icon);
			ivStep2.setImageResource(R.drawable.sign_step_on_icon);
			ivStep3.setImageResource(R.drawable.sign_step_on_icon);
			ivStep4.setImageResource(R.drawable.sign_step_on_icon);
		}
	}

	/**
	 * Posts customerId and the ANDROID client type to the sign-record endpoint through
	 * SignRecordCallback, which also receives the date and isFlag.
	 */
	public void requestSignRecord(String customerId, Date date, boolean isFlag) {
		List<String[]> parameters = new ArrayList<String[]>();
		parameters.add(new String[] { "customerId", customerId });
		parameters.add(new String[] { "clientType", "ANDROID" });

		// The key joins the id and the client type, so id 42 gives "42ANDROID".
		new SignRecordCallback(this, activity,
				"http://app.service.example/user/getSignRecord",
				customerId + "ANDROID", true, isFlag, date)
		.execute(new List[] { parameters });
	}

	/**
	 * 构建日历
	 * 
	 * @param target
	 *            年月日
	 * @param listRecod
	 *            本月签到集合
	 */
	protected void buildCalendar(Date target, List<SignBean> listRecod) {


		// -1 means today is not in the month being built.
		int todayIndex = -1;

		monthCalendar = new CalendarMonthHelper(target);		
		monthCalendar.fillDays();

		Calendar cal = monthCalendar.getCalendar();
		cal.setTime(monthCalendar.getMonthDate());
		// Year and zero-based month are joined without a separator, so year 2024 and March give
		// "20242"; the string is only compared with the origin date's string.
		String monthNowDate = "" + cal.get(Calendar.YEAR)
				+ cal.get(Calendar.MONTH);
		// From here cal holds the origin date, which the today check below reads.
		cal.setTime(monthCalendar.getOriginDate());
		String monthDateStr = "" + cal.get(Calendar.YEAR)
				+ cal.get(Calendar.MONTH);

		if (monthNowDate.equals(monthDateStr)) {
			// Today's cell index is the day plus the weekday offset of the 1st, minus one; with
			// offset 3, the 10th lands in cell 12.
			todayIndex = cal.get(Calendar.DATE)
					+ monthCalendar.getFirstWeekOffset() - 1;
		}
		// 清空集合
		signDayList.clear();
		int dayNum = 0;
		// 42 cells cover six weeks, with leading and trailing days taken from the neighboring
		// months.
		for (int i = 0; i < 42; i++) {
			signDay = new SignDay();
			// Each cell starts with code 3 and this month's yyyyMM; the branches below replace
			// both for neighbor-month cells and change the code for today, signed days and
			// targets.
			signDay.setNewold("3");

			signDay.setNyr(DateUtils.formatDate(monthCalendar.getMonthDate(),
					"yyyyMM"));

			if (monthCalendar.isPrevMonthDay(i)) {
				signDay.setNewold("1");
				signDay.setNyr(DateUtils.formatDate(
						monthCalendar.getFirstDay(), "yyyyMM"));
			} else if (monthCalendar.isNextMonthDay(i)) {
				signDay.setNewold("2");
				signDay.setNyr(DateUtils.formatDate(
						monthCalendar.getLastDay(), "yyyyMM"));
			} else {
				if (todayIndex != -1) {
					if (i == todayIndex && selectedYear == cal
							.get(Calendar.YEAR)
							&& selectedMonth == cal.get(Calendar.MONTH)) {
						// Code 0 marks today only when the selected year and month also equal the
						// origin date's.
						signDay.setNewold("0");
					}
				}

				String dayStr = monthCalendar.getDayCells()[i] + "";

				if (listRecod.size() > 0) {
					for (int l = 0; l < listRecod.size(); l++) {
						SignBean bean = listRecod.get(l);

						String signTimeStr = bean.getSignTime();
						// Leading zeros are stripped, so a record time of "05" matches cell "5".
						if (dayStr.equals(signTimeStr.replaceAll("^(0+)",
								""))
								&& !TextFormats.isBlank(bean.getSignTime())) {
							signDay.setRemark(bean.getRemark());
							signDay.setRewardType("0");

							// A record whose reward type contains 2 or 3 gets code 4 and that
							// type; other signed days keep code 3, the sign time and type 0. The 2
							// test runs first, so a type containing both becomes 2.
							if (bean.getRewardType().contains("2")) {
								signDay.setNewold("4");
								signDay.setRewardType("2");

							} else if (bean.getRewardType().contains("3")) {
								signDay.setNewold("4");
								signDay.setRewardType("3");
							} else {
								signDay.setSignTime(bean.getSignTime());
								// 已签到的日期
								signDay.setNewold("3");
								signDay.setRewardType("0");
							}

						}
						// The first record's day is compared with characters 8-9 of
						// currentDateStr, so "09" becomes 9. This test and the targets below do
						// not depend on the loop record, so every pass recomputes the same values.
						if (("" + Integer.parseInt(listRecod.get(0)
								.getSignTime().replaceAll("^(0+)", "")))
								.equals(currentDateStr
										.substring(8, 10)
										.replaceAll(
												"^(0+)",
												""))) {
							isCurrentDay = true;
						} else {
							isCurrentDay = false;
						}

						// 计算15天、25天奖励对应的日期
						if (isCurrentDay) {
							// Signed today: the days still needed are added to today. With today
							// 10 and 4 records, 15 - 4 = 11 gives 21 and 25 - 4 = 21 gives 31.
							if (listRecod.size() >= 15) {
								fifteenDayTarget = 0;
							} else {
								fifteenDayTarget = Integer
										.parseInt(currentDateStr
												.substring(8, 10))
												+ (15 - listRecod.size());
							}
							if (listRecod.size() >= 25) {
								twentyFiveDayTarget = 0;
							} else {
								twentyFiveDayTarget = Integer
										.parseInt(currentDateStr
												.substring(8, 10))
												+ (25 - listRecod.size());
							}
						} else {
							// Not signed today: one day fewer is added, so today 10 with 4 records
							// gives 20 and 30.
							if (listRecod.size() >= 15) {
								fifteenDayTarget = 0;
							} else {
								fifteenDayTarget = Integer
										.parseInt(currentDateStr
												.substring(8, 10))
												+ (14 - listRecod.size());
							}
							if (listRecod.size() >= 25) {
								twentyFiveDayTarget = 0;
							} else {
								twentyFiveDayTarget = Integer
										.parseInt(currentDateStr
												.substring(8, 10))
												+ (24 - listRecod.size());
							}
						}
						// A target cell gets code 5 when the target is later than the first
						// record's day, and code 7 otherwise.
						if (("" + fifteenDayTarget).equals(dayStr)) {
							if (fifteenDayTarget > Integer.parseInt(listRecod
									.get(0).getSignTime())) {
								signDay.setNewold("5");
							} else if (fifteenDayTarget <= Integer
									.parseInt(listRecod.get(0)
											.getSignTime())
									|| bean.getRewardType().contains("2")) {
								signDay.setNewold("7");
							}
						} else if (("" + twentyFiveDayTarget).equals(dayStr)) {
							if (twentyFiveDayTarget > Integer
									.parseInt(listRecod.get(0).getSignTime())) {
								signDay.setNewold("5");
							} else if (twentyFiveDayTarget <= Integer
									.parseInt(listRecod.get(0)
											.getSignTime())
									|| bean.getRewardType().contains("3")) {
								signDay.setNewold("7");
							}

						}

					}
				} else {
					// With no records the targets are today+14 and today+24, so day 3 gives 17 and
					// 27; a target cell gets code 5 only when its day is not later than the day in
					// serverDateStr.
					fifteenDayTarget = Integer.parseInt(currentDateStr
							.substring(8, 10)) + 14;
					twentyFiveDayTarget = Integer.parseInt(currentDateStr
							.substring(8, 10)) + 24;
					if (("" + fifteenDayTarget).equals(dayStr)) {
						if (fifteenDayTarget <= Integer.parseInt(serverDateStr
								.substring(8, 10)))

							signDay.setNewold("5");
					} else if (("" + twentyFiveDayTarget).equals(dayStr)) {

						if (twentyFiveDayTarget <= Integer
								.parseInt(serverDateStr.substring(8, 10)))
							signDay.setNewold("5");

					}

				}
			}

			// Written once per cell, so the stored values are those left after the last cell;
			// neighbor-month cells do not recompute the targets and pass on the values already
			// held.
			SharedPrefs.putInt(activity, "fifteen", fifteenDayTarget);
			SharedPrefs.putInt(activity, "twenten", twentyFiveDayTarget);

			// The cell number comes from the helper's day array for every cell, neighbor-month
			// cells included.
			dayNum = monthCalendar.getDayCells()[i];
			signDay.setNumber(dayNum + "");
			signDayList.add(signDay);
		}
		// The loop always adds 42 cells, so the adapter always receives the new list.
		if (signDayList.size() > 0) {
			calendarAdapter.setItems(signDayList);
		}
	}

	protected boolean loading;
	protected boolean refreshing;

	/**
	 * Sends the sign request with the same two parameters, handled by SignStatusCallback; the
	 * submit button calls it when hasSigned is false.
	 */
	public void requestSignRecordList(String customerId) {
		List<String[]> parameters = new ArrayList<String[]>();
		parameters.add(new String[] { "customerId", customerId });
		parameters.add(new String[] { "clientType", "ANDROID" });

		new SignStatusCallback(this, activity,
				"http://app.service.example/user/signRecord",
				customerId + "ANDROID", true).execute(
						new List[] { parameters });

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rule_layout:
			WbShowActivity.start(activity,
					"http://app.service.example/user/signrecord_rule",
					getResources().getString(R.string.top_sign_rule));
			break;
		case R.id.submit_btn:
			if (hasSigned) {
				signActionView.setText(getResources().getString(
						R.string.has_sign));
				CustomToast.createToast(activity,
						getResources().getString(R.string.has_sign_today), 0)
						.show();
			} else {
				requestSignRecordList(customerId);
			}
			// Both preferences are written after either branch, using hasSigned as it stands at
			// the click and currentDateStr rewritten in dotted form.
			SharedPrefs.putBoolean(activity, "issigned", hasSigned);
			SharedPrefs.putString(activity, "issigned_time", DateFormats.formatDotDate(DateFormats.parseDate(currentDateStr)));
			break;
		case R.id.step_more_icon:
			popupStatusView
			.setText(getResources().getString(R.string.has_recive));
			// The rule popup opens under the more icon, shifted 170 pixels upward.
			dropdownPopup.showAsDropDown(ivMoreButton, 0, -170);
			break;
		case R.id.signbtn_layout:
			// Opens the product introduction for the current customerId.
			ProductionIntruductionActivity.startForUser(activity, customerId);
			break;
		default:
			break;
		}

	}

	TextView signHintView;

	/**
	 * Order matters: the reward popup is built first so that initPopupRule can replace
	 * popupStatusView, and the views exist before the rule popup is used. The record request
	 * starts last, once every view is in place.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_calendar_tab_layout);

		initPopupReward();

		initViews();
		initPopupRule();

		applyAnnotation();
	}

}
