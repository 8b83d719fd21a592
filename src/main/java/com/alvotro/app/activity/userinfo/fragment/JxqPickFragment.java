/*
 * Lists Jxq items and lets the user check at most one, writing its id and getJe() value to the
 * application cache under TO_JXQLIST and TO_JXQLIST_JE. As in the HongLi picker, newInstance sets
 * the static list, amount and mode, and onCreateView builds the adapter and routes taps through
 * JxqClickListener to toggleJxq. A toggle is refused while TO_XJQLILIST and TO_HONGLILIST are both
 * non-blank. No minimum amount is applied here.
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
import com.alvotro.app.adapter.JxqAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.Jxq;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;
import com.alvotro.apps.PIGApplication;

import java.util.ArrayList;
import java.util.List;

public class JxqPickFragment extends BaseFragment {
	/**
	 * Shared by every instance and replaced by each newInstance call; onCreateView sets it to null
	 * when mode isn't "1".
	 */
	private static List<Jxq> jxqList = new ArrayList<Jxq>();
	private static String amount;
	private static String mode;
	private UserInfoStore userManager;
	private ZrcListView listView;
	private Context context;
	private String selectedId;
	private String selectedJe;
	private String hongLiIdSaved;
	private String selectedVoucherIds;
	
	private String pendingId = "";
	private JxqAdapter jxqAdapter;
	private View emptyView;

	public static JxqPickFragment newInstance(List<Jxq> list, String amount,
			String mode) {
		JxqPickFragment fragment = new JxqPickFragment();
		jxqList = list;
		JxqPickFragment.amount = amount;
		JxqPickFragment.mode = mode;
		return fragment;
	}

	private void showJxqs() {
		if (jxqList != null) {
			if (jxqList.size() > 0) {
				listView.setAdapter(jxqAdapter);
				jxqAdapter.setItems(jxqList);
			} else {
				setListVisible(false);
			}
		} else {
			setListVisible(false);
		}
	}

	protected void toggleJxq(int position) {
		hongLiIdSaved = (String) PIGApplication.getInstance()
				.getCacheMap("TO_HONGLILIST");
		// amount must still be an integer string, since parseInt runs before the conflict check.
		int amountInt = Integer.parseInt(amount);
		selectedVoucherIds = (String) PIGApplication.getInstance()
				.getCacheMap("TO_XJQLILIST");
		// Blocks unchecking as well as checking while the other two kinds are both selected.
		if (!TextFormats.isBlank(selectedVoucherIds) && !TextFormats.isBlank(hongLiIdSaved)) {
			CustomToastHelper.showToastByResId(context,
					R.drawable.toast_warning, R.string.conflict_gift_address);
		} else {
			Jxq dto = jxqList.get(position);
			// Flipping the tapped item and clearing every other keeps at most one checked; a
			// second tap on the same item clears the selection.
			dto.setCheck(!dto.isCheck());
			if (jxqList.size() > 0) {
				for (int i = 0; i < jxqList.size(); i++) {
					if (i != position) {
						jxqList.get(i).setCheck(false);
					}
					if (dto.isCheck()) {
						selectedId = dto.getId();
						selectedJe = dto.getJe();
					} else {
						selectedId = "";
						selectedJe = "";
					}
					jxqAdapter.notifyDataSetChanged();
				}
			}
			// Written on every accepted tap; a cleared selection stores empty strings.
			PIGApplication.getInstance().putCacheMap("TO_JXQLIST", selectedId);
			PIGApplication.getInstance().putCacheMap("TO_JXQLIST_JE", selectedJe);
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
		userManager = UserInfoStore.getInstance(getActivity());
		context = getActivity();
		jxqAdapter = new JxqAdapter(getActivity());
		emptyView = layout.findViewById(R.id.emptyview);
		listView = (ZrcListView) layout.findViewById(R.id.list);
		TextView emptyText = (TextView) layout.findViewById(R.id.empty_text);
		ImageView emptyImg = (ImageView) layout.findViewById(R.id.empty_img);
		// Any mode other than "1" nulls the shared list, so showJxqs shows the empty view with the
		// nouse_jxq text.
		if ("1".equals(mode)) {
			emptyText.setText(R.string.list_empty);
		} else {
			jxqList = null;
			emptyText.setText(R.string.nouse_jxq);
		}
		showJxqs();
		listView.setOnItemClickListener(new JxqClickListener(this));
		return layout;
	}
}
