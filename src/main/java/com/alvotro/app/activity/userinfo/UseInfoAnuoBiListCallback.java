/*
 * Handles one page of UseInfoAnuoBiActivity's record list, for both pull-to-refresh and load-more.
 * It updates the list's refresh or load-more state, advances currentPage when the body mentions
 * returnData, and appends each parsed GetArnoReco to the activity's records. The first time
 * records exist while isLoading is false, it sets up the header, footer, animations and adapter
 * and sets isLoading, so later pages only notify the adapter. A blank body, a failing code or an
 * empty page shows the no-record view or stops load-more.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;
import android.view.View;

import com.alvotro.app.R;
import com.alvotro.app.entity.GetArnoReco;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;

class UseInfoAnuoBiListCallback extends ApiRequestTask {
    final UseInfoAnuoBiActivity activity;
    /**
     * True for a pull-to-refresh request and false for load-more; it decides which success state
     * the list shows.
     */
    final boolean isRefresh;

    UseInfoAnuoBiListCallback(UseInfoAnuoBiActivity activity, Context context, String apiUri,
    		String httpMethod, boolean showLoadingProgress, boolean isRefresh) {
		super(context, apiUri, httpMethod, showLoadingProgress);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void CorrectResult(Object httpResultData) {
        HttpResult result = ((HttpResult) httpResultData);
        if (TextFormats.isBlank(result.getBody())) {
            activity.showList(false);
        } else {
            // This is a substring test on the raw body, made before the return code is checked, so
            // only its presence decides whether the page counter moves.
            if (!result.getBody().contains("returnData")) {
                activity.listView.stopLoadMore();
                activity.footerLayout.setVisibility(View.VISIBLE);
            } else {
                // After a refresh of page 1, currentPage goes from 1 to 2, which is the page
                // number UseInfoAnuoBiLoadMoreListener requests next.
                activity.currentPage++;
            }

            activity.showList(true);
            if (isRefresh) { // 下拉刷新
                activity.listView.setRefreshSuccess("加载成功");
                // After a refresh, load-more is switched back on so scrolling can fetch page
                // currentPage.
                activity.listView.startLoadMore();
            } else {
                activity.listView.setLoadMoreSuccess();
            }

            // 有返回值
            activity.pageHelper = new JsonParser(result.getBody());
            try {
                String returnCode = activity.pageHelper.getString("returnCode");
                if ("0".equals(returnCode)) {
                    List<Object> content = activity.pageHelper.getList(
                            "returnData", GetArnoReco.class);
                    if (content != null && content.size() > 0) {
                        for (int i = 0; i < content.size(); i++) {
                            GetArnoReco item = (GetArnoReco) content
                                    .get(i);
                            activity.records.add(item);
                        }
                    } else { // 返回列表为空：已有记录时不再加载更多，否则显示无记录页面
                        activity.showList(activity.records.size() > 0);
                        activity.listView.stopLoadMore();
                        return;
                    }
                } else { // 返回code非法，显示无记录页面
                    activity.showList(false);
                    activity.listView.stopLoadMore();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This setup runs once: isLoading is set to true at its end, so later responses skip
            // it and only refresh the adapter.
            if (activity.records.size() > 0 && !activity.isLoading) {
                // 下拉刷新样式
                SimpleHeader header = new SimpleHeader(activity);
                header.setTextColor(activity.getResources().getColor(
                        R.color.brown));
                header.setCircleColor(activity.getResources().getColor(
                        R.color.brown));
                activity.listView.setHeadable(header);

                // 加载更多
                SimpleFooter footer = new SimpleFooter(activity);
                footer.setCircleColor(activity.getResources().getColor(
                        R.color.brown));
                activity.listView.setFootable(footer);

                // item动画
                activity.listView.setItemAnimForTopIn(R.anim.topitem_in);
                activity.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);

                // 设置适配器
                activity.listView.setAdapter(activity.adapter);

                // 首次加载刷新
                activity.listView.refresh();

                activity.adapter.setData(activity.records);

                activity.isLoading = true;
                activity.hasMore = false;
            }
            if (activity.isLoading) {
                // 更新适配器
                activity.adapter.notifyDataSetChanged();
            } else {
                // With no records and no earlier setup, the no-record view is shown.
                activity.showList(false);
            }
        }

    }

    /**
     * A missing result shows the no-record view.
     */
    @Override
    public void doNOResult() {
        activity.showList(false);
    }

}
