/*
 * Checks user input against phone and e-mail patterns, and builds SpannableStrings that colour one
 * range of text.
 */
package com.obmeren.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

/**
 * Text checks and highlighting.
 */
public class StringUtils {

    /**
     * Eleven digits: a leading 1, then 3 to 9, then nine more. Spaces, dashes and a +86 prefix
     * make the match fail.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * An 11-digit mainland mobile number, e.g. 13812345678.
     */
    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && PHONE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        // The e-mail is trimmed before matching but the phone number is not, so " 13812345678"
        // fails isPhoneNumber.
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * The text with length characters from start drawn in color; a range outside the text leaves
     * it uncoloured.
     */
    public static SpannableString getColorString(String text, int start, int length, int color) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // Example: for "hello", start 1 and length 3 colours "ell". Start 3 and length 3 reaches
        // 6, which is past 5, so nothing is coloured.
        if (start >= 0 && length > 0 && start + length <= spannable.length()) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
