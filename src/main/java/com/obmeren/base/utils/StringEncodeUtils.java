/*
 * Converts between JSON text and a single-line Base64 form over UTF-8 bytes, so the text survives
 * being written to and read from a plain file.
 */
package com.obmeren.base.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Text form of the local user backup (DataInfoBackup.txt): the UTF-8 bytes of the JSON as one line
 * of Base64 without line breaks. decode reverses encode.
 */
public class StringEncodeUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String str) {
        // Example: "hi" becomes "aGk=". NO_WRAP keeps the whole result on one line however long
        // the input is.
        return Base64.encodeToString(str.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * The text read back from the file starts with a line separator, so surrounding white space is
     * dropped first. Text that is not Base64 gives "".
     */
    public static String decode(String str) {
        try {
            // Any text that is not valid Base64 throws IllegalArgumentException, which is caught
            // below.
            return new String(Base64.decode(str.trim(), Base64.NO_WRAP), UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
