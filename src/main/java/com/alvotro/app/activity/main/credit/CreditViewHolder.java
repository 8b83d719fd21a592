/*
 * Caches the child views of one item_credit_list row for CreditListAdapter, which fills them once
 * per inflated row and reuses them on later binds. Some views carry different names than in
 * BorrowViewHolder, such as statusLayoutB for ll_status_bottom.
 */
package com.alvotro.app.activity.main.credit;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CreditViewHolder {
  TextView amount;
  RelativeLayout bottomContainer;
  TextView date;
  ImageView leftIcon;
  TextView progressText;
  ProgressBar progressBar;
  TextView apr;
  TextView interestView;
  LinearLayout statusLayoutB;
  final CreditListAdapter adapter;

  ImageView rightIcon;
  TextView statusText;
  LinearLayout statusLayout;
  TextView rateLabel;
  TextView title;
  TextView extraText;
  ImageView arrowIcon;
  ImageView stateIcon;

  CreditViewHolder(final CreditListAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
