/*
 * Forwards each row tap on a VoucherPickFragment's list to toggleVoucher with the tapped position,
 * which indexes the shared static vouchers list.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.view.View;

import com.alvotro.app.widget.zrclistview.ZrcListView;

class VoucherClickListener
	implements com.alvotro.app.widget.zrclistview.ZrcListView.OnItemClickListener {
	final VoucherPickFragment fragment;

	VoucherClickListener(VoucherPickFragment voucherpickfragment) {
		super();
		fragment = voucherpickfragment;
	}

	@Override
	public void onItemClick(ZrcListView zrclistview, View view, int position,
			long id) {
		fragment.toggleVoucher(position);
	}
}
