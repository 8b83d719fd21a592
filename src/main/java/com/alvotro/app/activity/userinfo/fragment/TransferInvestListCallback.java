/*
 * Handles a page of transfer investment results for TransferInvestFragment2. Each reply clears
 * investList and refills it, so the list holds only the latest page. The first non-empty result
 * sets up the header, footer, animations and adapter, sets loading and clears pagingEnabled; later
 * results only notify the adapter. A blank body, a nonzero returnCode or an empty page shows the
 * empty layout.
 */
package com.alvotro.app.activity.userinfo.fragment;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.TransferInvestList;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

import java.util.List;

class TransferInvestListCallback extends ApiRequestTask {
    final TransferInvestFragment2 fragment;
    /**
     * True for a refresh reply, false for a load-more reply.
     */
    final boolean refresh;
    TransferInvestListCallback(TransferInvestFragment2 fragment, Context context, String url, String apikey, boolean async, boolean refresh) {
        super(context, url, apikey, async);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;
        // Skips all work once the fragment is detached.
        if (fragment.getActivity() == null) {
            return;
        }
        if (TextFormats.isBlank(result.getBody())) {
            fragment.showList(false);
            return;
        }
        fragment.showList(true);
        // A refresh ends the header and starts load-more; a load-more reply marks the footer done.
        if (refresh) {
            fragment.listView.setRefreshSuccess("加载成功");
            fragment.listView.startLoadMore();
        } else fragment.listView.setLoadMoreSuccess();
        JsonParser parser = new JsonParser(result.getBody());
        try {
            if (!"0".equals(parser.getString("returnCode"))) {
                fragment.showList(false);
                return;
            }
            List<Object> list = parser.getList("returnData","page",TransferInvestList.class);
            // Cleared before the empty check, so an empty page also empties the list's data.
            fragment.investList.clear();
            if (null == list || list.size() <= 0) {
                fragment.showList(false);
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                TransferInvestList message = (TransferInvestList) list.get(i);
                fragment.investList.add(message);
            }
        } catch (Exception e) {
            // After a parse error, the rows read so far stay and the display step still runs.
            e.printStackTrace();
        }
        // loading guards the one-time setup, so it runs only for the first non-empty result.
        if (fragment.investList.size() > 0 && !fragment.loading) {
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
            fragment.adapter.setData(fragment.investList);
            fragment.loading = true;
            fragment.pagingEnabled = false;
        }
        // Without the setup no rows were ever shown, so the empty layout stays.
        if (fragment.loading) {
            fragment.adapter.notifyDataSetChanged();
        } else fragment.showList(false);
    }

    @Override
    public void doNOResult() {
        fragment.showList(false);
    }
}
