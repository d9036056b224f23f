/*
 * Stateless helpers reading the current display metrics, so results follow the screen's present
 * size and orientation.
 */
package com.obmeren.base.adHelper.adtoutiaolibrary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen sizes in pixels and view helpers for the ad views.
 */
public class UIUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * An ad view may still hang on an earlier container; a view takes only one parent.
     */
    public static void removeFromParent(View view) {
        // A view with no parent, or a parent that is not a ViewGroup, is left as it is.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
