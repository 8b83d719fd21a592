// Stand-in for the chat SDK's link line of a message of links
// (com.qiyukf.unicorn.activity.viewholder): opens the link in the browser when the message is
// clickable; drawn in the link colour without underline.
package com.qiyukf.unicorn.activity.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qiyukf.unicorn.protocol.attachment.LinkAttachment;
import com.qiyukf.unicorn.protocol.attachment.LinkAttachment.LinkItem;

final class LinkItemSpan extends ClickableSpan {

    final LinkTextViewHolder host;
    final LinkItem item;

    LinkItemSpan(LinkTextViewHolder host, LinkItem item) {
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (((LinkAttachment) host.message.getAttachment()).clickable && !TextUtils.isEmpty(item.url)) {
            try {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.url)));
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
    }
}
