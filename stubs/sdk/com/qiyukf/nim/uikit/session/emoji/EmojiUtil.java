// Stand-in for the chat SDK's UI kit emoticons (com.qiyukf.nim.uikit.session.emoji): the
// stand-in has no emoticon pictures, so a text's emoticon codes stay as written.
package com.qiyukf.nim.uikit.session.emoji;

import android.content.Context;
import android.text.SpannableString;

public final class EmojiUtil {

    private EmojiUtil() {
    }

    public static SpannableString replaceEmoticons(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
