/*
 * Builds one radio button per title in a RadioGroup and, whenever a button is checked, turns the
 * pager to the page at that button's index. The indexes line up only because setTabs adds the
 * buttons in title order.
 */
package com.alvotro.app.activity;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Tab strip over the pager: one radio button per tab title; checking a tab turns the pager to
 * its page.
 */
class ScrollableTabIndicator implements RadioGroup.OnCheckedChangeListener {
	final RadioGroup group;
	final ViewPager pager;

	ScrollableTabIndicator(RadioGroup group, ViewPager pager) {
		this.group = group;
		this.pager = pager;
		group.setOnCheckedChangeListener(this);
	}

	void setTabs(List<String> titles) {
		// Clears the old buttons first, so calling setTabs again replaces the tabs instead of
		// adding more.
		group.removeAllViews();
		for (String title : titles) {
			RadioButton tab = new RadioButton(group.getContext());
			tab.setText(title);
			// Zero width with weight 1 gives every tab an equal share of the row.
			group.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
	}

	void setCurrentItem(int position) {
		((RadioButton) group.getChildAt(position)).setChecked(true);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The pager page is the checked button's position among the group's children, so the first
		// title maps to page 0.
		pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
	}
}
