/*
 * Builds a title bar, a radio-button tab strip and a ViewPager, and lets subclasses fill them
 * through setFragments. onCreate must run first, because it creates tabIndicator and finds pager,
 * and both of these are used by setFragments and selectTab. The title, header text and header icon
 * are set through separate methods.
 */
package com.alvotro.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.base.BaseFragmentActivity;
import com.alvotro.app.widget.BaseFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Base of the tabbed screens: a title bar, a tab strip and a pager of BaseFragments, with a
 * footer bar a screen may show. setTitle shows in the title bar.
 */
public class ScrollableActivity extends BaseFragmentActivity {

	/**
	 * Replaced, not appended to, by each setFragments call; it starts empty until then.
	 */
	List<String> tabTitles = new ArrayList<String>();
	ScrollableTabIndicator tabIndicator;
	ScrollablePagerAdapter pagerAdapter;
	private ViewPager pager;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scrollable);
		titleText = viewFinder.findView(R.id.common_header_title);
		pager = viewFinder.findView(R.id.pager);
		pager.addOnPageChangeListener(new ScrollablePageChangeListener(this));
		RadioGroup tabs = viewFinder.findView(R.id.tab_container);
		tabIndicator = new ScrollableTabIndicator(tabs, pager);
		viewFinder.findView(R.id.header_back_button).setOnClickListener(new ScrollableBackClickListener(this));
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// titleText stays null until onCreate has found it, so a title change before that is not
		// shown here.
		if (titleText != null) {
			titleText.setText(title);
		}
	}

	/**
	 * One tab per entry, titled by its key, in insertion order.
	 */
	public void setFragments(LinkedHashMap<String, BaseFragment> fragments) {
		// A LinkedHashMap gives keys and values in the same insertion order, so title i and
		// fragment i end up as tab i and page i.
		tabTitles = new ArrayList<String>(fragments.keySet());
		pagerAdapter = new ScrollablePagerAdapter(this, getSupportFragmentManager(),
				new ArrayList<BaseFragment>(fragments.values()));
		// The adapter is set before the tabs exist, so a checked tab always has a page to move to.
		pager.setAdapter(pagerAdapter);
		tabIndicator.setTabs(tabTitles);
	}

	/**
	 * position must be a tab index made by setFragments; outside that range getChildAt returns
	 * null.
	 */
	public void selectTab(int position) {
		tabIndicator.setCurrentItem(position);
	}

	/**
	 * The text on the right of the title bar; a screen shows it when it wants it.
	 */
	public void setHeaderText(int resId) {
		((TextView) viewFinder.findView(R.id.maintitlerightimg_name)).setText(resId);
	}

	/**
	 * The icon is made visible only here, so it stays as the layout set it until a screen calls
	 * this.
	 */
	public void setHeaderIcon(int resId) {
		ImageView icon = viewFinder.findView(R.id.iv_right_icon);
		icon.setImageResource(resId);
		icon.setVisibility(View.VISIBLE);
	}

	/**
	 * Called with the fragment of each page selected; nothing is recorded for it here.
	 */
	void checkPointMessage(BaseFragment fragment) {
	}
}
