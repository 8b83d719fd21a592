/*
 * Runs a two-field calculator: it reads an amount and an integer count, validates them, and shows
 * a result line built with TextFormats.calcMonthCount or TextFormats.calcAnnualRate, depending on
 * a direction switched by calculator_toggle. onCreateView inflates the layout, stores the host
 * activity for toasts and calls bindViews. onClick handles the toggle and the confirm button. The
 * lifecycle overrides report pause and resume to ActivityInfo before calling super, and report
 * stop after it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.R;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;

@Instrumented
public class ConversionFragment extends Fragment implements View.OnClickListener {

	private LinearLayout toggleLayout;
	private TextView titleLeft, titleRight, unitLeft;
	private EditText inputAmount, inputCount;
	private RelativeLayout resultLayout;
	private TextView resultText;
	private Button confirmButton;
	private Activity activity;
	/**
	 * flipped chooses the formula on confirm and toggled records which labels are shown; each
	 * toggle branch sets both to the same value, so the two always match.
	 */
	private boolean flipped = false, toggled = false;

	public void bindViews(View view) {
		ViewFinder finder = new ViewFinder(view);
		titleLeft = finder.find(R.id.calculator_title_one);
		toggleLayout = finder.find(R.id.calculator_toggle);
		titleRight = finder.find(R.id.calculator_title_two);
		unitLeft = finder.find(R.id.calculator_rank);
		inputAmount = finder.find(R.id.calculator_input_first);
		inputCount = finder.find(R.id.calculator_input_second);
		toggleLayout.setOnClickListener(this);
		confirmButton = finder.find(R.id.calculator_input_bt);
		confirmButton.setOnClickListener(this);
		resultText = finder.find(R.id.result_text);
		resultLayout = (RelativeLayout) finder
				.find(R.id.result_text_rl);
	}

	/**
	 * Returns true only when both strings are non-blank; the amount is checked first, and the
	 * first blank field gets its own hint toast. Numeric format is checked afterwards in onClick.
	 */
	public boolean validateInputs(String amount, String rate) {
		boolean result = false;

		if (TextFormats.isBlank(amount)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.icon_face_sad, R.string.last_total_interest_hint);
		} else if (TextFormats.isBlank(rate)) {
			CustomToastHelper.showToastByResId(activity,
					R.drawable.icon_face_sad, R.string.count_hint);
		}
		
		else {
			result = true;
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.calculator_toggle:
			if (!toggled) {
				titleRight.setText(getResources().getString(
						R.string.month_rank));
				unitLeft.setText(getResources().getString(R.string.rmb_unit));
				titleLeft.setText(getResources()
						.getString(R.string.month_rank));
				inputAmount.setHint(getResources().getString(
						R.string.monthly_interest_hint));
				flipped = true;
				toggled = true;
			} else {
				titleRight.setText(getResources().getString(
						R.string.rmb_unit));
				titleLeft.setText(getResources().getString(
						R.string.rmb_unit));
				unitLeft.setText(getResources().getString(R.string.month_rank));
				inputAmount
						.setHint(getResources().getString(R.string.amount_hint));
				flipped = false;
				toggled = false;
			}
			break;
		case R.id.calculator_input_bt:
			String amount = inputAmount.getText().toString();
			String count = inputCount.getText().toString();
			if (validateInputs(amount, count)) {
				// Input that is not blank but not numeric shows a hint and stops here, and
				// count must be an integer, e.g. "2.5" fails.
				double amountToInt;
				int countToInt;
				try {
					amountToInt = Double.parseDouble(amount);
					countToInt = Integer.parseInt(count);
				} catch (NumberFormatException e) {
					CustomToastHelper.showToastByResId(activity,
							R.drawable.icon_face_sad, R.string.count_hint);
					break;
				}
				// Unflipped, the text is the typed amount, then 元=, then calcMonthCount(amount,
				// count), then 个, e.g. "100" and "3" give "100元=" + calcMonthCount(100.0, 3) +
				// "个"; flipped puts calcAnnualRate first and the typed amount last.
				if (!flipped) {
					resultText.setText(amount
							+ "元"
							+ "="
							+ TextFormats.calcMonthCount(amountToInt,
									countToInt) + "个");
				} else {
					resultText.setText(TextFormats.calcAnnualRate(amountToInt,
							countToInt)
							+ "元"
							+ "="
							+ amount
							+ "个");
				}
				// Nothing else in this class hides the result area, so after the first success an
				// earlier result stays visible when a later input fails.
				resultLayout.setVisibility(View.VISIBLE);
			}

			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calculator, container,
				false);
		// Set before bindViews because the toasts in validateInputs and onClick use it as their
		// context.
		this.activity = getActivity();
		bindViews(view);
		return view;
	}


	@Override
	public void onPause() {
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
	}

	@Override
	public void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		ActivityInfo.stopActivity();
	}
}
