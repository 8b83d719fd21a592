/*
 * Handles the reply to an investment record page request and updates InvestRecordFragment2's list
 * state. A blank body, a non-zero returnCode, an empty page or doNOResult shows the empty view.
 * Otherwise the page number, page count and records are copied into the fragment. On the first
 * reply that leaves records non-empty, it configures the list's header, footer, item animations
 * and adapter, then sets loaded and firstLoad so later replies only notify the adapter.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.entity.InvestmentRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;
import com.alvotro.app.R;

class InvestRecordRequestTask extends ApiRequestTask {
    final InvestRecordFragment2 owner;
    /**
     * Chooses which list state ends: true gives refresh success plus re-enabled load-more, false
     * gives load-more success.
     */
    final boolean isRefresh;

    InvestRecordRequestTask(InvestRecordFragment2 owner, Context cxt, String url, String mKey, boolean isProcessDial, boolean isRefresh) {
        super(cxt, url, mKey, isProcessDial);
        this.owner = owner;
        this.isRefresh = isRefresh;
    }

    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        if (TextFormats.isBlank(result.getBody())) {
            owner.showList(false);
        } else {
            owner.showList(true);
            // Runs before parsing, so the list leaves its refreshing or loading state even if the
            // body then fails or holds no records.
            if (isRefresh) {
                owner.listView.setRefreshSuccess("加载成功"); // 通知加载成功
                owner.listView.startLoadMore(); //开启LoadingMore功能
            } else {
                owner.listView.setLoadMoreSuccess();
            }
            JsonParser parser = new JsonParser(result.getBody());
            try {
                String returnCode = parser.getString("returnCode");
                if (!"0".equals(returnCode)) {
                    owner.showList(false);
                    return;
                } else {
                    String pageNum = parser.getString("returnData", "pageNum");
                    String totalPageNum = parser.getString("returnData", "totalPageNum");
                    // Integer.parseInt throws on a missing or non-numeric value. The catch below
                    // then skips appending this reply's records, and the loaded check still runs.
                    owner.currentPage = Integer.parseInt(pageNum);
                    owner.totalPages = Integer.parseInt(totalPageNum);
                    List<Object> investmentRecords = parser.getList("returnData", "page",
                            InvestmentRecord.class);
                    // Any empty page, including a later one, switches to the empty view and
                    // returns without reaching the adapter step.
                    if (investmentRecords == null || investmentRecords.size() <= 0) {
                        //显示无数据
                        owner.showList(false);
                        return;
                    }
                    for (int i = 0; i < investmentRecords.size(); i++) {
                        InvestmentRecord record = (InvestmentRecord) investmentRecords
                                .get(i);
                        owner.records.add(record);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Guarded by loaded so the header, footer, animations and adapter are set up only on
            // the first reply that leaves records non-empty.
            if (owner.records.size() > 0 && !owner.loaded) {
                SimpleHeader header = new SimpleHeader(owner.activity);
                header.setTextColor(owner.activity.getResources().getColor(R.color.zq_green));
                header.setCircleColor(owner.activity.getResources().getColor(R.color.zq_green));
                owner.listView.setHeadable(header); //设置头部
                // 设置加载更多的样式(可选)
                SimpleFooter footer = new SimpleFooter(owner.activity);
                footer.setCircleColor(owner.activity.getResources().getColor(R.color.zq_green));
                owner.listView.setFootable(footer);
                //支持滚动显示ItemView入场动画(可选)

                owner.listView.setItemAnimForTopIn(R.anim.topitem_in);
                owner.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
                // 设置列表适配器
                owner.listView.setAdapter(owner.adapter);
                // 第一次进入页面立即加载数据
                owner.listView.refresh();
                owner.adapter.setItems(owner.records);
                owner.loaded = true;
                owner.firstLoad = false;
            }
            // False only while no reply has produced records, for example when the first reply's
            // page numbers failed to parse.
            if (owner.loaded) {
                owner.adapter.notifyDataSetChanged();
            } else {
                //显示无数据
                owner.showList(false);
            }
        }
    }



    @Override
    public void doNOResult() {
        owner.showList(false);
    }
}
