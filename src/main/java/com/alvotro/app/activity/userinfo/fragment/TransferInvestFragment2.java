/*
 * Shows the subscription records of one transfer item in a pull-to-refresh list. newInstance
 * stores the item id, onCreateView opens the user store, and initViews builds the list and
 * requests page 1. Each request is handed to TransferInvestListCallback together with this
 * fragment and pagingEnabled, and showList switches between the list and a placeholder. Both ids
 * are read from fields when each request is built, so they must be set before initViews runs.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvotro.app.R;
import com.alvotro.app.adapter.TransferInvestAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.TransferInvestList;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

/***
 * 债权项目--认购记录界面
 */

public class TransferInvestFragment2 extends BaseFragment {

	/**
	 * Static, so every instance shares it, and each newInstance call replaces the value that all
	 * instances send afterwards.
	 */
	static String transferId;
	private UserInfoStore userInfoStore;
	private final String sourceType="main";
	/**
	 * Stays null when no stored user has a non-blank id, and requests then send an empty
	 * customerId.
	 */
	String customerId;
	List<TransferInvestList> investList=new ArrayList<TransferInvestList>();
	ZrcListView listView;
	TransferInvestAdapter adapter;
	private View placeholderView;
	boolean loading = false;
	boolean pagingEnabled = true;

	/**
	 * 获取实例
	 */
	public static TransferInvestFragment2 newInstance(String id) {
		TransferInvestFragment2 notificationFrag = new TransferInvestFragment2();
		transferId = id;
		return notificationFrag;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_manage_tz, null);
		userInfoStore=UserInfoStore.getInstance(getActivity());
		initViews(v);
		return v;
	}


	public void initViews(View view) {
		// Only the first stored user's id is used, and only when it is non-blank.
		if (userInfoStore.getUsers()!= null) {
			if (userInfoStore.getUsers().size()> 0) {
				if (!TextFormats.isBlank(userInfoStore.getUsers().get(0).getId())) {
					customerId= userInfoStore.getUsers().get(0).getId();
				}
			}
		}

		ViewFinder finder = new ViewFinder(view);
		placeholderView = finder.findView(R.id.placeholder);
		listView = finder.findView(R.id.listview);
		adapter = new TransferInvestAdapter (getActivity());
		listView.setAdapter(adapter);
		// Pull-to-refresh always reloads page 1 as a refresh, so its header completes.
		listView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
			@Override
			public void onStart() {
				fetchInvestList(customerId, 1, transferId, true);
			}
		});
		// The initial load starts right after the adapter is attached, so the results have a list
		// to fill.
		fetchInvestList(customerId, 1, transferId, true);
	}


	// 请求参数取自字段 customerId 与 transferId
	public void fetchInvestList(String customerId, int page, String transferId, boolean refresh) {
		List<String[]> parameters=new ArrayList<>();
		String currentCustomerId="";
		// Null or blank field values become empty strings, so the request always carries all four
		// keys.
		if(!TextFormats.isBlank(this.customerId)){
			currentCustomerId= this.customerId;
		}
		String currentTransferId="";
		if(!TextFormats.isBlank(TransferInvestFragment2.transferId)){
			currentTransferId= TransferInvestFragment2.transferId;
		}
		parameters.add(new String[]{"customerId",currentCustomerId});
		// The page number is sent as text, so 1 becomes "1".
		parameters.add(new String[]{"page", page+""});
		parameters.add(new String[]{"transferId",currentTransferId});
		parameters.add(new String[]{"clientType", "ANDROID"});
		// The third argument joins the customer id with "ANDROID", so "42" gives "42ANDROID", and
		// with no user it is just "ANDROID".
		new TransferInvestListCallback(this,getActivity(), "https://app.service.example/credit/transferInvestList", currentCustomerId
				+"ANDROID",pagingEnabled, refresh).execute(parameters);
	}


	public void showList(boolean show) {
		// After each call exactly one of the list and the placeholder is visible.
		if (show) {
			listView.setVisibility(View.VISIBLE);
			placeholderView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			placeholderView.setVisibility(View.VISIBLE);
		}
	}

}
