/*
 * Draws a translucent black layer over the whole view and cuts a clear, centred rectangular window
 * out of it. setOritation or the two-argument setVisibility builds the window shape from the
 * current view size and one of two aspect ratios. The same call records the window's edges as
 * fractions of the view in mRectRatio, and with the vertical case's axes swapped in
 * mHorizontalRectRatio, for callers to read. Until a path has been built, nothing extra is drawn.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * 区域蒙层
 *
 */
public class MaskView extends View {
    /**
     * In Vertical mode the window width is the height times 0.5; in Horizontal mode the window
     * height is the width divided by 1.24.
     */
    public static final float Rotia_Vertical = 0.5f;
    public static final float Rotia_Horizontal = 1.24f;
    public static final int Horizontal = 0;
    public static final int Vertical = 1;
    private Paint mMaskPaint;
    private Path mMaskPath;
    /**
     * Window edges as fractions (0 to 1) of view width and height; both start as the whole view.
     */
    private RectRatio mRectRatio;
    private RectRatio mHorizontalRectRatio;

    public MaskView(Context context) {
        this(context,null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMaskPaint.setColor(Color.BLACK);
        mMaskPaint.setStyle(Paint.Style.FILL);
        mRectRatio = new RectRatio(0,0,1,1);
        mHorizontalRectRatio = new RectRatio(0,0,1,1);
    }

    /**
     * Rebuilds the path without calling invalidate, then applies the visibility.
     */
    public void setVisibility(int visibility , int oritation) {
        setOritationAndrDraw(oritation,false);
        super.setVisibility(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mMaskPath != null){
            // An offscreen layer keeps DST_OUT confined to the mask's own pixels, so the cut-out
            // shows whatever lies beneath the view instead of erasing it.
            int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), mMaskPaint, Canvas.ALL_SAVE_FLAG);
            // Alpha 150 of 255 gives about 59 percent black.
            mMaskPaint.setAlpha(150);
            canvas.drawRect(0, 0, getWidth(), getHeight(), mMaskPaint);
            // DST_OUT at full alpha removes the layer's pixels wherever the path is drawn, leaving
            // a fully clear window. The mode is reset so the next frame's background rect draws
            // normally.
            mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            mMaskPaint.setAlpha(255);
            canvas.drawPath(mMaskPath, mMaskPaint);
            mMaskPaint.setXfermode(null);
            canvas.restoreToCount(count);
        }else {
            super.onDraw(canvas);
        }
    }

    public void setOritation(int oritation){
        setOritationAndrDraw(oritation,true);
    }

    /**
     * Needs the view laid out: width and height are 0 before layout, and the float division by
     * height or width then yields NaN ratios.
     */
    public void setOritationAndrDraw(int oritation,boolean addDraw){
        if (mMaskPath == null) {
            mMaskPath = new Path();
        }
        int width = getWidth();
        int height = getHeight();
        if (oritation == Horizontal){
            // Example: a 1080x1920 view gives a window height of 1080/1.24 = 870.97 and a top of
            // (1920 - 870.97)/2 = 524 after truncation. The bottom is then 1396, so topRatio is
            // 0.273 and bottomRatio is 0.727.
            int top = (int)((height - (width / Rotia_Horizontal))/2);
            int bottom = height - top;
            mMaskPath.reset();
            mMaskPath.moveTo(0,top);
            mMaskPath.lineTo(width,top);
            mMaskPath.lineTo(width,bottom);
            mMaskPath.lineTo(0,bottom);
            mMaskPath.close();
            mRectRatio.leftRatio = 0;
            mRectRatio.topRatio = top * 1.0f / height;
            mRectRatio.rightRatio = 1.0f;
            mRectRatio.bottomRatio = bottom * 1.0f / height;

            mHorizontalRectRatio.leftRatio = 0;
            mHorizontalRectRatio.topRatio = mRectRatio.topRatio;
            mHorizontalRectRatio.rightRatio = 1.0f;
            mHorizontalRectRatio.bottomRatio = mRectRatio.bottomRatio;
        }else if(oritation == Vertical) {
            // Example: a 1080x1920 view gives a window width of 960, a left of (1080 - 960)/2 = 60
            // and a right of 1020, so leftRatio is 0.056 and rightRatio is 0.944.
            int left = (int)((width - (height * Rotia_Vertical))/2);
            int right = width - left;
            mMaskPath.reset();
            mMaskPath.moveTo(left,0);
            mMaskPath.lineTo(right,0);
            mMaskPath.lineTo(right,height);
            mMaskPath.lineTo(left,height);
            mMaskPath.close();
            mRectRatio.leftRatio = left * 1.0f / width;
            mRectRatio.topRatio = 0;
            mRectRatio.rightRatio = right * 1.0f / width;
            mRectRatio.bottomRatio = 1.0f;

            // Copies the horizontal fractions onto the vertical axis, describing the window with
            // width and height swapped.
            mHorizontalRectRatio.leftRatio = 0;
            mHorizontalRectRatio.topRatio = mRectRatio.leftRatio;
            mHorizontalRectRatio.rightRatio = 1.0f;
            mHorizontalRectRatio.bottomRatio = mRectRatio.rightRatio;
        }
        if (addDraw) {
            invalidate();
        }
    }

    public RectRatio getHorizontalRectRatio(){
        return mHorizontalRectRatio;
    }

    public RectRatio getRectRatio() {
        return mRectRatio;
    }

    /**
     * Mutable holder for a rectangle in fractions of the view. The getters return the instances
     * that MaskView keeps updating in place.
     */
    public static class RectRatio {
        public float leftRatio;
        public float topRatio;
        public float rightRatio;
        public float bottomRatio;

        public RectRatio(float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
            this.leftRatio = leftRatio;
            this.topRatio = topRatio;
            this.rightRatio = rightRatio;
            this.bottomRatio = bottomRatio;
        }

        public RectRatio() {
        }

        public float getWidthRatio(){return rightRatio - leftRatio;}

        public float getHeightRatio(){return bottomRatio - topRatio;}

        public float getRotateHeightRatio(){return bottomRatio - topRatio;}

        @Override
        public String toString() {
            return "RectRatio{" +
                    "leftRatio=" + leftRatio +
                    ", topRatio=" + topRatio +
                    ", rightRatio=" + rightRatio +
                    ", bottomRatio=" + bottomRatio +
                    '}';
        }
    }
}
