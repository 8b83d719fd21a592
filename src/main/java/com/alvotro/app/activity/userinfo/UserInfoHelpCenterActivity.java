/*
 * Shows four help-center rows and opens a separate help screen for whichever row is tapped.
 * onCreate inflates the layout and then wires each row to this activity, whose single onClick
 * dispatches on the tapped view's id.
 */
package com.alvotro.app.activity.userinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvotro.app.R;
import com.alvotro.app.activity.ActivityConfig;
import com.alvotro.app.activity.BaseActivity;

@ActivityConfig(emptyResId = R.string.base_activity_empty_userinfo_helpcenter)
public class UserInfoHelpCenterActivity extends BaseActivity implements View.OnClickListener{
	
	private RelativeLayout itemOne;
	private RelativeLayout itemTwo;
	private RelativeLayout itemThree;
	private RelativeLayout itemFour;

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout; called
	 * earlier, every lookup would find nothing and the setOnClickListener calls would fail.
	 */
	public void applyAnnotation() {
		itemOne = (RelativeLayout)findViewById(R.id.help_center_item_one);
		itemTwo = (RelativeLayout)findViewById(R.id.help_center_item_two);
		itemThree = (RelativeLayout)findViewById(R.id.help_center_item_three);
   		itemFour = (RelativeLayout)findViewById(R.id.help_center_item_four);
   		itemOne.setOnClickListener(this);
   		itemTwo.setOnClickListener(this);
   		itemThree.setOnClickListener(this);
   		itemFour.setOnClickListener(this);
   	}

	@Override
	public void onClick(View v) {
		// Each row id maps to exactly one help screen; any other id falls to the empty default and
		// does nothing.
		switch(v.getId()){
			case R.id.help_center_item_one:
				HelpOneActivity.start(this);
				break;
			case R.id.help_center_item_two:
				HelpTwoActivity.start(this);
				break;
			case R.id.help_center_item_three:
				HelpThreeActivity.start(this);
				break;
			case R.id.help_center_item_four:
				HelpFourActivity.start(this);
				break;
			default:break;
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userinfo_help_center_activity);
		applyAnnotation();
	}
}
