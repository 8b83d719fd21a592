/*
 * Shows the transfer investment records with status 1 for the first stored user in a refreshable
 * list. initViews finds the views, attaches a RefreshStartListener and a RecordClickListener, and
 * requests the records once. loadRecords runs each request as an InvestRecordCallback, and the
 * request and listener objects each receive this fragment. No load-more listener is attached, and
 * showList toggles between the list and the empty view.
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
import com.alvotro.app.adapter.TransferRecordAdapter;
import com.alvotro.app.data.UserInfoStore;
import com.alvotro.app.entity.TransferInvestRecord;
import com.alvotro.app.entity.UserInfo;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.utils.ViewFinder;
import com.alvotro.app.widget.BaseFragment;
import com.alvotro.app.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

public class PendingTransferFragment extends BaseFragment {

    Activity activity;
    TransferRecordAdapter adapter;
    UserInfoStore userManager;
    List<TransferInvestRecord> records = new ArrayList<TransferInvestRecord>();
    private View emptyView;
    ZrcListView listView;
    /**
     * loaded starts false and firstLoad true; firstLoad is handed to every request as its fourth
     * constructor argument.
     */
    boolean loaded = false;
    boolean firstLoad = true;

    public static PendingTransferFragment newInstance(String key){
        PendingTransferFragment fragment = new PendingTransferFragment();
        return fragment;
    }

    /**
     * Needs activity and userManager from onCreateView. A blank id still sends a request, with an
     * empty customerId, but with no stored user nothing is requested.
     */
    public void initViews(View contentView) {
        ViewFinder finder = new ViewFinder(contentView);
        TextView tvTitle = finder.findView(R.id.tv_title);
        ImageView ivTitleBack = finder.findView(R.id.iv_title_back);
        tvTitle.setText(R.string.nodata_tz);
        ivTitleBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_title_back));
        adapter = new TransferRecordAdapter(activity);
        listView = finder.findView(R.id.zListView);
        emptyView = finder.findView(R.id.view_list_empty);
        listView.setOnRefreshStartListener(new RefreshStartListener(PendingTransferFragment.this));
        if (userManager.getUsers() != null && userManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) userManager.getUsers().get(0)).getId())) {
                loadRecords(((UserInfo) userManager.getUsers().get(0)).getId(), 1, 10, true);
            } else {
                loadRecords("", 1, 10, true);
            }
        }
        // Registered after listView has been assigned above.
        listView.setOnItemClickListener(new RecordClickListener(PendingTransferFragment.this));
    }


    /**
     * Sends customerId, status 1 and the client type. The key is the id plus the client type, e.g.
     * "123ANDROID", or just "ANDROID" for a blank id. isLoadMore becomes the callback's last
     * constructor argument.
     */
    public void loadRecords(String customerId, int page, int pageCount, boolean isLoadMore) {
        List<String[]> params = new ArrayList<String[]>(3);
        params.add(new String[]{"customerId", customerId});
        params.add(new String[]{"status", "1"});
        params.add(new String[]{"clientType", "ANDROID"});
        InvestRecordCallback dealTask = new InvestRecordCallback(PendingTransferFragment.this, activity,
                "https://app.lending.example/credit/transferInvestRecord", customerId + "ANDROID", firstLoad,
                isLoadMore);
        dealTask.execute(params);
    }

    /**
     * Each call leaves exactly one of the list and the empty view visible.
     */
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the investment record layout; activity and userManager are assigned before
        // initViews reads them.
        View view = inflater.inflate(R.layout.fragment_invest_record, null);
        activity = getActivity();
        userManager = UserInfoStore.getInstance(activity);
        initViews(view);
        return view;
    }
}
