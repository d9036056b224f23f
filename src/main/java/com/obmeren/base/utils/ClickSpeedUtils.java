/*
 * Throttles taps with one static timestamp, so a tap on any button counts against a quick tap on
 * every other button.
 */
package com.obmeren.base.utils;

/**
 * Guards buttons against repeated taps.
 */
public class ClickSpeedUtils {

    private static long lastClickTime = 0;

    /**
     * True when the previous accepted click was less than intervalMs ago; a click that is let
     * through becomes the new reference. One clock is shared by all buttons.
     */
    public static synchronized boolean isFastDoubleClick(int intervalMs) {
        long now = System.currentTimeMillis();
        // Example: with intervalMs 500, taps at 1000 and 1300 ms give false and then true; the
        // rejected tap leaves lastClickTime at 1000, so a tap at 1600 is let through.
        if (now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
