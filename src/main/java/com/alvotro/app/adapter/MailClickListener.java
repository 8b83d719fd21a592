package com.alvotro.app.adapter;

import android.view.View;

/**
 * Marks mail status "3" when the status icon is clicked.
 */
class MailClickListener
  implements View.OnClickListener
{
  final MailAdapter owner;

  MailClickListener(MailAdapter paramMailAdapter)
  {
    this.owner = paramMailAdapter;
  }

  @Override
  public void onClick(View paramView)
  {
    // This acts on whichever mail was last bound by getView. It changes only the in-memory object.
    this.owner.currentMail.setStatus("3");
  }
}
