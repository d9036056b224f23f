/*
 * Draws the selected sticker at its own bounds and, on top of it, each icon centered on the corner
 * its gravity picks. Touches are taken only while a sticker is shown and the view is unlocked;
 * when the finger lifts, the first icon with an event whose box holds the point runs it. Zooming
 * grows the sticker around its center and, when constrained, refuses any size that would leave the
 * view.
 */
package com.obmeren.base.view.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer over a page holding one selected sticker (a drawable) with its corner icons; tapping an
 * icon runs its event. Locked: icons do nothing. Constrained: the sticker stays inside the view.
 */
public class StickerView extends FrameLayout {

    private boolean mLocked, mConstrained;

    private final List<BitmapStickerIcon> mIcons = new ArrayList<>();

    private Drawable mCurrentSticker;

    private final Rect mBounds = new Rect();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw unless this is turned off.
        setWillNotDraw(false);
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
    }

    public void setConstrained(boolean constrained) {
        mConstrained = constrained;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        mIcons.clear();
        mIcons.addAll(icons);
        invalidate();
    }

    /**
     * The selected sticker, null when none is selected.
     */
    public Drawable getCurrentSticker() {
        return mCurrentSticker;
    }

    void removeCurrentSticker() {
        mCurrentSticker = null;
        invalidate();
    }

    void zoomCurrentSticker(float scale) {
        if (mCurrentSticker == null) {
            return;
        }
        // Example: scale 1.25 on a 200x100 sticker gives dw 25 and dh 13, so it grows to 250x126
        // around the same center.
        Rect b = mCurrentSticker.copyBounds();
        int dw = Math.round(b.width() * (scale - 1) / 2), dh = Math.round(b.height() * (scale - 1) / 2);
        b.inset(-dw, -dh);
        // In constrained mode the sticker keeps its old size when the grown box would cross the
        // view's edge.
        if (mConstrained && !new Rect(0, 0, getWidth(), getHeight()).contains(b)) {
            return;
        }
        mCurrentSticker.setBounds(b);
        invalidate();
    }

    private Rect iconBounds(BitmapStickerIcon icon) {
        Rect b = mCurrentSticker.getBounds();
        // Icons are square boxes of the drawable's intrinsic width; an intrinsic width of 48 gives
        // a 48x48 box centered on the corner.
        int half = icon.drawable.getIntrinsicWidth() / 2;
        // Bit 0 picks the right edge and bit 1 the bottom edge, so gravity 3 is right-bottom.
        int x = (icon.gravity & 1) == 0 ? b.left : b.right, y = (icon.gravity & 2) == 0 ? b.top : b.bottom;
        mBounds.set(x - half, y - half, x + half, y + half);
        // Returns the shared mBounds, so the result holds only until the next call.
        return mBounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCurrentSticker == null) {
            return;
        }
        mCurrentSticker.draw(canvas);
        for (BitmapStickerIcon icon : mIcons) {
            icon.drawable.setBounds(iconBounds(icon));
            icon.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mLocked || mCurrentSticker == null || event.getActionMasked() != MotionEvent.ACTION_UP) {
            // Returning true for down and move while active keeps the gesture coming, so the up
            // event arrives here.
            return mCurrentSticker != null && !mLocked;
        }
        for (BitmapStickerIcon icon : mIcons) {
            if (icon.iconEvent != null && iconBounds(icon).contains((int) event.getX(), (int) event.getY())) {
                icon.iconEvent.onActionUp(this);
                return true;
            }
        }
        return true;
    }
}
