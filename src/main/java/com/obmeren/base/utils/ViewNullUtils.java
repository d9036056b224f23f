/*
 * Clears any running animation and removes the click, long-click and touch listeners from a view,
 * then passes null to further listener and callback calls; a null view is ignored.
 */
package com.obmeren.base.utils;

import android.view.View;

public class ViewNullUtils {

    public static void nullView(View view) {
        if (view != null) {
            view.clearAnimation();
            view.setOnClickListener(null);
            view.setOnLongClickListener(null);
            view.setOnTouchListener(null);
            view.addOnLayoutChangeListener(null);
            view.removeCallbacks(null);
            view.removeOnAttachStateChangeListener(null);
            view.removeOnLayoutChangeListener(null);
        }
    }
}
