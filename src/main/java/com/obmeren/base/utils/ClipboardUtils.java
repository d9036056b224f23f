/*
 * Writes and reads plain text on the system clipboard through the application context, so callers
 * need no Activity. Neither method throws when the clipboard service is missing: the write is
 * skipped and the read gives "".
 */
package com.obmeren.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.obmeren.base.app.SDAppLication;

/**
 * Plain-text clipboard access through the application context.
 */
public class ClipboardUtils {

    public static void shareToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) SDAppLication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // A null text is stored as an empty clip; "text" is only the clip's label, not its
            // content.
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * Text of the first clip item, or "" when the clipboard is empty or not readable (Android 10
     * and later allow reading only while the app has focus).
     */
    public static String getText() {
        try {
            ClipboardManager manager = (ClipboardManager) SDAppLication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null || !manager.hasPrimaryClip()) {
                return "";
            }
            ClipData clip = manager.getPrimaryClip();
            // A clip can have no items, or a first item that is not text (for example a Uri),
            // whose getText is null.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return "";
            }
            return clip.getItemAt(0).getText().toString();
        } catch (Exception e) {
            return "";
        }
    }
}
