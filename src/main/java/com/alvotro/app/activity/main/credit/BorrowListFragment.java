/*
 * Shows a pull-to-refresh, load-more list of borrow offers for the first stored user. onCreateView
 * binds the views and calls setupList, which installs the header, footer, animations and
 * listeners, then requests page 1. Each request goes through BorrowListRequest, which appends
 * results to borrowList, attaches the adapter once and switches between the list and the empty
 * view. The listener classes read and change the package-private fields directly. So page,
 * borrowList, currentBorrow, isFirstPage and adapterReady are shared state changed from several
 * classes.
 */
package com.alvotro.app.activity.main.credit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alvotro.app.R;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.NewBorrowList;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class BorrowListFragment extends BaseFragment {

	Activity activity;

	private View emptyView;

	ZrcListView listView;

	BorrowListAdapter adapter;

	private UserInfoStore userManager;

	/**
	 * Holds the last item parsed from the most recent response. LoadMoreListener checks it to
	 * decide whether to request another page.
	 */
	NewBorrowList currentBorrow;
	/**
	 * Collects accepted items across pages. Only RefreshListener clears it, and the adapter is
	 * given this list when it is first attached.
	 */
	List<NewBorrowList> borrowList = new ArrayList<NewBorrowList>();

	/**
	 * Passed to BorrowListRequest as its loading flag. It becomes false once the adapter is first
	 * attached, so all later requests pass false.
	 */
	boolean isFirstPage = true;

	/**
	 * Set once the adapter is attached to listView, so later pages do not call setAdapter again.
	 */
	boolean adapterReady = false;

	/**
	 * Current page number. RefreshListener resets it to 1, and LoadMoreListener increments it
	 * before each load-more request.
	 */
	int page = 1;

    private int pageOffset = 0;

    LinearLayout loadMoreView;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_borrow_list, null);
		// Kept in a field because the listeners and the request use fragment.activity as their
		// Context.
		activity = getActivity();

		userManager = UserInfoStore.getInstance(activity);

		bindViews(view);

		setupList();

		return view;
	}

	private void bindViews(View view) {
		ViewFinder vf = new ViewFinder(view);
		listView = (ZrcListView) vf.findView(R.id.loadMoreListView);
		emptyView = vf.findView(R.id.emptyLayout);
		loadMoreView = (LinearLayout)vf.findView(R.id.loadMoreLayout);
	}

	public void setupList() {
		adapter = new BorrowListAdapter(activity);

		// 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
		SimpleHeader header = new SimpleHeader(activity);
		header.setTextColor(getResources().getColor(R.color.main_theme));
		header.setCircleColor(getResources().getColor(R.color.main_theme));
		listView.setHeadable(header);

		// 设置加载更多的样式（可选）
		SimpleFooter footer = new SimpleFooter(activity);
		footer.setCircleColor(getResources().getColor(R.color.main_theme));
		listView.setFootable(footer);

		// 设置列表项出现动画（可选）
		listView.setItemAnimForTopIn(R.anim.topitem_in);
		listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

		// 下拉刷新事件回调（可选）

		listView.setOnRefreshStartListener(new RefreshListener(this));

		// 加载更多事件回调（可选）
		listView.setOnLoadMoreStartListener(new LoadMoreListener(this));

		listView.setOnItemClickListener(new BorrowItemClickListener(this));
        listView.setOnTouchListener(new BorrowTouchListener(this));

        // 初始加载数据
		loadBorrows(1, true);

	}

	/**
	 * Builds the parameters and starts one asynchronous request. isRefresh tells BorrowListRequest
	 * whether to finish the refresh or the load-more animation. The page parameter hides the field
	 * of the same name, so callers must update the field themselves.
	 */
	public void loadBorrows(int page, Boolean isRefresh) {
		// If there is no stored user, or the first user's id is blank, customerId is sent as an
		// empty string.
		String userId = "";

		List<String[]> params = new ArrayList<String[]>();

		if (userManager.getUsers().size() > 0) {
			if (!TextFormats.isBlank(userManager.getUsers().get(0).getId())) {
				userId = userManager.getUsers().get(0).getId();
			}
		}

		params.add(new String[] { "customerId", userId });
		params.add(new String[] { "page", page + "" });
		params.add(new String[] { "clientType", "ANDROID" });


		// The cacheName argument is the user id followed by ANDROID; for example, id 42 gives
		// 42ANDROID.
		BorrowListRequest request = new BorrowListRequest(this,activity,	"http://app.lending.example/invest/newBorrowList", userId + "ANDROID", isFirstPage, isRefresh);

		request.execute(params);
	}

    /**
     * Exactly one of the list and the empty layout is visible after each call.
     */
    public void setListVisible(boolean isVisible) {
		if (isVisible) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}


}
