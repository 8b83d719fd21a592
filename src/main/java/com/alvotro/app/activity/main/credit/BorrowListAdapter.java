/*
 * Binds NewBorrowList records to rows of the item_credit_list layout. getView inflates a row only
 * when no recycled view is passed, caching its child views in a BorrowViewHolder stored as the
 * plain tag, then maps the record's string codes (day unit, business type, borrow way, product
 * type, status) onto texts, icons and visibility. The record is stored under the R.id.item_data
 * tag. Most fields are written only when their source value is non-blank or matches a known code,
 * so a recycled row keeps whatever an earlier row set for the rest.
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
import com.alvotro.app.entity.NewBorrowList;
import com.alvotro.app.utils.TextFormats;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BorrowListAdapter extends BaseRecordAdapter<NewBorrowList> {
  public BorrowListAdapter(final Activity activity) {
    super(activity);
  }

  @Override
  public View getView(final int position, View genView, final ViewGroup parent) {
    NewBorrowList newBorrowList = null;
    // With no items no record is read, whatever the position; the row is inflated or reused but
    // left unbound and gets no item_data tag.
    if(items.size() <= 0){
      newBorrowList = null;
    } else {
      newBorrowList = this.items.get(position);
    }
    BorrowViewHolder holder;
    // Lookups run once per inflated row and the holder rides on the plain tag; a recycled row gets
    // its holder back from getTag.
    if(genView == null) {
    	genView = LayoutInflater.from(this.activity).inflate(R.layout.item_credit_list, (ViewGroup) null);
      holder = new BorrowViewHolder(this);
      holder.title = (TextView)genView.findViewById(R.id.tv_title);
      holder.interestLabel = (TextView)genView.findViewById(R.id.tv_bottom_first);
      holder.term = (TextView)genView.findViewById(R.id.tv_date);
      holder.amount = (TextView)genView.findViewById(R.id.tv_amount);
      holder.rate = (TextView)genView.findViewById(R.id.tv_apr);
      holder.progressText = (TextView)genView.findViewById(R.id.tv_prog_text);
      holder.progressBar = (ProgressBar)genView.findViewById(R.id.progressBar);
      holder.statusLayout = (LinearLayout)genView.findViewById(R.id.layout_status);
      holder.leftIcon = (ImageView)genView.findViewById(R.id.iv_left_icon);
      holder.rightIcon = (ImageView)genView.findViewById(R.id.iv_right_icon);
      holder.bottomContainer = (LinearLayout)genView.findViewById(R.id.ll_status_bottom);
      holder.tenderTime = (TextView)genView.findViewById(R.id.tv_bottom_third);
      holder.interestSlot = (TextView)genView.findViewById(R.id.tv_rate_label);
      holder.statusText = (TextView)genView.findViewById(R.id.tv_status_normal);
      holder.typeIcon = (ImageView)genView.findViewById(R.id.iv_state_icon);
      holder.arrowIcon = (ImageView)genView.findViewById(R.id.iv_arrow_icon);
      holder.container = (RelativeLayout)genView.findViewById(R.id.bottom_container);
      genView.setTag(holder);
    } else {
      holder = (BorrowViewHolder)genView.getTag();
    }
    if(newBorrowList != null) {
      try {
        holder.arrowIcon.setVisibility(View.GONE);
        // Codes "1" and "2" each append a different unit suffix to the deadline; any other value
        // leaves the term text as it was.
        if(!TextFormats.isBlank(newBorrowList.getIsDayThe())) {
          if("1".equals(newBorrowList.getIsDayThe())) {
            holder.term.setText(newBorrowList.getDeadline() + "\u5929");
          } else if("2".equals(newBorrowList.getIsDayThe())) {
            holder.term.setText(newBorrowList.getDeadline() + "\u4e2a\u6708");
          }
        }

        // Business types "3" to "6" each pick one type icon; the borrow-way block below may
        // replace it.
        if(!TextFormats.isBlank(newBorrowList.getBusinessType())) {
          if("3".equals(newBorrowList.getBusinessType())) {
            holder.typeIcon.setImageResource(R.drawable.agreement);
          } else if("4".equals(newBorrowList.getBusinessType())) {
            holder.typeIcon.setImageResource(R.drawable.house);
          } else if("5".equals(newBorrowList.getBusinessType())) {
            holder.typeIcon.setImageResource(R.drawable.car);
          } else if("6".equals(newBorrowList.getBusinessType())) {
            holder.typeIcon.setImageResource(R.drawable.tool_btn_share_pengyouquan);
          }
        }

        if(!TextFormats.isBlank(newBorrowList.getBorrowTitle())) {
          // URL-decodes the title as UTF-8, e.g. "a%20b" or "a+b" becomes "a b"; this call is the
          // source of the UnsupportedEncodingException caught below.
          String title = URLDecoder.decode(newBorrowList.getBorrowTitle(), "utf-8");
          holder.title.setText(title);
        }

        if(!TextFormats.isBlank(newBorrowList.getSchedules())) {
          // The same string is parsed twice: truncated to an int for the bar, so "45.6" gives
          // progress 45, and as a double for the formatted percent text. A non-numeric value
          // throws NumberFormatException, which the catch below does not take, so it leaves
          // getView.
          int progValue = (int)Float.parseFloat(newBorrowList.getSchedules());
          holder.progressBar.setProgress(progValue);
          double value = Double.parseDouble(newBorrowList.getSchedules());
          holder.progressText.setText(TextFormats.formatMoney(value) + "%");
        }

        if(!TextFormats.isBlank(newBorrowList.getBorrowAmt())) {
          // Shows the amount between a fixed prefix and suffix, with the value inserted unchanged.
          holder.amount.setText("\u9879\u76ee\u989d\u5ea6\uff1a" + newBorrowList.getBorrowAmt() + "\u4e07\u5143");
        }

        // Special "0" shows the bottom container with the _br progress drawable; any other
        // non-blank value hides it and uses _bl.
        if(!TextFormats.isBlank(newBorrowList.getSpecial())) {
          if("0".equals(newBorrowList.getSpecial())) {
            holder.container.setVisibility(View.VISIBLE);
            holder.progressBar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.progress_drawable_br));
          } else {
            holder.container.setVisibility(View.GONE);
            holder.progressBar.setProgressDrawable(this.activity.getResources().getDrawable(R.drawable.progress_drawable_bl));
          }
        }

        if(!TextFormats.isBlank(newBorrowList.getAnnualRate())) {
          holder.rate.setText(newBorrowList.getAnnualRate());
        }

        // Runs after the business-type block, so for borrow way "1" with product type "1", or
        // borrow way "3", the icon set here wins. Only the first case shows the right icon and
        // hides both interest views.
        if("1".equals(newBorrowList.getBorrowWay()) && "1".equals(newBorrowList.getProductType())) {
          holder.typeIcon.setImageResource(R.drawable.shuo);
          holder.rightIcon.setVisibility(View.VISIBLE);
          holder.interestSlot.setVisibility(View.GONE);
          holder.interestLabel.setVisibility(View.GONE);
        } else if("3".equals(newBorrowList.getBorrowWay())) {
          holder.typeIcon.setImageResource(R.drawable.shun);
          holder.rightIcon.setVisibility(View.GONE);
          holder.interestSlot.setVisibility(View.VISIBLE);
          if(!TextFormats.isBlank(newBorrowList.getInterest())) {
            // The helpers' result must parse as an int; the label appears only when it is above
            // zero and then shows the raw interest string followed by a percent sign.
            int intValue = Integer.parseInt(TextFormats.trimTrailingZeros(TextFormats.stripDecimal(newBorrowList.getInterest())));
            if(intValue > 0) {
              holder.interestLabel.setVisibility(View.VISIBLE);
              holder.interestLabel.setText("\u52a0\u606f" + newBorrowList.getInterest() + "%");
            } else {
              holder.interestLabel.setVisibility(View.GONE);
            }
          } else {
            holder.interestLabel.setVisibility(View.GONE);
          }
        } else {
          // Other borrow ways keep the business-type icon and apply the same interest rule as way
          // "3".
          if(!TextFormats.isBlank(newBorrowList.getInterest())) {
            int intValue = Integer.parseInt(TextFormats.trimTrailingZeros(TextFormats.stripDecimal(newBorrowList.getInterest())));
            if(intValue > 0) {
              holder.interestLabel.setVisibility(View.VISIBLE);
              holder.interestLabel.setText("\u52a0\u606f" + newBorrowList.getInterest() + "%");
            } else {
              holder.interestLabel.setVisibility(View.GONE);
            }
          } else {
            holder.interestLabel.setVisibility(View.GONE);
          }

          holder.rightIcon.setVisibility(View.GONE);
          holder.interestSlot.setVisibility(View.VISIBLE);
        }

        holder.leftIcon.setVisibility(View.VISIBLE);
        // Status "1" shows the bottom strip with the tender time plus a fixed suffix; "2" hides
        // the status layout and the strip; "3" to "6" show the status layout with a fixed text,
        // where "3" and "4" share one text. Other values change nothing here.
        if(!TextFormats.isBlank(newBorrowList.getBorrowStatus())) {
          if("1".equals(newBorrowList.getBorrowStatus())) {
            holder.statusLayout.setVisibility(View.GONE);
            holder.bottomContainer.setVisibility(View.VISIBLE);
            holder.tenderTime.setVisibility(View.VISIBLE);
            holder.tenderTime.setText(newBorrowList.getTenderTime() + "\u5f00\u62a2");
          } else if("2".equals(newBorrowList.getBorrowStatus())) {
            holder.statusLayout.setVisibility(View.GONE);
            holder.bottomContainer.setVisibility(View.GONE);
            holder.tenderTime.setVisibility(View.GONE);
          } else if("3".equals(newBorrowList.getBorrowStatus())) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText("\u6536\u76ca\u4e2d...");
            holder.bottomContainer.setVisibility(View.GONE);
            holder.tenderTime.setVisibility(View.GONE);
          } else if("4".equals(newBorrowList.getBorrowStatus())) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText("\u6536\u76ca\u4e2d...");
            holder.bottomContainer.setVisibility(View.GONE);
            holder.tenderTime.setVisibility(View.GONE);
          } else if("5".equals(newBorrowList.getBorrowStatus())) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText("\u5df2\u8fd8\u6b3e...");
            holder.bottomContainer.setVisibility(View.GONE);
            holder.tenderTime.setVisibility(View.GONE);
          } else if("6".equals(newBorrowList.getBorrowStatus())) {
            holder.statusLayout.setVisibility(View.VISIBLE);
            holder.statusText.setText("\u6d41\u6807\u4e2d...");
            holder.bottomContainer.setVisibility(View.GONE);
            holder.tenderTime.setVisibility(View.GONE);
          }
        }
      } catch(UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      // Stored under a separate key so it does not replace the holder tag; it is set even when
      // decoding failed above, since the catch falls through to here.
      genView.setTag(R.id.item_data, newBorrowList);
    }

    return genView;
  }
}
