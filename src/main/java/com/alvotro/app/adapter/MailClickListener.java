package com.alvotro.app.adapter;

import android.view.View;

import com.alvotro.app.entity.NewQuerySysMails;

/**
 * Marks mail status "3" when the status icon is clicked.
 */
class MailClickListener
  implements View.OnClickListener
{
  final MailAdapter owner;
  final NewQuerySysMails mail;

  MailClickListener(MailAdapter adapter)
  {
    this.owner = adapter;
    this.mail = adapter.currentMail;
  }

  @Override
  public void onClick(View view)
  {
    // Acts on the mail bound with this row's icon. It changes only the in-memory object.
    this.mail.setStatus("3");
  }
}
