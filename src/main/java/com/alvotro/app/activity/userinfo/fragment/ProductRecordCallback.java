/*
 * Handles the reply to a product's investment-record query for ProductRecordFragment, appending
 * each page's rows to the fragment's records. It ends the list's refresh or load-more state and
 * copies pageNum and totalPages from the body for the load-more listener. On the first non-empty
 * result it sets up the header, footer, animations and adapter. A blank body, a nonzero returnCode
 * or an empty page switches the fragment to its empty layout.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.ProductRecord;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;

class ProductRecordCallback extends ApiRequestTask {
    final ProductRecordFragment fragment;
    /**
     * True when the request came from a first load or a pull-to-refresh, false for load-more.
     */
    final boolean refresh;

    ProductRecordCallback(ProductRecordFragment fragment, Context context, String url, String apikey, boolean async, boolean load) {
        super(context, url, apikey, async);
        this.fragment = fragment;
        this.refresh = load;
    }

    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        // The fragment may have been detached while the request ran; if so, nothing is touched.
        if (fragment.getActivity() == null) {
            return;
        }
        if (TextFormats.isBlank(result.getBody())) {
            fragment.showContent(false);
            return;
        }
        fragment.showContent(true);
        // A refresh also starts load-more right away; a load-more reply only marks its footer
        // done.
        if (refresh) {
            fragment.listView.setRefreshSuccess("加载成功");
            fragment.listView.startLoadMore();
        } else fragment.listView.setLoadMoreSuccess();
        JsonParser parser = new JsonParser(result.getBody());
        try {
            if (!"0".equals(parser.getString("returnCode"))) {
                fragment.showContent(false);
                return;
            }
            // These values drive ProductRecordLoadMoreListener; for example, pageNum 1 with
            // totalPageNum 3 allows two more pages.
            fragment.pageNum = Integer.parseInt(parser.getNestedString("returnData","pageNum"));
            fragment.totalPages = Integer.parseInt(parser.getNestedString("returnData", "totalPageNum"));
            List<Object> list = parser.getList("returnData","page",ProductRecord.class);
            if (null == list || list.size() <= 0) {
                fragment.showContent(false);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                ProductRecord message = (ProductRecord) list.get(i);
                // Rows are appended, so pages build on each other; only the refresh listener
                // clears the list.
                fragment.records.add(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One-time setup guarded by loading. After the first non-empty result, later replies only
        // notify the adapter.
        if (fragment.records.size() > 0 && !fragment.loading) {
            SimpleHeader header = new SimpleHeader(fragment.getActivity());
            header.setTextColor(fragment.getActivity().getResources().getColor(R.color.orangered));
            header.setCircleColor(fragment.getActivity().getResources().getColor(R.color.orangered));
            fragment.listView.setHeadable(header);

            SimpleFooter footer = new SimpleFooter(fragment.getActivity());
            footer.setCircleColor(fragment.getActivity().getResources().getColor(R.color.orangered));
            fragment.listView.setFootable(footer);
            fragment.listView.setItemAnimForTopIn(R.anim.topitem_in);
            fragment.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);
            fragment.listView.setAdapter(fragment.adapter);
            fragment.listView.refresh();	// 主动刷新
            fragment.adapter.setData(fragment.records);
            fragment.loading = true;
            fragment.firstLoad = false;
        }
        // If the setup never ran, no rows have been shown and the empty layout stays.
        if (fragment.loading) {
            fragment.adapter.notifyDataSetChanged();
        } else fragment.showContent(false);
    }

    @Override
    public void doNOResult() {
        fragment.showContent(false);
    }
}
