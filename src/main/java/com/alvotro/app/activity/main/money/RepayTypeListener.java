/*
 * Reacts to the day or month radio on the loan screen. It stores the checked button's text as the
 * unit and sets monthMode. It switches the repayment row between a fixed gray entry and a
 * clickable blue one with an arrow.
 */
package com.alvotro.app.activity.main.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.utils.TextFormats;

/**
 * 贷款计算器框架类_还款方式监听
 * 
 */
class RepayTypeListener implements RadioGroup.OnCheckedChangeListener {

	final LoanCalcFragment fragment;

	RepayTypeListener(LoanCalcFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioId = group.getCheckedRadioButtonId();
		RadioButton item = (RadioButton) fragment.getActivity()
				.findViewById(radioId);
		fragment.unit = item.getText().toString();
		if (checkedId == fragment.dayRadio.getId()) {
			fragment.monthMode = false;
			// 设置按“天”计算
			fragment.repayLayout.setClickable(false);
			TextView title = fragment.titleText;
			title.setTextColor(fragment.getResources().getColor(
					R.color.text_gray));
			ImageView arrow = fragment.arrowImage;
			arrow.setVisibility(View.GONE);
			// Day mode resets the row label and hint to the str_bx choice, matching the code 3
			// that LoanCalcFragment sends in day mode.
			title.setText(fragment.getResources().getString(R.string.str_bx));
			fragment.hintText.setText(fragment.getResources().getString(
					R.string.str_zl));
		} else if (checkedId == fragment.monthRadio.getId()) {
			fragment.monthMode = true;
			// 设置按“月”计算
			fragment.repayLayout.setClickable(true);
			TextView title = fragment.titleText;
			title.setTextColor(fragment.getResources().getColor(
					R.color.clickable_blue));
			ImageView arrow = fragment.arrowImage;
			// Month mode keeps whatever label the row already shows.
			arrow.setVisibility(View.VISIBLE);
		}
		String term = fragment.termInput.getText().toString();

		// A term of 361 to 365 entered in days would break the month cap, so switching to 月 with
		// 365 leaves 360.
		if ("月".equals(fragment.unit)) {
			if (!TextFormats.isBlank(term)
					&& Integer.parseInt(term) > 360) {
				fragment.termInput.setText("360");
			}
		}
	}
}
