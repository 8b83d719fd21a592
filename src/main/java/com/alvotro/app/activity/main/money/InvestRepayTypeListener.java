/*
 * When the period radio changes, it records the checked button's text as the fragment's unit and
 * sets monthMode for the day or month button.
 */
package com.alvotro.app.activity.main.money;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alvotro.app.utils.TextFormats;

/**
 * 理财计算器框架类_还款方式监听
 * 
 */
class InvestRepayTypeListener implements RadioGroup.OnCheckedChangeListener {

	final InvestCalcFragment fragment;

	InvestRepayTypeListener(InvestCalcFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int radioId = group.getCheckedRadioButtonId();
		// The checked button is looked up through the activity, so the group must be in the
		// activity's view tree.
		RadioButton item = (RadioButton) fragment.getActivity()
				.findViewById(radioId);
		fragment.unit = item.getText().toString();
		if (checkedId == fragment.dayRadio.getId()) {
			fragment.monthMode = false;
		} else if (checkedId == fragment.monthRadio.getId()) {
			fragment.monthMode = true;
		}
		String term = fragment.termInput.getText().toString();

		// A term valid for days can exceed the month cap, so 365 becomes 360 on switching to 月.
		if ("月".equals(fragment.unit)) {
			if (!TextFormats.isBlank(term)
					&& Integer.parseInt(term) > 360) {
				fragment.termInput.setText("360");
			}
		}
	}
}
