/*
 * Separates grid cells with a 1dp white line on each cell's right and bottom edges. getItemOffsets
 * reserves that space and onDraw paints into it, so both rely on the same drawable size.
 */
package com.obmeren.base.view.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.view.picker.utils.DensityUtil;

/**
 * 功能：图片网格的分隔线，画在每格的右侧和下方
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final GradientDrawable divider = new GradientDrawable();

    public DividerGridItemDecoration(Context context) {
        // Example: at density 3, 1dp becomes 3px, which setSize makes the drawable's intrinsic
        // width and height.
        int size = DensityUtil.dp2px(context, 1);
        divider.setColor(Color.WHITE);
        divider.setSize(size, size);
    }

    public Drawable getDivider() {
        return divider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down past the cell's bottom edge so the corner where the two
            // strips meet is filled.
            divider.setBounds(child.getRight(), child.getTop(),
                    child.getRight() + divider.getIntrinsicWidth(), child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
            // Bottom strip spanning the cell's full width.
            divider.setBounds(child.getLeft(), child.getBottom(),
                    child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
