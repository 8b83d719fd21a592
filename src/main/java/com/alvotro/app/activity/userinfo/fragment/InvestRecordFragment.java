/*
 * Lists the signed-in user's investment records in a pull-to-refresh ZrcListView, or shows an
 * empty layout instead. The user is the first entry in UserInfoStore, and loadRecords sends the
 * query through InvestRecordResponseTask. The listeners share this fragment's fields. Refresh
 * clears records and asks for page 1, load-more advances pageNum while it is below totalPages, and
 * the item listener opens a record's detail.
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

public class InvestRecordFragment extends BaseFragment {

    InvestmentRecordAdapter adapter;//用于显示投资记录的适配器
    Activity activity;
    UserInfoStore userManager;
    ZrcListView listView;
    private View emptyView;// 空布局
    /**
     * Both start at 0, so load-more only stops the footer until they are set.
     */
    int totalPages, pageNum;
    /**
     * Shared list, which the refresh listener empties before it reloads page 1.
     */
    List<InvestmentRecord> records = new ArrayList<InvestmentRecord>();
    boolean loaded = false;
    boolean firstLoad = true;

    public static InvestRecordFragment newInstance(String id) {
        InvestRecordFragment fragment = new InvestRecordFragment();
        return fragment;
    }

    public void initView(View view) {
        ViewFinder finder = new ViewFinder(view);
        TextView titleView = finder.findView(R.id.title_tv);
        ImageView imageView = finder.findView(R.id.icon);
        titleView.setText(R.string.investment_record);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_title1));

        adapter = new InvestmentRecordAdapter(activity);
        listView = finder.findView(R.id.list);
        emptyView = finder.findView(R.id.empty_layout);

        listView.setOnRefreshStartListener(new InvestmentRecordRefreshListener(this));
        listView.setOnLoadMoreStartListener(new InvestmentRecordLoadMoreListener(this));
        // Loads only when a stored user with a non-blank id exists; otherwise no request is sent.
        if (userManager.getUsers() != null && userManager.getUsers().size() > 0) {
            if (!TextFormats.isBlank(((UserInfo) userManager.getUsers().get(0)).getId())) {
                // First page, ten rows, flagged as a refresh.
                loadRecords(((UserInfo) userManager.getUsers().get(0)).getId(), 1, 10, true);
            }
        }
    }

    /**
     * @param customerId  用户ID
     * @param page        页码
     * @param pageCount   页面大小
     * @param status      是否为刷新
     */
    public void loadRecords(String customerId, int page, int pageCount,boolean status) {
        List<String[]> keyValues = new ArrayList<String[]>();
        keyValues.add(new String[]{"customerId", customerId});
        keyValues.add(new String[]{"page", page + ""});
        keyValues.add(new String[]{"pageCount", pageCount + ""});
        keyValues.add(new String[]{"borrowStatus", "5"});//投资状态
        keyValues.add(new String[]{"type", "-1"});//产品类型
        keyValues.add(new String[]{"clientType", "ANDROID"});
        // The key string is the customer id followed by the borrowStatus and clientType values, so
        // id 42 gives 425ANDROID. firstLoad and status are passed to the task unchanged.
        new InvestRecordResponseTask(this, activity, "http://app.lending.example/user/investRecord", customerId+"5ANDROID", firstLoad, status).execute(keyValues);
    }

    public void showList(boolean b) {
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
        View view = inflater.inflate(R.layout.fragment_investrecord, null);
        // activity and userManager are set before initView, which uses both.
        activity = getActivity();
        userManager = UserInfoStore.getInstance(activity);
        initView(view);
        // Attached after initView because listView is only found there.
        listView.setOnItemClickListener(new InvestmentRecordItemClickListener(this));
        return view;
    }

}
