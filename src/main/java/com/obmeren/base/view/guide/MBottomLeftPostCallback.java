/*
 * Sets only the decor's left and top margins, from the highlighted rect: its left edge plus
 * offsetX, and its bottom edge plus offsetY.
 */
package com.obmeren.base.view.guide;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Places a guide's decor layout below the highlighted view, lined up with its left edge and moved
 * by the given offsets (negative moves left / up).
 */
public class MBottomLeftPostCallback implements HighLight.OnPosCallback {
    private final int offsetX;
    private final int offsetY;

    public MBottomLeftPostCallback(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        // Both margins are clamped at 0. Example: rect left 10 with offsetX -30 gives 0.
        // rightMargin and bottomMargin are not read.
        marginInfo.leftMargin = Math.max(0, rectF.left + offsetX);
        marginInfo.topMargin = Math.max(0, rectF.bottom + offsetY);
    }
}
