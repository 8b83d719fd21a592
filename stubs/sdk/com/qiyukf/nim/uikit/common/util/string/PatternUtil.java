// Stand-in for the chat SDK's UI kit text patterns (com.qiyukf.nim.uikit.common.util.string).
package com.qiyukf.nim.uikit.common.util.string;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class PatternUtil {

    public static final Pattern URL_PATTERN = Patterns.WEB_URL;

    private PatternUtil() {
    }
}
