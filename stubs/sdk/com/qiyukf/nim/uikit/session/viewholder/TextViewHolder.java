// Stand-in for the chat SDK's UI kit text message row (com.qiyukf.nim.uikit.session.viewholder):
// the text, with its web addresses as links.
package com.qiyukf.nim.uikit.session.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

import com.qiyukf.nim.uikit.session.emoji.EmojiUtil;
import com.qiyukf.nim.uikit.session.helper.SpanHelper;

public class TextViewHolder extends MessageViewHolderBase {

    protected TextView bodyTextView;

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = new TextView(context);
        bodyTextView.setAutoLinkMask(Linkify.WEB_URLS);
        contentContainer.addView(bodyTextView);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setText(getDisplayText());
        bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    protected CharSequence getDisplayText() {
        return SpanHelper.process(context, EmojiUtil.replaceEmoticons(context, message.getContent()));
    }
}
