/*
 * Gathers shared constants: identifier and key strings, numeric state codes, a success status in
 * int and string form, and a relative request path. STATE_3 to STATE_5 are derived one from the
 * next, so STATE_3 = 2 + 1 = 3, STATE_4 = 4 and STATE_5 = 5.
 */
package com.obmeren.base.netNew;

public class NetConstants {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String SECRET_ID = "YOUR_SECRET_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
    public static String Android = "Android";
    public static String android = "android";
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = STATE_2 + 1;
    public static final int STATE_4 = STATE_3 + 1;
    public static final int STATE_5 = STATE_4 + 1;
    public static final int STATE_8 = 8;
    public static final int STATE_16 = 16;
    public static final int STATE_32 = 32;
    public static final int STATUS_OK = 1000;

    /**
     * Text twin of STATUS_OK for states that arrive as strings; changing one without the other
     * breaks the match.
     */
    public static final String STATUS_OK_STR = "1000";
    public static final String STATE_1_STR = "1";

    /**
     * 文字翻译
     */
    public static final String translate = "api/google/translate";
}
