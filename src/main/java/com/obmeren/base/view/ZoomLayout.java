/*
 * A pinch feeds a ScaleGestureDetector, whose onScale callback updates the shared mScale, mTransX
 * and mTransY. onTouchEvent also tracks the average pointer position and pans by how far it moves.
 * applyTransform clamps the translation and writes scale, pivot and translation onto every child's
 * view properties, so the children are never laid out again. The layout takes over an event stream
 * only when a second finger comes down and canOperate agrees. The ZoomViewListener hears the
 * start, the progress and the end of each pinch.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A container whose content can be zoomed with two fingers and then moved. All children are scaled
 * and moved together. While the CanOperateThinker answers false, gestures go to the children
 * unchanged.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Scale 1 is the layout's own size. onScale clamps every new scale into this range.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    private final ScaleGestureDetector mScaleDetector;
    private float mScale = 1.0f;
    /**
     * Shared by all children and in this layout's pixels. applyTransform keeps each value between
     * size - size * scale and 0.
     */
    private float mTransX = 0;
    private float mTransY = 0;
    /**
     * The focus from the previous event, which the next ACTION_MOVE measures its pan step against.
     */
    private float mLastFocusX;
    private float mLastFocusY;
    /**
     * Cleared on up or cancel. It is set again by the next down, pointer change or move.
     */
    private boolean mDragging;

    private CanOperateThinker mCanOperateThinker;
    private ZoomViewListener mListener;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setCanOperateThinker(CanOperateThinker canOperateThinker) {
        mCanOperateThinker = canOperateThinker;
    }

    public void setListner(ZoomViewListener listener) {
        mListener = listener;
    }

    private boolean canOperate() {
        // With no thinker set, zooming and panning are always allowed.
        return mCanOperateThinker == null || mCanOperateThinker.canOperate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a second finger takes the gesture away from the children.
        return ev.getPointerCount() > 1 && canOperate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canOperate()) {
            return false;
        }
        // The detector sees the event first, so a pinch changes the scale before this event's pan
        // step is applied.
        mScaleDetector.onTouchEvent(event);
        float focusX = 0, focusY = 0;
        int count = event.getPointerCount();
        // On ACTION_POINTER_UP the lifting finger is still in the event, so it is skipped and the
        // focus becomes the average of the fingers that stay. Example: with fingers at x 100 and
        // 300, lifting the second gives focus 100 rather than 200.
        int skip = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int used = 0;
        for (int i = 0; i < count; i++) {
            if (i == skip) {
                continue;
            }
            focusX += event.getX(i);
            focusY += event.getY(i);
            used++;
        }
        if (used > 0) {
            focusX /= used;
            focusY /= used;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            // When the number of fingers changes, the average jumps. Resetting the reference here
            // keeps that jump from being taken as a pan.
            case MotionEvent.ACTION_POINTER_UP:
                mLastFocusX = focusX;
                mLastFocusY = focusY;
                mDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving only makes sense on zoomed content.
                if (mDragging && mScale > MIN_SCALE) {
                    // The pan step is the focus movement since the last event. applyTransform may
                    // then clamp it back.
                    mTransX += focusX - mLastFocusX;
                    mTransY += focusY - mLastFocusY;
                    applyTransform();
                }
                // The reference is updated even when nothing pans, so a later pan starts from
                // where the fingers are now.
                mLastFocusX = focusX;
                mLastFocusY = focusY;
                // A gesture taken over from the children starts with a move event.
                mDragging = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        // Returning true while operating keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (mListener != null) {
            mListener.onZoomStarted(mScale, detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Example: mScale 3.5 and a scale factor of 1.5 give 5.25, clamped to 4. At the limit the
        // factor can be 1, which leaves the translation unchanged.
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
        float factor = newScale / mScale;
        // Keeps the content point under the focus in place: children are scaled around (0, 0).
        float fx = detector.getFocusX();
        float fy = detector.getFocusY();
        // Example: scale 1, translation 0, focus x 100 and new scale 2 give factor 2 and mTransX =
        // 100 - 100 * 2 = -100. Content point 100 is then drawn at 100 * 2 - 100 = 100, so it
        // stays put.
        mTransX = fx - (fx - mTransX) * factor;
        mTransY = fy - (fy - mTransY) * factor;
        mScale = newScale;
        applyTransform();
        if (mListener != null) {
            mListener.onZooming(mScale, fx, fy);
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (mListener != null) {
            mListener.onZoomEnded(mScale, detector.getFocusX(), detector.getFocusY());
        }
    }

    private void applyTransform() {
        // The scaled content always covers the layout: no gap shows at any edge.
        float minX = getWidth() - getWidth() * mScale;
        float minY = getHeight() - getHeight() * mScale;
        // At scale 2 on a 1000-pixel width, minX is -1000, so mTransX stays within [-1000, 0]. At
        // scale 1 both bounds are 0, which snaps the content back into place.
        mTransX = Math.min(0, Math.max(minX, mTransX));
        mTransY = Math.min(0, Math.max(minY, mTransY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Putting each child's pivot on this layout's (0, 0) makes all children scale around
            // the same point, which is what the formula in onScale assumes.
            child.setPivotX(-child.getLeft());
            child.setPivotY(-child.getTop());
            child.setScaleX(mScale);
            child.setScaleY(mScale);
            child.setTranslationX(mTransX);
            child.setTranslationY(mTransY);
        }
    }

    /**
     * Asked on every intercept check and touch event. false leaves the gesture to the children.
     */
    public interface CanOperateThinker {
        boolean canOperate();
    }

    /**
     * Focus values are in this layout's pixels. onZoomStarted gets the scale before the pinch, and
     * the other two get it after the latest change.
     */
    public interface ZoomViewListener {
        void onZoomStarted(float scale, float focusX, float focusY);

        void onZooming(float scale, float focusX, float focusY);

        void onZoomEnded(float scale, float focusX, float focusY);
    }
}
