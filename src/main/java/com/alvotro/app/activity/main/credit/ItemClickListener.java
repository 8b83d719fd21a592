/*
 * Opens the detail screen for a tapped credit row, using the bean CreditListAdapter stored on the
 * row view.
 */
package com.alvotro.app.activity.main.credit;

import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.activity.main.money.NewClaimsDetalsActivity;
import com.alvotro.app.entity.CreditList;
import com.alvotro.app.widget.zrclistview.ZrcListView;
import com.alvotro.app.widget.zrclistview.ZrcListView.OnItemClickListener;

class ItemClickListener implements OnItemClickListener {
	final CreditListFragment fragment;
	
	ItemClickListener(final CreditListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(ZrcListView zrcListView, View view, int position, long id) {
		// Rows without that tag, such as ones bound while the list was empty, yield null and the
		// tap is ignored; id and status are passed as strings.
		CreditList.ReturnDataBean.RowsBean rowsBean = (CreditList.ReturnDataBean.RowsBean)view.getTag(R.id.item);
		if(rowsBean != null) {
			// 跳转到详情页详情页
			NewClaimsDetalsActivity.start2(this.fragment.activity, rowsBean.getId() + "", rowsBean.getStatus() + "");
		}
	}
}
