/*
 * Handles one page of system mails for MessageActivity, for both pull-to-refresh and load-more. It
 * ends the matching list animation and copies pageNum and totalPageNum into the paging fields that
 * MessageLoadMoreListener reads. It then decodes entities in each mail and appends the mail to
 * activity.mails. The first time mails exist, it wires the header, footer, animations and adapter
 * and sets activity.refreshing; later pages only notify the adapter.
 */
package com.alvotro.app.activity.userinfo;

import android.content.Context;

import com.alvotro.app.R;
import com.alvotro.app.entity.NewQuerySysMails;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.widget.zrclistview.SimpleFooter;
import com.alvotro.app.widget.zrclistview.SimpleHeader;

class MessagePageCallback extends ApiRequestTask {
    final MessageActivity activity;
    /**
     * When true, the callback reports refresh success and re-arms load-more; when false, it
     * reports load-more success.
     */
    private final boolean isRefresh;
    MessagePageCallback(final MessageActivity activity, Context context, String url, String requestBody,
                        boolean needLoading, boolean isRefresh) {
        super(context, url, requestBody, needLoading);
        this.activity = activity;
        this.isRefresh = isRefresh;
    }


    @Override
    public void CorrectResult(Object object) {
        HttpResult result = (HttpResult) object;

        JsonParser p = new JsonParser(result.getBody());
        // A blank body calls setEmptyState(false) and leaves the list animation running.
        if(TextFormats.isBlank(result.getBody())){
            activity.setEmptyState(false);
        }else {
            activity.setEmptyState(true);
            if (isRefresh) {
                activity.listView.setRefreshSuccess("加载成功");
                activity.listView.startLoadMore();
            } else {
                activity.listView.setLoadMoreSuccess();
            }
            try {
                // A non-"0" code exits after the animation is stopped but before the paging fields
                // or mails change.
                if (!"0".equals(p.getString("returnCode"))) {
                    return;
                }

                // Both values arrive as strings; a non-numeric value throws into the catch and
                // skips the mail handling below.
                activity.currentPage = Integer.parseInt(p.getString("returnData", "pageNum"));
                activity.totalPages = Integer.parseInt(p.getString("returnData","totalPageNum"));

                // items holds only this page, while mails accumulates across pages until
                // MessageRefreshListener clears it.
                activity.items = p.getList("returnData", "page", NewQuerySysMails.class);
                // An empty page greys out and disables the read-all button and calls
                // setEmptyState(false), even if earlier pages already added mails.
                if (activity.items == null || activity.items.size() <= 0) {
                    activity.getNavigation().getRightTxt().setTextColor(activity.getResources().getColor(R.color.col_999999));
                    activity.getNavigation().getRightTxt().setText(activity.getResources().getString(R.string.str_message_sys_read));
                    activity.getNavigation().getRightTxt().setEnabled(false);
                    activity.setEmptyState(false);
                    return;
                } else {
                    for (int i = 0; i < activity.items.size(); ++i) {
                        NewQuerySysMails mail = (NewQuerySysMails) activity.items.get(i);
                        // Any mail with status "1" turns the button blue and enables it, and this
                        // loop never turns it back off.
                        if ("1".equals(mail.getStatus())) {
                            activity.getNavigation().getRightTxt().setTextColor(activity.getResources().getColor(R.color.col_1f91F5));
                            activity.getNavigation().getRightTxt().setText(activity.getResources().getString(R.string.str_message_sys_read));
                            activity.getNavigation().getRightTxt().setEnabled(true);
                        }

                        // Decodes entities in the content; "&amp;" goes first, so "&amp;lt;"
                        // becomes "<" rather than "&lt;". A null content throws and ends the loop,
                        // keeping earlier mails.
                        mail.setContent(mail.getContent().replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;", "\"").replaceAll("&apos;", "'").replaceAll("&#37;", "%").replaceAll("&#42;", "[*]"));

                        activity.mails.add(mail);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // refreshing is set true at the end of this block, so while it stays true, later pages
            // skip this setup.
            if (activity.mails.size() > 0 && !activity.refreshing) {
                SimpleHeader header = new SimpleHeader(activity);
                header.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                header.setCircleColor(activity.getResources().getColor(R.color.colorPrimary));
                activity.listView.setHeadable(header);

                SimpleFooter footer = new SimpleFooter(activity);
                footer.setCircleColor(activity.getResources().getColor(R.color.colorPrimary));
                activity.listView.setFootable(footer);


                activity.listView.setItemAnimForTopIn(R.anim.topitem_in);
                activity.listView.setItemAnimForBottomIn(R.anim.bottomitem_in);


                activity.listView.setAdapter(activity.adapter);
                activity.listView.refresh();

                activity.adapter.setData(activity.mails);
                activity.refreshing = true;
                activity.hasMore = false;
            }

            // Before that first setup, which happens while mails is still empty, this falls
            // through to setEmptyState(false).
            if (activity.refreshing) {
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.setEmptyState(false);
            }
        }
    }

    @Override
    public void doNOResult() {
      // A failed request calls setEmptyState(false).
      activity.setEmptyState(false);
    }
}
