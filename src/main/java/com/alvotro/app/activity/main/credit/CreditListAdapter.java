/*
 * Binds CreditList row beans to the same item_credit_list layout that BorrowListAdapter uses, with
 * a CreditViewHolder cached in the plain tag. Unlike that adapter it first resets a fixed set of
 * views to a default look, then fills date, title, progress, amount, status text and rate from the
 * bean, and stores the bean under the R.id.item tag that ItemClickListener reads to open the
 * detail screen.
 */
package com.alvotro.app.activity.main.credit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvotro.app.R;
import com.alvotro.app.adapter.BaseRecordAdapter;
import com.alvotro.app.entity.CreditList;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CreditListAdapter extends BaseRecordAdapter<CreditList.ReturnDataBean.RowsBean> {
  public CreditListAdapter(final Activity activity) {
    super(activity);
  }

  @Override
  public View getView(final int position, View genView, final ViewGroup parent) {
    CreditList.ReturnDataBean.RowsBean rowsBean = null;
    // An empty list leaves the row unbound whatever the position.
    if(items.size() <= 0){
      rowsBean = null;
    } else {
      rowsBean = this.items.get(position);
    }
    CreditViewHolder holder;
    if(genView == null) {
      holder = new CreditViewHolder(this);
      genView = LayoutInflater.from(this.activity).inflate(R.layout.item_credit_list, (ViewGroup) null);
      holder.title = (TextView)genView.findViewById(R.id.tv_title);
      holder.bottomContainer = (RelativeLayout)genView.findViewById(R.id.bottom_container);
      holder.date = (TextView)genView.findViewById(R.id.tv_date);
      holder.amount = (TextView)genView.findViewById(R.id.tv_amount);
      holder.apr = (TextView)genView.findViewById(R.id.tv_apr);
      holder.progressText = (TextView)genView.findViewById(R.id.tv_prog_text);
      holder.rateLabel = (TextView)genView.findViewById(R.id.tv_rate_label);
      holder.progressBar = (ProgressBar)genView.findViewById(R.id.progressBar);
      holder.statusLayout = (LinearLayout)genView.findViewById(R.id.layout_status);
      holder.leftIcon = (ImageView)genView.findViewById(R.id.iv_left_icon);
      holder.rightIcon = (ImageView)genView.findViewById(R.id.iv_right_icon);
      holder.bottomContainer = (RelativeLayout)genView.findViewById(R.id.bottom_container);
      holder.statusLayoutB = (LinearLayout)genView.findViewById(R.id.ll_status_bottom);
      holder.extraText = (TextView)genView.findViewById(R.id.tv_bottom_second);
      holder.stateIcon = (ImageView)genView.findViewById(R.id.iv_state_icon);
      holder.arrowIcon = (ImageView)genView.findViewById(R.id.iv_arrow_icon);
      holder.statusText = (TextView)genView.findViewById(R.id.tv_status_normal);
      holder.interestView = (TextView)genView.findViewById(R.id.tv_bottom_first);
      genView.setTag(holder);
    } else {
      holder = (CreditViewHolder)genView.getTag();
    }
    if(rowsBean != null) {
      try {
        // Defaults applied on every bind so a recycled row starts from a known look: status layout
        // and arrow shown; interest view, bottom container, extra text, state icon and rate label
        // hidden; status text emptied.
        holder.interestView.setVisibility(View.GONE);
        holder.statusLayout.setVisibility(View.VISIBLE);
        holder.arrowIcon.setVisibility(View.VISIBLE);
        holder.arrowIcon.setVisibility(View.VISIBLE);
        holder.bottomContainer.setVisibility(View.GONE);
        holder.statusText.setText("");
        holder.extraText.setVisibility(View.GONE);
        holder.stateIcon.setVisibility(View.GONE);
        holder.rateLabel.setVisibility(View.GONE);
        // Date, title, amount and rate are only overwritten when non-blank, so those views can
        // keep a recycled row's text.
        if(!TextFormats.isBlank(rowsBean.getDate())) {
          holder.date.setText(rowsBean.getDate());
        }

        if(!TextFormats.isBlank(rowsBean.getTitle())) {
          // URL-decoded as UTF-8; this is the call that can raise the caught
          // UnsupportedEncodingException.
          String title = URLDecoder.decode(rowsBean.getTitle(), "utf-8");
          holder.title.setText(title);
        }

        // The schedule is numeric: it drives the bar directly and the text appends a percent sign,
        // e.g. 75 gives "75%".
        holder.progressBar.setProgress(rowsBean.getLoanSchedule());
        holder.progressText.setText(rowsBean.getLoanSchedule() + "%");
        if(!TextFormats.isBlank(rowsBean.getAmount())) {
          holder.amount.setText("\u9879\u76ee\u989d\u5ea6\uff1a" + rowsBean.getAmount() + "\u5143");
        }

        // Status 1 and 2 share one text, 3 and 4 each get their own; other values keep the empty
        // text set above.
        if(rowsBean.getStatus() >= 0) {
          if(1 == rowsBean.getStatus() || 2 == rowsBean.getStatus()) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText("\u6536\u76ca\u4e2d...");
          } else if(3 == rowsBean.getStatus()) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText("\u5df2\u8fd8\u6b3e...");
          } else if(4 == rowsBean.getStatus()) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText("\u5df2\u56de\u6b3e...");
          }
        }

        if(!TextFormats.isBlank(rowsBean.getApr())) {
          // The rate string is shown with a percent sign appended, e.g. "8.5" gives "8.5%".
          holder.apr.setText(rowsBean.getApr() + "%");
        }

        // ItemClickListener reads this key; being inside the try, it is skipped if decoding
        // throws.
        genView.setTag(R.id.item, rowsBean);
      } catch(UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    return genView;
  }
}
