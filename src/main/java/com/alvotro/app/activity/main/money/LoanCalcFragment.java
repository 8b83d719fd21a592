/*
 * Loan calculator screen whose result comes from the server. Watchers clamp amount, rate and term
 * while the user types, and RepayTypeListener sets monthMode and unit and enables the repayment
 * row. In month mode a tap on that row opens a popup sized MATCH_PARENT; its three choices store a
 * repayment code and relabel the row. A calculate click validates the inputs and posts them
 * through IncomeCalcTask, which writes the returned sum into resultText. Day mode always sends
 * code 3 with isDayThe 1, and month mode sends the stored code with isDayThe 2.
 */
package com.alvotro.app.activity.main.money;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 贷款计算器框架类
 * 
 */
@Instrumented
public class LoanCalcFragment extends Fragment implements View.OnClickListener {

	/**
	 * Package-private because IncomeCalcTask uses it as the toast context.
	 */
	Activity activity;
	/**
	 * Built once by initPopup; hidePopup assumes it exists.
	 */
	private PopupWindow popupWindow;
	private int term;
	boolean monthMode = false;
	/**
	 * Period unit taken from the checked radio's text; TermWatcher caps at 365 while it is 天 and
	 * at 360 otherwise.
	 */
	String unit = "天";
	TextView titleText;
	ImageView arrowImage;
	/**
	 * Written by IncomeCalcTask when the server reports success.
	 */
	TextView resultText;
	LinearLayout repayLayout;
	private RadioGroup repayGroup;
	RadioButton dayRadio;
	RadioButton monthRadio;
	EditText amountInput;
	EditText rateInput;
	EditText termInput;
	TextView hintText;
	private Button calcButton;
	// 还款方式代码，作为 repayWay 提交
	private String repayType = "3";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_login, container,
				false);
		// Assigned before initPopup, which needs it for the inflater and the window manager.
		activity = getActivity();
		bindViews(contentView);
		initPopup();
		return contentView;
	}

	public void initPopup() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.popup_repaytype, null);
		// Sets the background drawable's alpha to 120 of 255, leaving it partly see-through.
		view.findViewById(R.id.ll).getBackground().setAlpha(120);
		(view.findViewById(R.id.three)).setOnClickListener(this);
		(view.findViewById(R.id.five)).setOnClickListener(this);
		(view.findViewById(R.id.one)).setOnClickListener(this);
		// Every popup button routes to this fragment's onClick.
		view.findViewById(R.id.cancelBtn).setOnClickListener(this);
		if (null == popupWindow) {
			int width = activity.getWindowManager().getDefaultDisplay()
					.getWidth();
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	public void bindViews(View contentView) {
		ViewFinder finder = new ViewFinder(contentView);
		titleText = finder.findView(R.id.title_text);
		arrowImage = finder.findView(R.id.arrow_image);
		repayGroup = finder.findView(R.id.repayment_type);
		dayRadio = finder.findView(R.id.day);
		monthRadio = finder.findView(R.id.month);
		amountInput = finder.findView(R.id.sum);
		hintText = finder.findView(R.id.hint);
		amountInput.addTextChangedListener(new AmountWatcher(this));

		rateInput = finder.findView(R.id.rate);
		rateInput.addTextChangedListener(new RateWatcher(this));

		termInput = finder.findView(R.id.month_term);
		repayLayout = finder.findView(R.id.repay);
		repayLayout.setOnClickListener(this);

		calcButton = finder.findView(R.id.calc);
		calcButton.setOnClickListener(this);
		resultText = finder.findView(R.id.interest);
		// Registered after titleText, arrowImage, hintText, repayLayout and termInput are found,
		// since the listener changes them.
		repayGroup.setOnCheckedChangeListener(new RepayTypeListener(this));
		termInput.addTextChangedListener(new TermWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calc:
			// Calculate flow: reject rates with two dots, check blanks, then parse. Text like "."
			// passes the blank check and is dropped at the parse.
			String amount = amountInput.getText().toString();
			String rate = (rateInput.getText().toString());
			if (rate.contains("..") || rate.matches("^.*[.].*[.].*$")) {
				break;
			}
			String termString = termInput.getText().toString();
			if (!validateInputs(amount, rate, termString)) {
				break;
			}
			// Parsing only proves the strings are numbers. The request sends the original strings,
			// and a failure ends the click silently.
			try {
				double amountInt = Double.parseDouble(amount);
				double rateInt = Double.parseDouble(rate);
				term = Integer.parseInt(termString);
			} catch (NumberFormatException e) {
				break;
			}
			if (!monthMode) {
				// 按天计算时固定使用还款方式 3
				requestIncome(rate, amount, termString, "3", "1");
				break;
			}
			// Month mode sends the popup's repayType with isDayThe 2.
			calculateByRepayType(amount, rate, termString, "2");

			break;
		case R.id.repay:
			// The row is also unclickable in day mode, and this check keeps the popup closed
			// there.
			if (monthMode) {
				showPopup();
			}
			break;
		// Each popup choice closes the popup, stores its code and relabels the row; only choice 1
		// uses the str_zl_xx hint.
		case R.id.one:
			hidePopup();
			repayType = "1";
			titleText.setText(getResources().getString(R.string.str_xx));
			hintText.setText(getResources().getString(R.string.str_zl_xx));
			break;
		case R.id.three:
			hidePopup();
			repayType = "3";
			titleText.setText(getResources().getString(R.string.str_bx));
			hintText.setText(getResources().getString(R.string.str_zl));
			break;
		case R.id.five:
			hidePopup();
			repayType = "5";
			titleText.setText(getResources().getString(R.string.str_xb));
			hintText.setText(getResources().getString(R.string.str_zl));
			break;
		case R.id.cancelBtn:
			hidePopup();
			break;
		default:
			break;
		}
	}

	/**
	 * 验证必填项输入
	 * 
	 * @param amount
	 * @param rate
	 * @param period
	 * @return boolean
	 */
	public boolean validateInputs(String amount, String rate, String period) {
		// Checks amount, then rate, then period; only the first blank field gets a toast, and the
		// method returns false.
		if (TextFormats.isBlank(amount)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_fail, R.string.err_inputsum_empty);
			return false;
		} else if (TextFormats.isBlank(rate)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_fail, R.string.err_inputrate_empty);
			return false;
		} else if (TextFormats.isBlank(period)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_fail, R.string.err_inputperiod_empty);
			return false;
		} else
			return true;
	}

	public void showPopup() {
		if (popupWindow != null) {
			if (!popupWindow.isShowing()) {
				// Anchored to repayLayout's window at the bottom with no offset; nothing happens
				// while it is already showing.
				popupWindow.showAtLocation(repayLayout, Gravity.BOTTOM, 0, 0);
				popupWindow.setFocusable(false);
			}
		}
	}

	public void hidePopup() {
		// Reached only from popup buttons, so initPopup has already created the window.
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 按条件计算收益（服务器返回）
	 * 
	 * @param amount
	 * @param rate
	 * @param termString
	 * @param isDayThe
	 */
	private void calculateByRepayType(String amount, String rate,
			String termString, String isDayThe) {
		// Only codes 1, 3 and 5 send a request, so repayType 5 with isDayThe 2 sends repayWay 5.
		// Any other value sends nothing, though only these three are ever stored here.
		if ("1".equals(repayType)) {
			requestIncome(rate, amount, termString, "1", isDayThe);
		} else if ("3".equals(repayType)) {
			requestIncome(rate, amount, termString, "3", isDayThe);
		} else if ("5".equals(repayType)) {
			requestIncome(rate, amount, termString, "5", isDayThe);
		}

	}

	/**
	 * 收益计算结果，调用服务器返回
	 * 
	 * @param rate
	 * @param amount
	 * @param termString
	 * @param type
	 * @param isDayThe
	 */
	public void requestIncome(String rate, String amount, String termString,
			String type, String isDayThe) {
		String url = "http://app.lending-calc.example/invest/incomeCalculate1";
		String clientType = "ANDROID";
		boolean hideLoad = false;
		// The task receives this fragment so its reply can fill resultText.
		IncomeCalcTask task = new IncomeCalcTask(this, activity, url,
				clientType, hideLoad);
		List<String[]> bodyParams = new ArrayList<String[]>();
		// Name-value pairs for the request body, in this order. The first argument is the rate, so
		// callers pass rate before amount.
		bodyParams.add(new String[] { "clientType", clientType });
		bodyParams.add(new String[] { "borrowSum", amount });
		bodyParams.add(new String[] { "yearRate", rate });
		bodyParams.add(new String[] { "borrowTime", termString });
		bodyParams.add(new String[] { "repayWay", type });
		bodyParams.add(new String[] { "isDayThe", isDayThe });
		task.execute(bodyParams);
	}

	@Override
	public void onResume() {
		// Reported before super.onResume; onStop reports after super.onStop.
		ActivityInfo.resumeActivity(getClass().getName());
		super.onResume();
	}

	@Override
	public void onPause() {
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}

}
