/*
 * Static help page: start launches it with no extras, and onCreate only inflates
 * activity_help_two. The ActivityConfig annotation sets help_two_emptyinfo as its emptyResId.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;

@ActivityConfig(emptyResId = R.string.help_two_emptyinfo)
public class HelpTwoActivity extends BaseActivity {

	public static void start(Context context) {
		Intent intent = new Intent(context, HelpTwoActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_two);
	}
}
