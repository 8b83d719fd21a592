/*
 * Lists the investment records of one borrow, identified by the id passed to newInstance, in a
 * pull-to-refresh ZrcListView with an empty-layout fallback. loadRecords sends the page query
 * through ProductRecordCallback. The callback fills records and the paging fields, and it sets
 * loading and firstLoad once the list has been set up. The refresh and load-more listeners read
 * borrowId, pageNum and totalPages from here.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvotro.app.R;
import com.alvotro.app.adapter.ProductRecordAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.ProductRecord;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class ProductRecordFragment extends BaseFragment {

    ProductRecordAdapter adapter;//用于显示投资记录的适配器
    /**
     * Static, so all instances share the id from the latest newInstance call.
     */
    static String borrowId;
    ZrcListView listView;
    private View emptyView;// 空布局
    private UserInfoStore userManager;
    List<ProductRecord> records = new ArrayList<ProductRecord>();
    private final String tabName = "main";
    /**
     * Written by ProductRecordCallback from each reply and advanced by the load-more listener.
     */
    int pageNum, totalPages;
    /**
     * Becomes true once the callback has set up the header, footer and adapter, which stops that
     * setup from running again.
     */
    boolean loading = false;
    /**
     * Passed to the request task as its async argument; the callback clears it after the first
     * setup.
     */
    boolean firstLoad = true;

    public static ProductRecordFragment newInstance(String id) {
        ProductRecordFragment fragment = new ProductRecordFragment();
        borrowId = id;
        return fragment;
    }

    public void initView(View view) {
        ViewFinder finder = new ViewFinder(view);
        emptyView = finder.findView(R.id.empty_layout);
        listView = finder.findView(R.id.list);
        adapter = new ProductRecordAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnRefreshStartListener(new ProductRecordRefreshListener(this));
        listView.setOnLoadMoreStartListener(new ProductRecordLoadMoreListener(this));
    }

    public void loadRecords(String borrowId,int index,int limit,boolean showDialog){
        List<String[]> keyValues = new ArrayList<String[]>(5);
        keyValues.add(new String[] {"borrowId",borrowId});
        keyValues.add(new String[] {"page",index+""});
        keyValues.add(new String[] {"pageCount",limit+""});
        keyValues.add(new String[] {"clientType","ANDROID"});
        // showDialog reaches the callback as its refresh flag, so true ends a refresh and false
        // ends a load-more. The key string is the borrow id followed by the client type.
        new ProductRecordCallback(this,getActivity(), "http://app.lending.example/invest/investRecord",borrowId+"ANDROID",firstLoad,showDialog).execute(keyValues);
    }

    public void showContent(boolean b) {
        if (b) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        userManager = UserInfoStore.getInstance(getActivity());
        initView(view);
        // 加载数据
        if (!TextFormats.isBlank(borrowId)) {
            loadRecords(borrowId,1,10,true);
        }
        return view;
    }
}
