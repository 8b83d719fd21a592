/*
 * Shown after a failed recharge. It offers two actions: opening the dialer with the hotline
 * number, or returning to the main screen's mine section. Both controls share this activity's
 * onClick.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.activity.BaseActivity;
import com.alvotro.app.activity.NewMainActivity;

public class RechargeFailActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Appended to "tel:" to build the URI handed to the dialer.
	 */
	String hotlinePhone = "4001234567";
	
	
	public static void start(Context context) {
		Intent starter = new Intent(context, RechargeFailActivity.class);
		context.startActivity(starter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rechargefaild);
		TextView btnView = viewFinder.findView(R.id.arf_btn_homefundrecord);
		((LinearLayout) viewFinder.findView(R.id.arf_callcenter)).setOnClickListener(this);; 
		btnView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.arf_callcenter:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call, so no call permission is needed.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotlinePhone))	;
    		activity.startActivity(intent);
			break;
		case R.id.arf_btn_homefundrecord:
			NewMainActivity.startMineFragment(activity);
			// Removes this screen, so pressing back from the main screen does not return here.
			finish();
			break;
		default:
			break;
		}
	}
}
