/*
 * True for null, an empty string or the text null in any letter case; every other string gives
 * false.
 */
package com.obmeren.base.utils;

import android.text.TextUtils;

public class TextEmptUtil {

    public TextEmptUtil() {
        super();
    }


    public boolean isEmpty(String str) {

        boolean b = true;//默认 空白或者是空

        if (str == null) {
            return b;
        }

        if (!TextUtils.isEmpty(str) && (!"null".equalsIgnoreCase(str))) {
            b = false;
        }

        return b;
    }
}
