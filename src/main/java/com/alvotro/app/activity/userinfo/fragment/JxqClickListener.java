/*
 * Forwards each row tap on a JxqPickFragment's list to toggleJxq with the tapped position, which
 * indexes the fragment's shared jxqList.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.widget.zrclistview.ZrcListView;

class JxqClickListener
	implements com.alvotro.app.widget.zrclistview.ZrcListView.OnItemClickListener {
	final JxqPickFragment fragment;

	JxqClickListener(JxqPickFragment jxqpickfragment) {
		super();
		fragment = jxqpickfragment;
	}

	@Override
	public void onItemClick(ZrcListView zrclistview, View view, int position,
			long id) {
		fragment.toggleJxq(position);
	}
}
