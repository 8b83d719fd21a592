/*
 * Renders withdrawal records grouped by time: each group becomes a time_line_group view whose
 * container gets one time_line_list row per matching record. getView stores the group and its time
 * in fields, then calls addRow for each record. addRow reads that time and writes through shared
 * view fields, so the two must run in this order on one thread. Group views are inflated fresh on
 * each call rather than recycled, so rows never pile up in a container across calls.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.entity.WithdrawList;
import com.alvotro.app.utils.TextFormats;

import java.util.List;

public class WithdrawListAdapter extends BaseRecordAdapter<WithdrawList.ReturnDataBean> {
    /**
     * These view fields point at the row most recently inflated by addRow and are overwritten by
     * each call.
     */
    private LinearLayout rowContainer;
    private TextView statusText, sumText, applyTimeText, poundageText;
    private WithdrawList.ReturnDataBean group;
    /**
     * Time of the group being built; set by getView and read by addRow to pick the records that
     * belong to it.
     */
    String time;

    public WithdrawListAdapter(Activity activity) {
        super(activity);
    }

    private void addRow(WithdrawListHolder holder, WithdrawList.ReturnDataBean.DataBean item) {

        // Each record gets its own inflated row, since one view cannot be added to a parent twice.
        View timeLineView = LayoutInflater.from(activity).inflate(R.layout.time_line_list, null);

        if (timeLineView != null) {
            statusText = (TextView) timeLineView.findViewById(R.id.time_line_status_text);
            rowContainer = (LinearLayout) timeLineView.findViewById(R.id.time_line_list_container);
            sumText = (TextView) timeLineView.findViewById(R.id.time_line_sum_text);
            applyTimeText = (TextView) timeLineView.findViewById(R.id.time_line_apply_time_text);
            poundageText = (TextView) timeLineView.findViewById(R.id.time_line_poundage_text);
        }

        if (item != null) {
            // time is set in getView before the loop; a group with a null time takes the rows
            // with no time.
            if (time == null ? item.getTime() == null : time.equals(item.getTime())) {
                // For example, with group time "A" and records timed "A", "B", "A", only the first
                // and third become rows; the "B" row is inflated but never added.
                rowContainer.setBackgroundColor(activity.getResources().getColor(R.color.white));

                if (!TextFormats.isBlank(item.getPoundage())) {
                    poundageText.setText("-" + item.getPoundage() + "元提现手续费");
                }

                if (!TextFormats.isBlank(item.getResult())) {
                    // Result "1" shows the success text and any other non-blank result the failure
                    // text; in both cases the sum is shown in red.
                    if ("1".equals(item.getResult())) {
                        statusText.setText("提现成功");

                        if (!TextFormats.isBlank(item.getSum())) {
                            sumText.setTextColor(activity.getResources().getColor(R.color.red));
                            // The sum is stripped of commas, parsed as a double and formatted
                            // again with a 元 suffix; a value that is still not numeric throws
                            // NumberFormatException out of getView.
                            sumText.setText(TextFormats.formatMoney(Double.parseDouble(TextFormats.removeCommas(item.getSum()))) + "元");
                        }

                    } else {

                        if (!TextFormats.isBlank(item.getSum())) {
                            sumText.setTextColor(activity.getResources().getColor(R.color.red));
                            sumText.setText(TextFormats.formatMoney(Double.parseDouble(TextFormats.removeCommas(item.getSum()))) + "元");
                        }
                        statusText.setText("提现失败");
                    }
                }
                if (!TextFormats.isBlank(item.getApplyTime())) {
                    applyTimeText.setText(item.getApplyTime());
                } else {
                    applyTimeText.setText("");
                }

                if (!TextFormats.isBlank(item.getSum())) {
                    sumText.setText(TextFormats.formatMoney(Double.parseDouble(TextFormats.removeCommas(item.getSum()))) + "元");
                }
                holder.container.addView(timeLineView);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.size() > 0) {
            group = items.get(position);
            time = group.getTime();
        }

        // convertView is not reused: a fresh group view is inflated on each call, so its container
        // starts empty before rows are added.
        convertView = LayoutInflater.from(activity).inflate(R.layout.time_line_group, null);
        WithdrawListHolder holder = new WithdrawListHolder(this);
        holder.container = (LinearLayout) convertView.findViewById(R.id.time_line_linear_container);
        holder.dateText = (TextView) convertView.findViewById(R.id.time_line_date_text);
        holder.divider = convertView.findViewById(R.id.divider);
        holder.divider.setVisibility(View.VISIBLE);

        // The group's data list must be non-null; an empty list yields a date header with no rows.
        List<WithdrawList.ReturnDataBean.DataBean> list = group.getData();

        for (int i = 0; i < list.size(); i++) {
            addRow(holder, list.get(i));
        }

        if (!TextFormats.isBlank(time)) {
            holder.dateText.setText(time);
        } else {
            holder.dateText.setText("");
        }
        return convertView;
    }

}
