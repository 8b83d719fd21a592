/*
 * String helpers for keyword highlighting, two-decimal money and interest figures, masking,
 * decimal input limiting, blank and empty checks, and cleaning up numeric text. The formatting
 * helpers build a new DecimalFormat per call and return text, not numbers.
 */
package com.alvotro.app.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.alvotro.apps.PIGApplication;

import java.text.DecimalFormat;
import java.util.List;
import com.alvotro.app.R;

/**
 * 文字类型格式化
 */
public class TextFormats {
    private static final char[] chineseDigits = {'一', '二', '三', '四', '五', '六', '七', '八', '九', '十'};
    private static final char[] arabicDigits = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

    public static SpannableStringBuilder highlightText(String text, String keyword, int colorId) {
        // A null text yields null rather than an empty builder.
        if (text == null) {
            return null;
        }
        SpannableStringBuilder s = new SpannableStringBuilder(text);
        if (colorId == 0) {
            // Zero means no colour was given, so the default colour resource is used.
            colorId = R.color.new_main_nhsy;
        }
        if (!TextFormats.isBlank(text) && !TextFormats.isBlank(keyword)) {
            // Only the first occurrence is coloured; for example, text "abc123" with keyword "123"
            // gives start 3 and a span from 3 to 6.
            int start = text.indexOf(keyword);
            if (start >= 0) {
                ForegroundColorSpan span = new ForegroundColorSpan(PIGApplication.getInstance().getResources().getColor(colorId));
                // EXCLUSIVE_INCLUSIVE means text typed right after the keyword also takes the
                // colour.
                s.setSpan(span, start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return s;
    }

    public static String formatMoney(double price) {
        // The pattern gives two decimals and no grouping, so 1234.5 formats as "1234.50".
        DecimalFormat m = new DecimalFormat("0.00");

        return m.format(price);
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, whitespace-only text and the word "null" (trimmed) also count as blank,
        // so " null " returns true.
        return text == null || text.trim().equals("") || text.trim().equals("null");
    }

    public static String calcMonthlyInterest(double money, double rate, double term) {
        DecimalFormat m = new DecimalFormat("0.00");
        // rate is divided by 12 and by 100, then multiplied by money and term. For example, 10000
        // at 12 for 3 gives 0.01 * 10000 * 3 = "300.00".
        return m.format(rate / 12 / 100 * money * term);
    }

    public static String calcDailyInterest(double money, double rate, Double term) {
        DecimalFormat m = new DecimalFormat("0.00");
        // Uses a 360-day year: 10000 at 3.6 for 30 gives 3.6 / 360 / 100 * 10000 * 30 = "30.00". A
        // null term throws NullPointerException when unboxed.
        return m.format(rate / 360 / 100 * money * term);
    }

    /**
     * 天数转换为月
     *
     * @param amount
     * @param day
     * @return
     */
    public static String calcMonthCount(double amount, int day) {

        DecimalFormat m = new DecimalFormat("0");

        // The pattern "0" rounds to a whole number: amount 100 with day 360 gives 1 * 360 / 360 *
        // 12 = "12".
        return m.format(((amount / 100) * day / 360) * 12);
    }

    public static String calcAnnualRate(double amount, int day) {

        DecimalFormat m = new DecimalFormat("0.00");
        // Computes amount * 100 * 360 / day / 12; amount 0.5 with day 30 gives 50 * 360 / 30 / 12
        // = "50.00". A day of 0 divides by zero in double arithmetic, giving infinity rather than
        // an exception.
        double temp = (amount * 100);
        temp = temp * 360;
        temp = temp / day;
        temp = temp / 12;
        return m.format(temp);
    }

    public static String formatFloat(Float interestAmoun) {
        DecimalFormat m = new DecimalFormat("0.00");
        return m.format(interestAmoun);

    }

    public static String maskString(String strSrc, int prefixLength, int suffixLength) {
        StringBuffer sRet = new StringBuffer();
        int i = prefixLength + suffixLength;
        // Null, empty or strings not longer than prefixLength + suffixLength yield "". Otherwise
        // every middle character becomes '*'; "6222021234" with 4 and 2 gives "6222****34".
        if ((org.apache.commons.lang.StringUtils.isNotEmpty(strSrc)) && (strSrc.length() > i)) {
            sRet.append(strSrc.substring(0, prefixLength));
            for (int j = 0; j < strSrc.length() - i; j++) {
                sRet.append("*");
            }
            sRet.append(strSrc.substring(strSrc.length() - suffixLength, strSrc.length()));
        }
        return sRet.toString();
    }

    public static void limitDecimalInput(CharSequence s, EditText et) {

        // Rewrites the EditText in up to three steps. First it cuts anything past two decimals, so
        // "3.456" becomes "3.45" with the cursor at the end.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                et.setText(s);
                et.setSelection(s.length());
            }
        }
        //判断首字符是否是小数点
        if (s.toString().trim().substring(0).equals(".")) {
            // A lone "." becomes "0." with the cursor after the dot.
            s = "0" + s;
            et.setText(s);
            et.setSelection(2);
        }
        // A leading zero followed by anything but a dot collapses to "0", so "05" becomes "0",
        // while "0.5" and the "0." from the step above are kept.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                et.setText(s.subSequence(0, 1));
                et.setSelection(1);
                return;
            }
        }
    }

    public static boolean isEmpty(String string) {
        // Whitespace and the text "null" count as non-empty here.
        return (string == null || string.equals(""));
    }

    /**
     * List判空
     *
     * @param data
     * @return
     */
    public static boolean isListEmpty(List data) {
        return data == null || data.size() == 0;
    }

    /**
     * 隐藏手机号中间四位
     *
     * @param strPhone
     * @return
     */
    public static String maskPhone(String strPhone) {
        // Keeps indices 0 to 2 and 7 to 10 around four stars, so "13812345678" becomes
        // "138****5678". Characters past index 10 are dropped, and inputs shorter than 11 give "".
        if (!TextUtils.isEmpty(strPhone) && strPhone.length() >= 11) {
            StringBuilder sb = new StringBuilder();
            sb.append(strPhone.subSequence(0, 3)).append("****").append(strPhone.subSequence(7, 11));
            return sb.toString();
        }
        return "";
    }


    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String trimTrailingZeros(String s) {
        // Only strings with a dot after the first character are touched, so "100" keeps its zeros.
        // "12.500" becomes "12.5", and "3.00" becomes "3." and then "3".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 去掉小数
     *
     * @param s
     * @return
     */
    public static String stripDecimal(String s) {
        // Truncates at the first dot without rounding, so "12.99" gives "12" and ".5" gives "".
        if (s.contains(".")) {
            return s.substring(0, s.indexOf("."));
        } else {
            return s;
        }
    }

    /**
     * 去掉数字中的逗号，没有则保持原样
     *
     * @param s
     */
    public static String removeCommas(String s) {
        // Null or empty input gives "", and "1,234,567" gives "1234567".
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        return s.replace(",", "");
    }

}
