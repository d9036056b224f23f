/*
 * Rotates a view by a relative angle and, when the result lies on its side, scales it so its
 * height matches the parent's width; upright or upside-down results keep scale 1.
 */
package com.obmeren.base.ui.mvpPage.functionOperatePage.utils;

import android.view.View;

public class ViewRotateUtils {
    public static void rotate(View view, float degrees) {

        View parent = (View) view.getParent();

        int rotation = (int) (view.getRotation() + degrees);


        float scale = 1;
        // Java's remainder keeps the sign, so negative totals land on -90, -180 or -270. Only
        // exact multiples of 90 match a case; any other angle keeps scale 1.
        switch (rotation % 360) {
            case 0:
                break;
            case 90:
                // Example: parent width 1080 and view height 1440 give scale 0.75.
                scale = parent.getWidth() * 1.0f / view.getHeight();
                break;
            case -270:
                scale = parent.getWidth() * 1.0f / view.getHeight();
                break;
            case 270:
                scale = parent.getWidth() * 1.0f / view.getHeight();
                break;
            case -90:
                scale = parent.getWidth() * 1.0f / view.getHeight();
                break;
            case 180:
                break;
            case -180:
                break;
        }
        view.setRotation(rotation);
        view.setScaleY(scale);
        view.setScaleX(scale);
    }
}
