/*
 * Launch screen. onCreate starts the Welvilio agent, runs the first-run check, loads the data
 * store, locks portrait and sets a decoded background. It then either shows the guide pager at
 * once, when the intent's show_guide extra is 1, or sends message 1 to its handler after 1500 ms.
 * navigateNext either shows the guide on a first launch or routes to gesture login or the main
 * screen and finishes with a fade. Every key event is swallowed, and onDestroy recycles the
 * background bitmaps.
 */
package com.alvotro.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.welvilio.agent.android.Welvilio;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.alvotro.app.data.SignalCodeStore;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.utils.FirstRunHelper;
import com.alvotro.app.utils.StorageUtils;
import com.alvotro.app.widget.IndicatableViewPager;
import com.alvotro.apps.PIGApplication;
import com.alvotro.apps.R;

import java.util.ArrayList;

@Instrumented
public class StartupActivity extends Activity {
	private IndicatableViewPager viewPager;
	private RelativeLayout rootLayout;
	/**
	 * addDots fills this with one ImageView per page; each dot's view id equals its page index, so
	 * pageCount 3 gives ids 0, 1 and 2.
	 */
	LinearLayout dotsLayout;
	
	SignalCodeStore boxStore;
	private UserInfoStore configStore;

	/**
	 * Read from the data store key "start_up" in onCreate; navigateNext writes false there once
	 * the guide is shown.
	 */
	boolean firstLaunch = false;
	
	/**
	 * Set in onStop; once true, navigateNext skips the guide even on a first launch and goes
	 * straight to routing.
	 */
	private boolean stopped = false;
	
	private Handler handler = new StartupHandler(this);
	int pageCount = 3;
	int selectedIndex = 0;  
    int unusedIndex = 0;
	
	/**
	 * Each entry needs a BitmapDrawable background, because recycleBitmaps casts and recycles it
	 * before clearing the list.
	 */
	ArrayList<ImageView> dotViews = new ArrayList<ImageView>();
	
	public  PagerAdapter pagerAdapter = new StartupPagerAdapter(this);
	
	private void addDots() {  
        if (pageCount > 0) {  
            for (int i = 0; i < pageCount; ++i) {  
                ImageView dotImage = new ImageView(this);  
                dotImage.setId(i);  
                dotImage.setScaleType(ScaleType.FIT_XY);  
                // Sizes and padding are raw pixels, not density-scaled: a 30 by 30 box with 5 on
                // each side.
                LinearLayout.LayoutParams margin = new LinearLayout.LayoutParams(30, 30);  
                dotImage.setLayoutParams(margin);
                dotImage.setPadding(5, 5, 5, 5);
                // The first dot starts highlighted to match page 0, the page shown first.
                if (i == 0) {  
                    dotImage.setImageResource(R.drawable.light_radio);  
                } else {  
                	dotImage.setImageResource(R.drawable.grey_radio);  
                }  
                dotsLayout.addView(dotImage);  
            }  
  
        }  
    } 
	
	private void setupPager() {
		viewPager.setAdapter(pagerAdapter);
		
	}

	private void recycleBitmaps() {
		for(ImageView dotView : dotViews) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable)dotView.getBackground();
			// Detaching the drawable and clearing its callback before recycle keeps the view from
			// drawing or invalidating through a recycled bitmap.
			dotView.setBackgroundResource(0);
			bitmapDrawable.setCallback(null);
			bitmapDrawable.getBitmap().recycle();
		}
		dotViews.clear();
		
		// The root background must be the BitmapDrawable set in initViews, or this cast fails.
		BitmapDrawable bitmapDrawable = (BitmapDrawable)rootLayout.getBackground();
		rootLayout.setBackgroundResource(0);
		bitmapDrawable.setCallback(null);
		bitmapDrawable.getBitmap().recycle();		
	}
	
	public void initViews() {
		viewPager = (IndicatableViewPager) findViewById(R.id.pager);
		dotsLayout = (LinearLayout) findViewById(R.id.dots_layout);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		
		// The bitmap is decoded by hand rather than set as a resource, which lets onDestroy
		// recycle it.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_bg);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
		rootLayout.setBackgroundDrawable(drawable);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Welvilio.withApplicationToken("YOUR_WELVILIO_APP_TOKEN").start(this);
		FirstRunHelper.checkFirstOrder(this);
        PIGApplication.getInstance().getDataStore().load();
		setRequestedOrientation (android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature must come before setContentView, or Android throws when the window
		// feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_startup);
		
		boxStore = SignalCodeStore.getInstance(this);
		configStore = UserInfoStore.getInstance(this);

		initViews();
		
		firstLaunch = PIGApplication.getInstance().getDataStore().getBoolean("start_up");
	
		// The default of -1 means a missing extra does not show the guide; only the value 1 shows
		// it.
		boolean showGuide = getIntent().getIntExtra("show_guide", -1) == 1;
		if (showGuide) {
			setupPager();
		} else {
			StorageUtils.getImageDir(this, false);
			handler.sendEmptyMessageDelayed(1, 1500);
		}
		
		com.umeng.analytics.MobclickAgent.setScenarioType(this, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);
		com.umeng.analytics.MobclickAgent.enableEncrypt(true);
		// Dots are added on both paths, even when the pager has no adapter yet.
		addDots();
		viewPager.addOnPageChangeListener(new StartupPageChangeListener(this));
	}
	
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true without calling super consumes every key, including back, so keys cannot
		// leave this screen.
		return true;
	}
	
	@Override
	public void finish() {
		super.finish();
		ActivityInfo.finishActivity(this);
	}
	
	@Override
	protected void onPause () {
		ActivityInfo.pauseActivity(getClass().getName());
        com.umeng.analytics.MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        super.onPause();
	}
	
	@Override
	protected void onResume () {
		ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
	}
	
	@Override
	protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // Set after the super call, so navigateNext sees the stop only after the activity has
        // stopped.
        stopped = true;
    }
	
	@Override
    protected void onDestroy() {  
        super.onDestroy();
        // Runs after super.onDestroy; it depends on the backgrounds set up in initViews.
        recycleBitmaps();
	}

	public void navigateNext() {
    	// First launch while visible: store false and commit, so the next launch skips this
    	// branch, then show the guide.
    	if (firstLaunch && !stopped) {
			PIGApplication.getInstance().getDataStore().putBoolean("start_up", false);
			PIGApplication.getInstance().getDataStore().commit();
			FirstRunHelper.checkFirstStart(this);
			setupPager();
		}else{
			System.out.println("startBgAnimation");
			// Gesture login opens only when both stored users and stored signal codes are
			// non-empty; every other case opens NewMainActivity.
			if(configStore.getUsers() != null && configStore.getUsers().size() != 0) {// 有数据
				// 查看是否有签名密码
				if(boxStore.getSignalCodes() != null && boxStore.getSignalCodes().size() != 0) {
					// 登录验证
				LoginSignalCodeActivity.start(this);
				} else {
					startActivity(new Intent(this, NewMainActivity.class));
				}
			} else { // 没数据
				startActivity(new Intent(this, NewMainActivity.class));
			}
			finish();
			// overridePendingTransition must follow finish directly to replace the default exit
			// animation with the fade.
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
    }
}
