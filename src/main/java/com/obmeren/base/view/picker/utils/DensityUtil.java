package com.obmeren.base.view.picker.utils;

import android.content.Context;

/**
 * 功能：尺寸换算
 */
public class DensityUtil {

    /**
     * Rounds to nearest by adding 0.5 before truncating: 1dp at density 2.75 gives 3.25, so 3px.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDeviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
