/*
 * Shows a list of HongLi items and lets the user check at most one, publishing the choice through
 * the application cache under TO_HONGLILIST and TO_HONGLILIST_JE. newInstance stores the list,
 * amount and mode in static fields before the fragment exists; onCreateView reads them, builds the
 * adapter and routes taps through HongLiClickListener to toggleHongLi. A toggle is refused while
 * the TO_XJQLILIST and TO_JXQLIST entries, which the voucher and Jxq pickers write, are both
 * non-blank.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.adapter.HongLiAdapter;
import com.alvotro.app.entity.HongLi;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

public class HongLiPickFragment extends BaseFragment {
	/**
	 * Static, so every instance shares it and the last newInstance call decides what any instance
	 * shows; onCreateView sets it to null when mode isn't "1", which leaves the empty view.
	 */
	private static List<HongLi> hongLiList = new ArrayList<HongLi>();
	private static String amount;
	private static String mode;
	private Context context;
	private ZrcListView listView;
	private View emptyView;
	private HongLiAdapter hongLiAdapter;
	private String selectedJxqId;
	private String selectedHongLiId = "";
	private String selectedIdCache = "";
	private String selectedJe;
	private String selectedVoucherIds;

	/**
	 * Must run before onCreateView, which reads these statics.
	 */
	public static HongLiPickFragment newInstance(List<HongLi> list,
			String amount, String mode) {
		HongLiPickFragment fragment = new HongLiPickFragment();
		hongLiList = list;
		HongLiPickFragment.amount = amount;
		HongLiPickFragment.mode = mode;
		return fragment;
	}

	private void showHongLis() {
		if (hongLiList != null) {
			if (hongLiList.size() > 0) {
				listView.setAdapter(hongLiAdapter);
				hongLiAdapter.setItems(hongLiList);
			} else {
				setListVisible(false);
			}
		} else {
			setListVisible(false);
		}
	}

	protected void toggleHongLi(int position) {
		// Parsed again on every tap, so amount must be a plain integer string such as "150", or
		// parseInt throws before any check.
		int amountInt = Integer.parseInt(amount);
		selectedJxqId = (String) PIGApplication.getInstance().getCacheMap(
				"TO_JXQLIST");
		selectedVoucherIds = (String) PIGApplication.getInstance()
				.getCacheMap("TO_XJQLILIST");
		// While both other kinds are selected, this picker can't change at all, unchecking
		// included.
		if (!TextFormats.isBlank(selectedVoucherIds) && !TextFormats.isBlank(selectedJxqId)) {
			CustomToastHelper.showToastByResId(context,
					R.drawable.toast_warning, R.string.conflict_gift_address);
		} else {
			// Only amounts of 100 or more may take a HongLi; "99" shows the invest_honglis_amt
			// toast and changes nothing.
			if (amountInt >= 100) {
				HongLi dto = hongLiList.get(position);
				// Flipping the tapped item and clearing every other keeps at most one checked;
				// tapping a checked item again leaves none.
				dto.setCheck(!dto.isCheck());
				selectedHongLiId = "";
				if (hongLiList.size() > 0) {
					for (int i = 0; i < hongLiList.size(); i++) {
						if (i != position) {
							hongLiList.get(i).setCheck(false);
						}
						// The id and getJe() value always come from the tapped item, so after the
						// loop they are its values if checked, else empty strings.
						if (dto.isCheck()) {
							selectedHongLiId = dto.getId();
							selectedJe = dto.getJe();
						} else {
							selectedHongLiId = "";
							selectedJe = "";
						}
						hongLiAdapter.notifyDataSetChanged();
					}
				}
				// Written on every accepted tap, so clearing the selection stores empty strings
				// here.
				PIGApplication.getInstance().putCacheMap("TO_HONGLILIST",
						selectedHongLiId);
				PIGApplication.getInstance().putCacheMap("TO_HONGLILIST_JE",
						selectedJe);
			} else {
				CustomToastHelper.showToastByResId(context,
						R.drawable.toast_warning, R.string.invest_honglis_amt);
			}
		}
	}

	public void setListVisible(Boolean isListvisibility) {
		if (isListvisibility) {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_list_records, null);
		context = getActivity();
		hongLiAdapter = new HongLiAdapter(getActivity());
		emptyView = layout.findViewById(R.id.emptyview);
		TextView emptyText = (TextView) layout.findViewById(R.id.empty_text);
		ImageView emptyImg = (ImageView) layout.findViewById(R.id.empty_img);
		emptyText.setText(R.string.list_empty);

		if ("1".equals(mode)) {
			emptyText.setText(R.string.list_empty);
		} else {
			emptyText.setText(R.string.nouse_honglis);
			hongLiList = null;
		}
		listView = (ZrcListView) layout.findViewById(R.id.list);
		showHongLis();
		listView.setOnItemClickListener(new HongLiClickListener(this));
		return layout;
	}
}
