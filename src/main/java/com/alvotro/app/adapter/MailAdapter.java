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

/**
 * Binds system mails into rows. The item for the current position is kept in the shared field
 * currentMail.
 */
public class MailAdapter extends BaseRecordAdapter<NewQuerySysMails>
{
  /**
   * Overwritten on each getView call. It keeps the previous value when items is empty.
   */
  NewQuerySysMails currentMail;

  private MessageStore manager;

  public MailAdapter(Activity paramActivity)
  {
    super(paramActivity);
    this.manager = MessageStore.getInstance(paramActivity);
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // With no items, the last bound mail, or null, is reused for this row.
    if (this.items.size() > 0)
      this.currentMail = ((NewQuerySysMails)this.items.get(paramInt));
    MailViewHolder localMailViewHolder;
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.activity).inflate(R.layout.item_mail, null);
      localMailViewHolder = new MailViewHolder(this);
      localMailViewHolder.titleView = ((TextView)paramView.findViewById(R.id.tv_title));
      localMailViewHolder.timeView = ((TextView)paramView.findViewById(R.id.tv_date));
      localMailViewHolder.contentView = ((TextView)paramView.findViewById(R.id.tv_nr));
      localMailViewHolder.checkBox = ((CheckBox)paramView.findViewById(R.id.cb_xy));
      localMailViewHolder.statusIcon = ((ImageView)paramView.findViewById(R.id.iv_first));
      paramView.setTag(localMailViewHolder);
    }
    else
    {
      localMailViewHolder = (MailViewHolder)paramView.getTag();
    }
    if (this.currentMail != null)
    {
      // Blank fields leave the recycled view's previous text in place.
      if (!TextFormats.isBlank(this.currentMail.getTitle()))
        localMailViewHolder.titleView.setText(this.currentMail.getTitle());
      if (!TextFormats.isBlank(this.currentMail.getSendTime()))
        localMailViewHolder.timeView.setText(this.currentMail.getSendTime());
      if (!TextFormats.isBlank(this.currentMail.getContent()))
        localMailViewHolder.contentView.setText(this.currentMail.getContent());
      // Status "1" selects mail_status_read. Any other or blank status selects mail_status_unread.
      if (!TextFormats.isBlank(this.currentMail.getStatus()))
        if ("1".equals(this.currentMail.getStatus()))
          localMailViewHolder.statusIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.mail_status_read));
        else
          localMailViewHolder.statusIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.mail_status_unread));
      else
        localMailViewHolder.statusIcon.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.mail_status_unread));
      // The listener keeps the mail bound at this moment.
      localMailViewHolder.statusIcon.setOnClickListener(new MailClickListener(this));
      // Stores the mail under a keyed tag alongside the holder tag.
      paramView.setTag(R.id.tag_main_message_item, this.currentMail);
    }
    return paramView;
  }
}
