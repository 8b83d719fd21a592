/*
 * Investment return calculator screen: it inflates its layout, binds the inputs and attaches
 * watchers that clamp amount, rate and term while the user types. InvestRepayTypeListener writes
 * monthMode and unit; InvestTermWatcher reads unit for its cap, and the calculate click reads
 * monthMode to pick the formula. A calculate click checks that no field is blank, parses the three
 * inputs and shows the interest computed locally by TextFormats, by day or by month, as str_sy
 * text plus 元. No request is sent. Lifecycle callbacks are reported to ActivityInfo.
 */
package com.alvotro.app.activity.main.money;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;

/**
 * 理财计算器框架类
 * 
 */
@Instrumented
public class InvestCalcFragment extends Fragment implements View.OnClickListener {

	private Activity activity;
	/**
	 * Package-private so the repayment-type listener can set it; false selects the daily formula.
	 */
	boolean monthMode = false;
	/**
	 * Text of the checked period radio button, read by InvestTermWatcher; the starting 天 gives the
	 * 365 cap before any radio change.
	 */
	String unit = "天";
	private RadioGroup repayGroup;
	private int term;
	// 天标
	RadioButton dayRadio;
	// 月标
	RadioButton monthRadio;
	EditText amountInput;
	EditText rateInput;
	EditText termInput;
	private TextView resultText;
	private Button calcButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_profile,
				container, false);
		// Kept for the toasts in validateInputs.
		activity = getActivity();
		bindViews(contentView);
		return contentView;
	}

	public void bindViews(View contentView) {
		ViewFinder finder = new ViewFinder(contentView);
		rateInput = finder.findView(R.id.invest_rate);
		repayGroup = finder.findView(R.id.repayment_type);
		dayRadio = finder.findView(R.id.day);
		monthRadio = finder.findView(R.id.month);
		amountInput = finder.findView(R.id.sum);
		termInput = finder.findView(R.id.month_term);
		calcButton = finder.findView(R.id.calc);
		calcButton.setOnClickListener(this);
		resultText = finder.findView(R.id.interest);
		amountInput.addTextChangedListener(new InvestAmountWatcher(this));
		rateInput.addTextChangedListener(new InvestRateWatcher(this));
		termInput.addTextChangedListener(new InvestTermWatcher(this));
		repayGroup.setOnCheckedChangeListener(new InvestRepayTypeListener(this));
	}

	/**
	 * 验证必填项输入
	 * @param amount
	 * @param rate
	 * @param period
	 * @return boolean
	 */
	public boolean validateInputs(String amount, String rate, String period) {
		// Fields are checked in the order amount, rate, period, and only the first blank one gets
		// a toast.
		if (TextFormats.isBlank(amount)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_fail, R.string.err_inputsum_empty);
			return false;
		} else if (TextFormats.isBlank(rate)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_fail, R.string.err_inputyield_empty);
			return false;
		} else if (TextFormats.isBlank(period)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.toast_fail, R.string.err_inputperiod_empty);
			return false;
		} else
			return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.calc:
			String amount = amountInput.getText().toString();
			String termString = termInput.getText().toString();
			String rate = rateInput.getText().toString();
			if (validateInputs(amount, rate, termString)) {
				double amountInt = Double.parseDouble(amount);
				term = Integer.parseInt(termString);
				// With monthMode false calcDailyInterest is used; once the month radio is checked,
				// calcMonthlyInterest gets the same amount, term and rate instead.
				if (!monthMode) {
					resultText.setText(getResources().getString(
							R.string.str_sy)
							+ TextFormats.calcDailyInterest(amountInt, term,
									Double.valueOf(Double.parseDouble(rate)))
							+ "元");
				} else {

					String result = getResources().getString(R.string.str_sy)
							+ TextFormats.calcMonthlyInterest(amountInt, term,
									Double.parseDouble(rate)) + "元";
					resultText.setText(result);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		// The page is reported to ActivityInfo before the framework resume, while the stop is
		// reported after super.onStop.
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
