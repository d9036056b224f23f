/*
 * Position is kept as a selected index plus a pixel offset. Every drag, fling or animation goes
 * through one scroll value: the selected index times the item width, less that offset.
 * setScrollValue splits a scroll value back into the nearest index and the leftover offset, and
 * onDraw places items from both. autoScrollToPosition animates the scroll value before fixing the
 * index and clearing the offset, and touch handling picks its target on release from the fling
 * speed or the tapped spot.
 */
package com.obmeren.base.view.xrecyclerview.scrollPicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal picker showing VISIBLE_ITEM_COUNT items with the selected one in the middle. The user
 * drags or flings it, or taps an item; when it comes to rest on an item the OnSelectedListener is
 * told once. Subclasses draw the items.
 */
public abstract class ScrollPickerView<T> extends View {
    private static final int VISIBLE_ITEM_COUNT = 5;
    private static final long SETTLE_DURATION = 200;

    private List<T> mData = new ArrayList<>();
    private int mSelected;
    /** How far the items are dragged from their resting place, in pixels; positive is to the right. */
    private float mMoveLength;
    private float mLastX;
    private float mDownX;
    private boolean mMoved;
    private final int mTouchSlop;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mAnimator;
    private OnSelectedListener mOnSelectedListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Draws data[position]. relative is its place counted from the middle item; left is its left edge
     * and itemWidth its width, both in pixels.
     */
    protected abstract void drawItem(Canvas canvas, List<T> data, int position, int relative, float left, float itemWidth);

    public void setData(List<T> data) {
        stopAnimation();
        // The given list is kept itself, not copied, so later changes to it show on the next draw;
        // null becomes an empty list.
        mData = data == null ? new ArrayList<T>() : data;
        if (mSelected >= mData.size()) {
            // A selection past the new end moves to the last item, or to 0 for an empty list.
            mSelected = Math.max(0, mData.size() - 1);
        }
        mMoveLength = 0;
        invalidate();
    }

    public List<T> getData() {
        return mData;
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    /**
     * Moves to position at once and tells the listener.
     */
    public void setSelectedPosition(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        stopAnimation();
        mSelected = position;
        mMoveLength = 0;
        invalidate();
        notifySelected();
    }

    /**
     * Scrolls to position over duration milliseconds, then tells the listener (also when it was
     * already there).
     */
    public void autoScrollToPosition(int position, long duration, Interpolator interpolator) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        float itemWidth = getItemWidth();
        if (itemWidth <= 0) {
            setSelectedPosition(position);
            return;
        }
        stopAnimation();
        final int target = position;
        // Animates from where the items are now, offset included, to the target's scroll value.
        mAnimator = ValueAnimator.ofFloat(getScrollValue(), target * itemWidth);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(interpolator);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setScrollValue((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel also ends the animator, so this flag keeps a stopped animation from setting
            // the selection or calling the listener.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (canceled) {
                    return;
                }
                mSelected = target;
                mMoveLength = 0;
                invalidate();
                notifySelected();
            }
        });
        mAnimator.start();
    }

    private void notifySelected() {
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(this, mSelected);
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private float getItemWidth() {
        // Five items share the width, so a 500px view gives 100px items; before layout this is 0.
        return getWidth() / (float) VISIBLE_ITEM_COUNT;
    }

    /** The scroll position: the selected item's place times the item width, less the drag. */
    private float getScrollValue() {
        // Example: with 100px items, item 3 dragged 30px to the right gives 300 - 30 = 270.
        return mSelected * getItemWidth() - mMoveLength;
    }

    private void setScrollValue(float value) {
        float itemWidth = getItemWidth();
        // The index is rounded and clamped to the data, and the rest goes to mMoveLength. A value
        // of 230 with 100px items gives item 2 and an offset of -30, drawn 30px to the left.
        int selected = Math.round(value / itemWidth);
        mSelected = Math.max(0, Math.min(mData.size() - 1, selected));
        mMoveLength = mSelected * itemWidth - value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemWidth = getItemWidth();
        if (mData.isEmpty() || itemWidth <= 0) {
            return;
        }
        // The middle item is centred, so in a 500px view it starts at 200.
        float centerLeft = (getWidth() - itemWidth) / 2f;
        // Three items are drawn on each side, one more than fit, so an item sliding in from the
        // edge shows during a drag.
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int relative = -half; relative <= half; relative++) {
            int position = mSelected + relative;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            // Example: with 100px items, the centre slot at 200 and an offset of 30, the item to
            // its right starts at 330.
            drawItem(canvas, mData, position, relative, centerLeft + relative * itemWidth + mMoveLength, itemWidth);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float itemWidth = getItemWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                // Keeps a scrolling parent from taking over the gesture once the finger is down.
                getParent().requestDisallowInterceptTouchEvent(true);
                mDownX = mLastX = event.getX();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement inside the touch slop is not a drag, so small jitters still count as a
                // tap.
                if (!mMoved && Math.abs(event.getX() - mDownX) < mTouchSlop) {
                    break;
                }
                mMoved = true;
                // Past the first or last item the drag stops half an item out.
                float value = getScrollValue() - (event.getX() - mLastX);
                // With 10 items of 100px, the value stays between -50 and 950.
                value = Math.max(-itemWidth / 2, Math.min((mData.size() - 0.5f) * itemWidth, value));
                setScrollValue(value);
                mLastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                int target;
                if (mMoved) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    // Velocity is in pixels per second, so the projection adds 0.2 s of travel. At
                    // scroll 230, a leftward fling of 1000 px/s projects to 430, which targets
                    // item 4.
                    float projected = getScrollValue() - mVelocityTracker.getXVelocity() * 0.2f;
                    target = Math.round(projected / itemWidth);
                } else {
                    // A tap picks the item under the finger.
                    target = mSelected + Math.round((event.getX() - getWidth() / 2f) / itemWidth);
                }
                target = Math.max(0, Math.min(mData.size() - 1, target));
                // A tap on the middle item at rest starts no animation, so the listener is not
                // called again.
                if (mMoved || target != mSelected || mMoveLength != 0) {
                    // Settling goes through autoScrollToPosition, so the listener hears of the new
                    // selection only when the animation ends.
                    autoScrollToPosition(target, SETTLE_DURATION, new DecelerateInterpolator());
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture settles on the nearest item, with no fling.
                autoScrollToPosition(Math.max(0, Math.min(mData.size() - 1,
                        Math.round(getScrollValue() / itemWidth))), SETTLE_DURATION, new DecelerateInterpolator());
                recycleVelocityTracker();
                break;
        }
        // Consuming every event keeps the move and up events coming to this view.
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a running settle so that its end handler cannot change the selection or call the
        // listener after the view is gone.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }
}
