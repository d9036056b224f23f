/*
 * Wraps one content view in a padded frame, draws the selection outline and handles over it while
 * showing, and turns touches into show, remove, drag, rotate and scale. Subclasses supply the
 * content through onCreateContentView, which this constructor calls before the subclass
 * constructor body runs. State changes go to registered callbacks, and onSticker redraws only the
 * content for saving.
 */
package me.alnerix.imaging.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.core.sticker.IMGSticker;

/**
 * Base of the sticker views: one content view inside a frame. A first touch shows (selects) the
 * sticker; then dragging moves it, the top-left handle removes it and dragging the bottom-right
 * handle turns and scales it around its centre.
 */
public abstract class IMGStickerView extends FrameLayout implements IMGSticker {

    private static final float MIN_SCALE = 0.3f, MAX_SCALE = 4f;

    /**
     * mAction holds one of these or 0, and 0 makes later moves in the gesture do nothing.
     */
    private static final int ACTION_MOVE = 1, ACTION_ADJUST = 2;

    private final View mContentView;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Handle size in px (14 dp); also the padding on every side, so the handles are drawn around
     * rather than over the content.
     */
    private final float mHandle;

    private boolean isShowing = false;

    private final List<Callback> mCallbacks = new ArrayList<>();

    private int mAction;

    /**
     * Gesture state in raw screen coordinates; the start values are taken when the bottom-right
     * handle is pressed.
     */
    private float mLastX, mLastY, mStartDegrees, mStartRadius, mStartRotation, mStartScale;

    public IMGStickerView(Context context) {
        super(context);
        mHandle = 14 * getResources().getDisplayMetrics().density;
        int pad = Math.round(mHandle);
        setPadding(pad, pad, pad, pad);
        setWillNotDraw(false);
        mContentView = onCreateContentView(context);
        addView(mContentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public abstract View onCreateContentView(Context context);

    @Override
    public boolean show() {
        if (isShowing) {
            return false;
        }
        isShowing = true;
        invalidate();
        // Callbacks run over a copy, so one may register another without a
        // ConcurrentModificationException.
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onShowing(this);
        }
        return true;
    }

    @Override
    public boolean dismiss() {
        if (!isShowing) {
            return false;
        }
        isShowing = false;
        invalidate();
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            callback.onDismiss(this);
        }
        return true;
    }

    @Override
    public boolean remove() {
        // Stops at the first callback that removes the sticker; false when none did.
        for (Callback callback : new ArrayList<>(mCallbacks)) {
            if (callback.onRemove(this)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void registerCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void onSticker(Canvas canvas) {
        canvas.save();
        // Offset by the padding so the content lands where it sits inside the sticker, with
        // outline and handles left out.
        canvas.translate(mContentView.getLeft(), mContentView.getTop());
        mContentView.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isShowing) {
            float h = mHandle / 2;
            mPaint.setStyle(Paint.Style.STROKE);
            // Dividing by the scale keeps the outline and handle circles the same size on screen,
            // e.g. at scale 2 the stroke is 1 local px.
            mPaint.setStrokeWidth(2f / getScaleX());
            mPaint.setColor(0xFF25C4A4);
            canvas.drawRect(h, h, getWidth() - h, getHeight() - h, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.RED);
            canvas.drawCircle(h, h, h / getScaleX(), mPaint);
            mPaint.setColor(Color.BLUE);
            canvas.drawCircle(getWidth() - h, getHeight() - h, h / getScaleX(), mPaint);
        }
    }

    private boolean nearHandle(float x, float y, float hx, float hy) {
        // Touch points arrive in the sticker's local, unscaled coordinates, so the hit area
        // shrinks with scale: within 28 dp of the corner at scale 1, 14 dp at scale 2.
        float r = 2 * mHandle / getScaleX();
        return Math.abs(x - hx) < r && Math.abs(y - hy) < r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used for moves because the local ones shift as the sticker
        // moves, turns and scales.
        float rawX = event.getRawX(), rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mAction = ACTION_MOVE;
                // The first touch only selects, but mAction stays MOVE so the same gesture also
                // drags.
                if (!isShowing) {
                    show();
                } else if (nearHandle(event.getX(), event.getY(), 0, 0)) {
                    mAction = 0;
                    remove();
                    return true;
                } else if (nearHandle(event.getX(), event.getY(), getWidth(), getHeight())) {
                    mAction = ACTION_ADJUST;
                    float[] c = getCenter();
                    // Angle and distance of the touch from the sticker's screen centre; later
                    // moves are measured against them.
                    mStartDegrees = (float) Math.toDegrees(Math.atan2(rawY - c[1], rawX - c[0]));
                    mStartRadius = (float) Math.hypot(rawX - c[0], rawY - c[1]);
                    mStartRotation = getRotation();
                    mStartScale = getScaleX();
                }
                mLastX = rawX;
                mLastY = rawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mAction == ACTION_MOVE) {
                    setTranslationX(getTranslationX() + rawX - mLastX);
                    setTranslationY(getTranslationY() + rawY - mLastY);
                } else if (mAction == ACTION_ADJUST && mStartRadius > 0) {
                    float[] c = getCenter();
                    float degrees = (float) Math.toDegrees(Math.atan2(rawY - c[1], rawX - c[0]));
                    // Scale follows the distance ratio: from radius 100 at scale 1, a drag to 150
                    // gives 1.5 and one to 500 gives 5, clamped to 4.
                    float scale = mStartScale * (float) Math.hypot(rawX - c[0], rawY - c[1]) / mStartRadius;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    setRotation(mStartRotation + degrees - mStartDegrees);
                    setScaleX(scale);
                    setScaleY(scale);
                }
                mLastX = rawX;
                mLastY = rawY;
                return true;
            default:
                mAction = 0;
                return true;
        }
    }

    /**
     * Centre on screen.
     */
    private float[] getCenter() {
        int[] location = new int[2];
        View parent = (View) getParent();
        if (parent != null) {
            parent.getLocationOnScreen(location);
        }
        // Parent's screen position plus layout position, translation and pivot; the pivot is the
        // point rotation and scaling turn around.
        return new float[]{location[0] + getLeft() + getTranslationX() + getPivotX(),
                location[1] + getTop() + getTranslationY() + getPivotY()};
    }
}
