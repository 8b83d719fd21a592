/*
 * Lets FragmentMain refresh on any pull, and when a refresh begins, posts a MainRefreshTask to the
 * frame with no delay.
 */
package com.alvotro.app.activity.main;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

// 下拉刷新
class MainPullRefreshHandler extends PtrDefaultHandler {
	final FragmentMain fragment;

	MainPullRefreshHandler(FragmentMain fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
			View header) {
		// Returning true allows a pull at any scroll position.
		return true;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		frame.postDelayed(new MainRefreshTask(this), 0L);
	}
}
