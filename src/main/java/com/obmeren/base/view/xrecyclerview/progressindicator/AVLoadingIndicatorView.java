/*
 * A small view that redraws itself every 80 ms from a frame counter. A self-posting runnable bumps
 * the counter and invalidates, and onDraw turns the counter into either a rotation angle or a
 * per-dot brightness. updateAnimation starts or stops that loop on attach, detach and every
 * visibility change.
 */
package com.obmeren.base.view.xrecyclerview.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obmeren.base.view.xrecyclerview.ProgressStyle;

/**
 * Loading indicator drawn as dots. ProgressStyle.BallRotate turns three balls around the centre;
 * every other id draws a ring of eight dots whose brightness runs around the ring
 * (BallSpinFadeLoader). It animates only while attached and visible.
 */
public class AVLoadingIndicatorView extends View {
    private static final int DEFAULT_SIZE_DP = 30;
    private static final long FRAME_MS = 80;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mIndicatorId = ProgressStyle.BallSpinFadeLoader;
    private int mIndicatorColor = 0xffffffff;
    private int mFrame;

    /**
     * Reposts itself after every frame, so the loop runs until removeCallbacks takes it off the
     * queue.
     */
    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            mFrame++;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setIndicatorId(int indicatorId) {
        mIndicatorId = indicatorId;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 30dp, which is 60px at density 2, and the parent's spec may
        // override it.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half of the shorter side, so the drawing fits the view even when the view is not square.
        float size = Math.min(cx, cy);
        mPaint.setColor(mIndicatorColor);
        if (mIndicatorId == ProgressStyle.BallRotate) {
            float ballRadius = size / 5;
            canvas.save();
            // At 30 degrees per frame, a full turn takes 12 frames, about 960 ms.
            canvas.rotate(mFrame * 30 % 360, cx, cy);
            canvas.drawCircle(cx - size + ballRadius, cy, ballRadius, mPaint);
            canvas.drawCircle(cx, cy, ballRadius, mPaint);
            canvas.drawCircle(cx + size - ballRadius, cy, ballRadius, mPaint);
            canvas.restore();
            return;
        }
        float dotRadius = size / 6;
        float ring = size - dotRadius;
        for (int i = 0; i < 8; i++) {
            // Counts the frames since this dot was brightest, kept in 0 to 7 because Java's % can
            // be negative. At frame 3, dot 5 gets (-2 + 8) % 8 = 6, so its alpha is 255 - 168 = 87
            // and its radius is 0.64 of full size.
            int age = ((mFrame - i) % 8 + 8) % 8;
            // setAlpha overrides only the alpha of the colour set above, and setColor on the next
            // draw restores it.
            mPaint.setAlpha(255 - age * 28);
            double angle = Math.PI / 4 * i;
            canvas.drawCircle(cx + (float) (ring * Math.cos(angle)), cy + (float) (ring * Math.sin(angle)),
                    dotRadius * (1 - age * 0.06f), mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextFrame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // Removing first stops a second chain of frames from starting when both attach and
        // visibility changes call this.
        removeCallbacks(mNextFrame);
        if (isAttachedToWindow() && isShown()) {
            postDelayed(mNextFrame, FRAME_MS);
        }
    }
}
