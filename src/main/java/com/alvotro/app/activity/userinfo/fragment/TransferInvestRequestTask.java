/*
 * Handles the reply to a transfer record request for TransferInvestFragment. returnData is read
 * directly as a list of TransferInvestRecord, and no page numbers are kept. Blank bodies, a
 * non-zero returnCode, an empty list and doNOResult show the empty view. Otherwise records are
 * appended, and on the first reply with records the list's header, footer, animations and adapter
 * are set up and loaded and firstLoad are updated. Later replies only notify the adapter.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.entity.TransferInvestRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;
import com.alvotro.app.R;

class TransferInvestRequestTask extends ApiRequestTask {
    final TransferInvestFragment owner;
    /**
     * true ends a refresh and restarts load-more; false ends a load-more instead.
     */
    final boolean isRefresh;

    TransferInvestRequestTask(TransferInvestFragment owner, Context cxt, String url, String mKey, boolean isProcessDial, boolean isRefresh) {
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
            // Shown before parsing; the error and empty-list returns below hide it again.
            owner.showList(true);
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
                    // A parse failure throws into the catch below, leaving records as they were.
                    List<Object> recordList = parser.getList("returnData", TransferInvestRecord.class);
                    if (recordList == null || recordList.size() <= 0) {
                        //显示无数据
                        owner.showList(false);
                        return;
                    }
                    for (int i = 0; i < recordList.size(); i++) {
                        TransferInvestRecord record = (TransferInvestRecord) recordList.get(i);
                        owner.records.add(record);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs only while loaded is false, that is, on the first reply that leaves records
            // non-empty.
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
            // After an exception on the first reply, loaded is still false, so the empty view is
            // shown.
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
        // Shows the empty view without touching records or the list's refresh state.
        owner.showList(false);
    }
}
