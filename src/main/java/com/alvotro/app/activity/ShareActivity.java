/*
 * Share picker shown as a full-width, content-high window pinned to the bottom of the screen.
 * initViews binds a HomeBoxAdapter to the grid. loadBoxes fills the grid with six icon-and-label
 * entries built from resources. Tapping the cancel area finishes the activity. The finish, pause,
 * resume and stop overrides report the lifecycle to ActivityInfo.
 */
package com.alvotro.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.adapter.HomeBoxAdapter;
import com.alvotro.app.entity.HomeBox;
import com.alvotro.app.widget.MyGridView;
import com.alvotro.apps.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ShareActivity extends Activity implements OnClickListener{
	private MyGridView gridView;
	private LinearLayout cancelLayout;
	private HomeBoxAdapter adapter;
	/**
	 * Backing list handed to the adapter. loadBoxes appends to it, so calling it twice would show
	 * twelve entries.
	 */
	private List<HomeBox> boxes = new ArrayList<HomeBox>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_share);
		// MATCH_PARENT width and WRAP_CONTENT height, together with gravity BOTTOM, place the
		// window along the bottom edge.
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		// initViews must run first because loadBoxes calls setItems on the adapter that initViews
		// creates; in the reverse order the adapter is null.
		initViews();
		loadBoxes();
	}
	
	public void initViews() {
		adapter = new HomeBoxAdapter(this);
		gridView = (MyGridView) findViewById(R.id.gridview);
		gridView.setAdapter(adapter);
		
		cancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
		cancelLayout.setOnClickListener(this);
	}
	
	public void loadBoxes() {
		HomeBox box0 = new HomeBox(getResources().getDrawable(R.drawable.driver_wechat_share),getResources().getString(R.string.share_wechat));
		HomeBox box1 = new HomeBox(getResources().getDrawable(R.drawable.driver_friends_share),getResources().getString(R.string.share_friends));
		HomeBox box2 = new HomeBox(getResources().getDrawable(R.drawable.driver_whchat_share_collection),getResources().getString(R.string.share_collection));
		HomeBox box3 = new HomeBox(getResources().getDrawable(R.drawable.driver_qzone_share),getResources().getString(R.string.share_qzone));
		HomeBox box4 = new HomeBox(getResources().getDrawable(R.drawable.driver_qq_share),getResources().getString(R.string.share_qq));
		HomeBox box5 = new HomeBox(getResources().getDrawable(R.drawable.driver_sina_share),getResources().getString(R.string.share_sina));
		
		// The insertion order sets the grid order, from box0 first to box5 last.
		boxes.add(box0);
		boxes.add(box1);
		boxes.add(box2);
		boxes.add(box3);
		boxes.add(box4);
		boxes.add(box5);
		
		adapter.setItems(boxes);
	}
	@Override
	public void finish() {
		super.finish();
		// The finish is reported after super.finish, so each exit path through finish, including
		// cancel, is recorded.
		ActivityInfo.finishActivity(this);
	}
	@Override
	protected void onPause () {
		// Pause and resume are reported before the super calls; stop is reported after
		// super.onStop.
		ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
	}
	@Override
	protected void onResume () {
		ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
	}
	@Override
	protected void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

	@Override
	public void onClick(View v) {
		// Only the cancel area is handled; clicks from any other view id fall through and do
		// nothing.
		switch(v.getId()) {
		case R.id.cancel_layout:
			finish();
			break;
		}
		
	}
}
