/*
 * Shows the sign-in rules as one paragraph. Its four reward texts come from the "to_signs" string
 * array extra: daily, 5 consecutive days, 15 and 25 total days.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;

@ActivityConfig(emptyResId = R.string.top_sign_rule)
public class SignRulesActivity extends BaseActivity {

	private TextView ruleBodyView;
	private TextView ruleTitleView;

	private void applyAnnotation() {

		// The extra must exist and hold at least four entries; otherwise indexing it below throws.
		String[] signs = getIntent().getStringArrayExtra("to_signs");

		this.ruleTitleView = viewFinder.findView(R.id.sign_rules_title_id);
		this.ruleBodyView = viewFinder.findView(R.id.sign_rules_body_id);

		ruleTitleView.setText(getResources().getString(R.string.sign_rule));
		ruleBodyView
				.setText("\t4、每个周期内每天签到每次可获得" + signs[0] + "；当用户连续签到5天，可领取"
						+ signs[1] + "；当用户累计签到15天，可领取" + signs[2]
						+ "；当用户累计签到25天，可领" + signs[3] + "。（奖励自动发送到用户账户）");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signrules);

		applyAnnotation();
	}
}
