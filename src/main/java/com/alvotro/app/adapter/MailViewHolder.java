/*
 * Keeps one mail row's looked-up child views so a reused row is rebound without calling
 * findViewById again.
 */
package com.alvotro.app.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class MailViewHolder
{
  CheckBox checkBox;
  TextView contentView;
  ImageView statusIcon;
  TextView timeView;
  TextView titleView;
  final MailAdapter owner;

  MailViewHolder(MailAdapter adapter)
  {
    this.owner = adapter;
  }
}
