/*
 * Binds NewQuerySysMails records to rows built from the item_mail layout, reusing a row's child
 * views through a MailViewHolder kept in the row's plain tag. For each position, getView stores
 * the record in the package-visible currentMail field, writes its non-blank title, send time and
 * content, and picks the status icon. It then attaches a MailClickListener, which copies
 * currentMail when it is constructed, so it has to be created after currentMail is set for the row
 * being bound.
 */
package com.alvotro.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotro.app.data.MessageStore;
import com.alvotro.app.entity.NewQuerySysMails;
import com.alvotro.app.utils.TextFormats;
import com.alvotro.app.R;

public class MailAdapter extends BaseRecordAdapter<NewQuerySysMails>
{
  /**
   * Written only when items is non-empty, so with an empty list it still holds the record bound by
   * the previous getView call.
   */
  NewQuerySysMails currentMail;

  private MessageStore manager;

  public MailAdapter(Activity activity)
  {
    super(activity);
    this.manager = MessageStore.getInstance(activity);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    if (this.items.size() > 0)
      this.currentMail = this.items.get(position);
    MailViewHolder holder;
    if (convertView == null)
    {
      convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_mail, null);
      holder = new MailViewHolder(this);
      holder.titleView = ((TextView)convertView.findViewById(R.id.tv_title));
      holder.timeView = ((TextView)convertView.findViewById(R.id.tv_date));
      holder.contentView = ((TextView)convertView.findViewById(R.id.tv_nr));
      holder.checkBox = ((CheckBox)convertView.findViewById(R.id.cb_xy));
      holder.statusIcon = ((ImageView)convertView.findViewById(R.id.iv_first));
      // The holder goes in the untagged slot and the record goes in the keyed slot further down,
      // so both can be read back from the same row view.
      convertView.setTag(holder);
    }
    else
    {
      holder = (MailViewHolder)convertView.getTag();
    }
    if (this.currentMail != null)
    {
      if (!TextFormats.isBlank(this.currentMail.getTitle()))
        holder.titleView.setText(this.currentMail.getTitle());
      if (!TextFormats.isBlank(this.currentMail.getSendTime()))
        holder.timeView.setText(this.currentMail.getSendTime());
      if (!TextFormats.isBlank(this.currentMail.getContent()))
        holder.contentView.setText(this.currentMail.getContent());
      // Status "1" selects mail_status_read. Any other or blank status selects mail_status_unread.
      if (!TextFormats.isBlank(this.currentMail.getStatus()))
        if ("1".equals(this.currentMail.getStatus()))
          holder.statusIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.mail_status_read));
        else
          holder.statusIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.mail_status_unread));
      else
        holder.statusIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.mail_status_unread));
      // The listener keeps the mail bound at this moment.
      holder.statusIcon.setOnClickListener(new MailClickListener(this));
      convertView.setTag(R.id.tag_main_message_item, this.currentMail);
    }
    return convertView;
  }
}
