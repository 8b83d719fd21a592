// Stand-in for the chat SDK's UI kit string helper (com.qiyukf.nim.uikit.common.util.string).
package com.qiyukf.nim.uikit.common.util.string;

public final class StringUtil {

    private StringUtil() {
    }

    /** The text as shown: no blanks around it, and empty for none. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
