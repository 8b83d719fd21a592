/*
 * Shows a link message as its processed text followed by one clickable LinkItemSpan per item, each
 * on its own line. Automatic link detection is switched off so that only those spans act as links.
 */
package com.qiyukf.unicorn.activity.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.qiyukf.nim.uikit.session.emoji.EmojiUtil;
import com.qiyukf.nim.uikit.session.helper.SpanHelper;
import com.qiyukf.nim.uikit.session.viewholder.TextViewHolder;
import com.qiyukf.unicorn.protocol.attachment.LinkAttachment;
import com.qiyukf.unicorn.protocol.attachment.LinkAttachment.LinkItem;

public class LinkTextViewHolder extends TextViewHolder {

    @Override
    protected final void inflateContentView() {
        super.inflateContentView();

        // A mask of 0 stops the TextView from turning URLs or numbers in the text into links of
        // its own.
        bodyTextView.setAutoLinkMask(0);
    }

    @Override
    protected final CharSequence getDisplayText() {
        LinkAttachment attachment = (LinkAttachment) message.getAttachment();

        SpannableStringBuilder result = new SpannableStringBuilder();

        if (!TextUtils.isEmpty(attachment.text)) {
            SpannableString spannableString = EmojiUtil.replaceEmoticons(context, attachment.text);
            result.append(SpanHelper.process(context, spannableString));
        }

        if (attachment.items != null) {
            for (LinkItem item : attachment.items) {
                result.append("\r\n");

                int start = result.length();
                // The span covers exactly the appended item text, from its start offset to start
                // plus its length.
                int end = start + item.text.length();

                result.append(item.text);
                result.setSpan(new LinkItemSpan(this, item), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if (!attachment.clickable) {
            // For a non-clickable attachment the tap highlight is made transparent, so touching an
            // item shows no color.
            bodyTextView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }

        return result;
    }
}
