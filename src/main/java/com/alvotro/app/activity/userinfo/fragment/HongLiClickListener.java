/*
 * Forwards each row tap on a HongLiPickFragment's list to toggleHongLi with the tapped position,
 * which indexes the fragment's shared hongLiList directly.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.widget.zrclistview.ZrcListView;

class HongLiClickListener
	implements com.alvotro.app.widget.zrclistview.ZrcListView.OnItemClickListener {
	final HongLiPickFragment fragment;

	HongLiClickListener(HongLiPickFragment honglipickfragment) {
		super();
		fragment = honglipickfragment;
	}

	@Override
	public void onItemClick(ZrcListView zrclistview, View view, int position,
			long id) {
		fragment.toggleHongLi(position);
	}
}
