/*
 * Shows a paged list of investment records for the first stored user, with pull-to-refresh and
 * load-more. initViews attaches the refresh and load-more listeners and requests page 1. Each
 * request runs as an InvestRecordRequestTask, which does four things: writes currentPage and
 * totalPages from the reply, appends to records, attaches the adapter on its first non-empty
 * reply, and then sets loaded and firstLoad. The listeners read the same fields to pick the next
 * page or to restart from page 1.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.adapter.InvestmentRecordAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.InvestmentRecord;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordFragment2 extends BaseFragment {

    Activity activity;
    InvestmentRecordAdapter adapter;
    UserInfoStore userManager;
    ZrcListView listView;
    private View emptyView;
    /**
     * totalPages and currentPage stay 0 until a reply sets them, so a load-more before the first
     * page arrives stops at once (0 is not below 0).
     */
    int totalPages;
    int currentPage;
    List<InvestmentRecord> records = new ArrayList<InvestmentRecord>();
    /**
     * Set true by the task once the list's header, footer and adapter are attached; after that,
     * replies only notify the adapter.
     */
    boolean loaded = false;
    boolean firstLoad = true;


    public static InvestRecordFragment2 newInstance(String key) {
        InvestRecordFragment2 fragment = new InvestRecordFragment2();
        return fragment;
    }

    /**
     * Reads activity and userManager, so onCreateView must assign both first. No request is made
     * when there is no stored user or when the first user's id is blank.
     */
    public void initViews(View contentView) {
        ViewFinder finder = new ViewFinder(contentView);
        TextView tvTitle = finder.findView(R.id.tv_title);
        ImageView ivTitleBack = finder.findView(R.id.iv_title_back);
        tvTitle.setText(R.string.nodata_tz);
        ivTitleBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_title_back));
        adapter = new InvestmentRecordAdapter(activity);
        listView = finder.findView(R.id.zListView);
        emptyView = finder.findView(R.id.view_list_empty);
        listView.setOnRefreshStartListener(new InvestRecordRefreshListener(InvestRecordFragment2.this));
        listView.setOnLoadMoreStartListener(new InvestRecordLoadMoreListener(InvestRecordFragment2.this));
        if (userManager.getUsers() != null && userManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) userManager.getUsers().get(0)).getId())) {
                loadRecords(((UserInfo) userManager.getUsers().get(0)).getId(), 1, 10, true);
            }
        }
    }




    /**
     * The fourth argument reaches the task as its isRefresh flag: true ends a refresh, false ends
     * a load-more. firstLoad goes in as isProcessDial and stays true until the first non-empty
     * reply. The key joins the id with the fixed borrowStatus and client type, e.g. id "123" gives
     * "1234ANDROID".
     */
    public void loadRecords(String customerId, int page, int pageCount, boolean isLoadMore) {
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"page", page + ""});
        params.add(new String[]{"pageCount", pageCount + ""});
        params.add(new String[]{"borrowStatus", "4"});
        params.add(new String[]{"type", "-1"});
        params.add(new String[]{"clientType", "ANDROID"});
        InvestRecordRequestTask task = new InvestRecordRequestTask(this, activity,
                "https://app.lending.example/user/investRecord", customerId + "4" + "ANDROID", firstLoad,
                isLoadMore);
        task.execute(params);
    }


    public void showList(boolean isShow) {
        if (isShow) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invest_record, null);
        activity = getActivity();
        userManager = UserInfoStore.getInstance(activity);

        initViews(view);
        // Set after initViews because listView is only assigned inside it.
        listView.setOnItemClickListener(new InvestRecordItemClickListener(InvestRecordFragment2.this));
        return view;
    }


}
