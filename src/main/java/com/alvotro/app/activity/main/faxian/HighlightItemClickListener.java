/*
 * Acts on taps in the highlight list according to the tapped item's status string.
 */
package com.alvotro.app.activity.main.faxian;

import android.view.View;
import android.widget.AdapterView;

import com.alvotro.app.R;
import com.alvotro.app.entity.Highlight;
import com.alvotro.app.utils.CustomToastHelper;
import com.alvotro.app.utils.TextFormats;

class HighlightItemClickListener implements AdapterView.OnItemClickListener {

    final JchdActivity jchdActivity;

    HighlightItemClickListener(JchdActivity activity) {
        jchdActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The item is the adapter's row tag. A missing tag or a blank status does nothing.
        Highlight lc = (Highlight) view.getTag(R.id.highlight_data);

        if (lc != null && !TextFormats.isBlank(lc.getStatus())) {

            // Status "1" opens the task URL in WbShowActivity, but only if one is set. "2" shows
            // the not_start toast and "0" shows the end toast. Any other value is ignored.
            if ("1".equals(lc.getStatus())) {

                if (!TextFormats.isBlank(lc.getTaskUrl())) {

                    WbShowActivity.start(jchdActivity.activity, lc.getTaskUrl(), "精彩活动");

                }

            } else if ("2".equals(lc.getStatus())) {

                CustomToastHelper.showToastByResId(jchdActivity, R.drawable.notice_info, R.string.not_start);

            } else if ("0".equals(lc.getStatus())) {

                CustomToastHelper.showToastByResId(jchdActivity, R.drawable.notice_info, R.string.end);
            }

        }

    }
}
