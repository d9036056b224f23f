/*
 * Gives the screen size in dp by dividing pixels by display density; for example, 1080 px at
 * density 3.0 gives 360 dp.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in dp, the unit the express ad slot is asked in.
 */
public class DrawAdUIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /**
     * The draw ad fills the full-screen page, so its height is the screen's.
     */
    public static float getHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Same conversion as the width, using heightPixels as DisplayMetrics reports it.
        return metrics.heightPixels / metrics.density;
    }
}
