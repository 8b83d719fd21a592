/*
 * Caches the child views of one item_credit_list row so BorrowListAdapter.getView looks each up
 * once per inflated row; the adapter fills every view field right after construction and reuses
 * them on later binds. The adapter reference is kept as passed.
 */
package com.alvotro.app.activity.main.credit;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BorrowViewHolder {
  RelativeLayout container;
  TextView amount;
  TextView progressText;
  ImageView rightIcon;
  TextView interestSlot;
  LinearLayout statusLayout;
  TextView term;
  ProgressBar progressBar;
  TextView interestLabel;
  ImageView typeIcon;
  LinearLayout bottomContainer;
  final BorrowListAdapter adapter;
  TextView title;
  ImageView leftIcon;
  ImageView arrowIcon;
  TextView statusText;
  TextView rate;
  TextView tenderTime;

  BorrowViewHolder(final BorrowListAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
