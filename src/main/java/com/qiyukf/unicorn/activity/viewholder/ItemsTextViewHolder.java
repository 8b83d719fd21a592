/*
 * Builds the body text of a multi-item message from three parts. First comes the attachment's text
 * with emoticons and spans processed. Then each item follows on its own line as a clickable
 * ItemSpan, and an optional note comes last. When tapped, ItemSpan calls back into this holder to
 * reach the message and the adapter.
 */
package com.qiyukf.unicorn.activity.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.qiyukf.nim.uikit.common.util.string.StringUtil;
import com.qiyukf.nim.uikit.session.emoji.EmojiUtil;
import com.qiyukf.nim.uikit.session.helper.SpanHelper;
import com.qiyukf.nim.uikit.session.module.messagelist.MessageAdapter;
import com.qiyukf.nim.uikit.session.viewholder.TextViewHolder;
import com.qiyukf.unicorn.protocol.attachment.MultiItemAttachment;
import com.qiyukf.unicorn.protocol.attachment.MultiItemAttachment.MultiItemInfo;

import java.util.List;

public class ItemsTextViewHolder extends TextViewHolder {

    @Override
    protected final CharSequence getDisplayText() {
        MultiItemAttachment attachment = (MultiItemAttachment) message.getAttachment();

        List<MultiItemInfo> items = attachment.items;
        SpannableStringBuilder result = new SpannableStringBuilder();

        // With no lead text and exactly one item that has content, that content is shown as
        // ordinary processed text instead of a clickable list.
        if (TextUtils.isEmpty(attachment.text) &&
                items != null && items.size() == 1 && !TextUtils.isEmpty(items.get(0).content)) {
            SpannableString spannableString = EmojiUtil.replaceEmoticons(context, items.get(0).content);
            result.append(SpanHelper.process(context, spannableString));
        } else {
            if (!TextUtils.isEmpty(attachment.text)) {
                SpannableString spannableString = EmojiUtil.replaceEmoticons(context, attachment.text);
                result.append(SpanHelper.process(context, spannableString));
            }

            if (items != null) {
                for (MultiItemInfo item : items) {
                    // Every item, including the first, is preceded by a line break, so when the
                    // text is empty the result begins with a break.
                    result.append("\r\n");

                    int start = result.length();
                    // The end offset is computed from the item text's length before appending. For
                    // example, start 10 with text "Yes" gives a span from 10 to 13, which covers
                    // exactly that text.
                    int end = start + item.text.length();

                    result.append(item.text);
                    result.setSpan(new ItemSpan(this, item.itemId, item.text), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        if (!TextUtils.isEmpty(attachment.note)) {
            // The separator is added only when something comes before the note, so a message with
            // only a note has no leading break.
            if (result.length() > 0) {
                result.append("\r\n");
            }

            String note = StringUtil.normalize(attachment.note);
            SpannableString spannableString = EmojiUtil.replaceEmoticons(context, note);
            result.append(SpanHelper.process(context, spannableString));
        }

        return result;
    }

    // Lets ItemSpan reach the protected adapter field
    MessageAdapter getMessageAdapter() {
        return (MessageAdapter) adapter;
    }
}
