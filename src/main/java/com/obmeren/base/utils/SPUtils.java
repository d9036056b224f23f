/*
 * Holds one lazily created SharedPreferences wrapper for string values, opened once from the
 * application context.
 */
package com.obmeren.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmeren.base.app.SDAppLication;

/**
 * String values kept in a preferences file of their own ("sp_utils").
 */
public class SPUtils {

    /**
     * volatile lets the double-checked locking in getInstance publish the fully built instance.
     */
    private static volatile SPUtils instance;

    private final SharedPreferences mPreferences;

    private SPUtils() {
        // Opened with the application context, so the singleton holds no Activity. MODE_PRIVATE
        // keeps the file readable only by this app.
        mPreferences = SDAppLication.getAppContext().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils();
                }
            }
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background. The in-memory value changes at once, so a
        // getString right after put already sees it.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * "" when nothing is stored under key.
     */
    public String getString(String key) {
        // A stored "" and a missing key both read back as "".
        return mPreferences.getString(key, "");
    }
}
