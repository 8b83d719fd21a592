// Stand-in for the chat SDK's UI kit span processing (com.qiyukf.nim.uikit.session.helper): the
// stand-in has no markup of its own to turn into spans, so the text comes back as it is.
package com.qiyukf.nim.uikit.session.helper;

import android.content.Context;
import android.text.SpannableString;

public final class SpanHelper {

    private SpanHelper() {
    }

    public static CharSequence process(Context context, SpannableString text) {
        return text;
    }
}
