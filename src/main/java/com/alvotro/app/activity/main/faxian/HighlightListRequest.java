/*
 * Loads the highlight list for JchdActivity. The body is parsed as JSON. When returnCode is "0",
 * the entries under returnData's page become Highlight objects, which are appended to the
 * activity's list and passed to the adapter. A blank body, an empty list, any other code or
 * doNOResult shows the empty view instead.
 */
package com.alvotro.app.activity.main.faxian;

import android.content.Context;

import com.alvotro.app.entity.Highlight;
import com.alvotro.app.http.ApiRequestTask;
import com.alvotro.app.http.HttpResult;
import com.alvotro.app.utils.JsonParser;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

class HighlightListRequest extends ApiRequestTask {

    final JchdActivity activity;

    HighlightListRequest(JchdActivity jchdActivity, Context context, String url, String suffix,
                       boolean loading) {
        super(context, url, suffix, loading);
        activity = jchdActivity;
    }

    @Override
    public void CorrectResult(Object data) {

        HttpResult result = (HttpResult) data;

        if (TextFormats.isBlank(result.getBody())) {

            activity.setListVisible(false);

        } else {

            JsonParser parser = new JsonParser(result.getBody());

            try {

                String code = parser.getString("returnCode");

                if ("0".equals(code)) {

                    // Entries are read from the page list nested inside returnData.
                    List<Object> highlightList = parser.getNestedList("returnData", "page", Highlight.class);

                    if (highlightList != null && highlightList.size() > 0) {
                        for (int i = 0; i < highlightList.size(); i++) {
                            Highlight highlight = (Highlight) highlightList.get(i);
                            // Items are appended to the list. Nothing here clears it, and
                            // JchdActivity loads only once, from onCreate.
                            activity.highlights.add(highlight);
                        }
                        if (activity.highlights.size() > 0) {
                            activity.setListVisible(true);
                            activity.adapter.setItems(activity.highlights);
                        } else {
                            activity.setListVisible(false);
                        }
                    } else {
                        activity.setListVisible(false);
                    }

                } else {
                    activity.setListVisible(false);
                }

            } catch (Exception e) {

                // A parsing failure is only logged, and visibility is left as it was.
                e.printStackTrace();

            }
        }

    }

    @Override
    public void doNOResult() {

        activity.setListVisible(false);

    }
}
