/*
 * Hit-tests a screen point against a view's on-screen bounds.
 */
package com.obmeren.base.ui.mvpPage.puzzlePage;

import android.view.View;

public class PuzzlePageUtils {

    public static boolean checkPointContain(View view, float x, float y) {
        int[] receviewArr = new int[2];
        view.getLocationOnScreen(receviewArr);

        // Edges are inclusive: a 50-pixel-wide view at x=100 contains x=150 but not 151.
        return x >= receviewArr[0] && x <= receviewArr[0] + view.getWidth() && y >= receviewArr[1] && y <= receviewArr[1] + view.getHeight();
    }
}
