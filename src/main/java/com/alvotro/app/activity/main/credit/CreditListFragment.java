/*
 * Shows a paged, pull-to-refresh list of credit rows. onCreateView inflates the layout, finds the
 * list and empty views, configures the ZrcListView with header, footer, animations and listeners,
 * and requests page 1. CreditListTask appends each response's rows to items and updates
 * currentPage and pageCount, RefreshStartListener clears items and reloads page 1, and
 * LoadMoreStartListener requests the next page; all of them work on this fragment's
 * package-private fields directly.
 */
package com.alvotro.app.activity.main.credit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvotro.app.R;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.CreditList;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class CreditListFragment extends BaseFragment {
	
  Activity activity;
  private UserInfoStore dataManager;
  private View emptyView;
  List<CreditList.ReturnDataBean.RowsBean> items = new ArrayList();
  CreditListAdapter adapter;
  ZrcListView listView;
  int currentPage;
  int pageCount;
  /**
   * firstLoad is handed to every task and turns false once the first rows are shown; dataLoaded
   * makes the task attach the adapter only once.
   */
  boolean firstLoad = true;
  boolean dataLoaded = false;

  private void initViews(View view) {
	  ViewFinder finder = new ViewFinder(view);
	  listView = finder.findView(R.id.listView);
	  emptyView = finder.findView(R.id.empty_layout);
  }
  
  /**
   * Needs activity and listView set first, so it runs only after initViews in onCreateView.
   */
  public void initList() {
    this.adapter = new CreditListAdapter(this.activity);
    SimpleHeader header = new SimpleHeader(this.activity);
    header.setTextColor(this.getResources().getColor(R.color.blue_0096c9));
    header.setCircleColor(this.getResources().getColor(R.color.blue_0096c9));
    this.listView.setHeadable(header);
    SimpleFooter footer = new SimpleFooter(this.activity);
    footer.setCircleColor(this.getResources().getColor(R.color.blue_0096c9));
    this.listView.setFootable(footer);
    this.listView.setItemAnimForTopIn(R.anim.topitem_in);
    this.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
    this.listView.setOnRefreshStartListener(new RefreshStartListener(this));
    this.listView.setOnLoadMoreStartListener(new LoadMoreStartListener(this));
    this.listView.setOnItemClickListener(new ItemClickListener(this));
    // First request: page 1 of 10 rows, flagged as a refresh so the task ends the refresh
    // indicator.
    this.loadPage(1, 10, Boolean.valueOf(true));
  }

  public void loadPage(final int page, final int pageSize, final Boolean refresh) {
    // Request parameters are name-value pairs; the page size goes out under the key pageCount.
    List<String[]> params = new ArrayList();
    params.add(new String[]{"page", page + ""});
    params.add(new String[]{"pageCount", pageSize + ""});
    params.add(new String[]{"clientType", "ANDROID"});
    new CreditListTask(this, this.activity, "http://app.backend.example/credit/creditList", "ANDROID", this.firstLoad, refresh).execute(new List[]{params});
  }

  /**
   * Exactly one of the list and the empty layout is visible after each call.
   */
  public void setListVisible(boolean show) {
	  if(show){
		  listView.setVisibility(View.VISIBLE);
		  emptyView.setVisibility(View.GONE);
	  }else{
		  listView.setVisibility(View.GONE);
		  emptyView.setVisibility(View.VISIBLE);
	  }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	  View view = inflater.inflate(R.layout.ap_main_tab3_credit, null);
	  this.activity = getActivity();
	  this.dataManager = UserInfoStore.getInstance(this.activity);
	  this.initViews(view);
	  this.initList();
	  return view;
  }

}
