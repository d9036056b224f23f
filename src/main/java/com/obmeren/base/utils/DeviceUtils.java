/*
 * Answers two questions about the device from its resource configuration: is the UI language
 * Chinese, and is the screen tablet-sized.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Facts about the device the app runs on.
 */
public class DeviceUtils {

    /**
     * True when the current locale's language is Chinese (any region).
     */
    public static boolean isChinese(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Only the language code is compared, so zh_CN, zh_TW and zh_HK all give true.
        return locale != null && "zh".equals(locale.getLanguage());
    }

    /**
     * True for a large or extra-large screen.
     */
    public static boolean isTabletDevice(Context context) {
        // The mask isolates the size bits; large and xlarge pass, while small, normal and
        // undefined fail.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
