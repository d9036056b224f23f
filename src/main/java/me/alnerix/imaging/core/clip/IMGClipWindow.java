/*
 * Keeps the crop rectangle in view coordinates, turns a touch into an anchor, lets that anchor
 * move the rectangle within bounds, and draws the rectangle with its grid. IMGImage sets the frame
 * when clipping starts and reads it back when clipping ends.
 */
package me.alnerix.imaging.core.clip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * The crop window shown in clip mode, in view coordinates: a frame with a rule-of-thirds grid,
 * dragged by its edges and corners.
 */
public class IMGClipWindow implements IMGClip {

    private final RectF mFrame = new RectF();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGClipWindow() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Copies the frame of another window (a null one gives an empty frame).
     */
    public IMGClipWindow(IMGClipWindow clipWindow) {
        this();
        if (clipWindow != null) {
            mFrame.set(clipWindow.mFrame);
        }
    }

    public RectF getFrame() {
        return mFrame;
    }

    public void setFrame(RectF frame) {
        mFrame.set(frame);
    }

    /**
     * The edge or corner near (x, y), or null.
     */
    public Anchor getAnchor(float x, float y) {
        // Touches more than CLIP_CORNER_SIZE outside the frame hit nothing.
        if (x < mFrame.left - CLIP_CORNER_SIZE || x > mFrame.right + CLIP_CORNER_SIZE
                || y < mFrame.top - CLIP_CORNER_SIZE || y > mFrame.bottom + CLIP_CORNER_SIZE) {
            return null;
        }
        int v = 0;
        // Left is tested before right and top before bottom, so in a frame narrower than twice
        // CLIP_CORNER_SIZE a touch near both edges grabs the left one; a touch well inside gives 0
        // and so null.
        if (Math.abs(x - mFrame.left) < CLIP_CORNER_SIZE) {
            v |= 1;
        } else if (Math.abs(x - mFrame.right) < CLIP_CORNER_SIZE) {
            v |= 4;
        }
        if (Math.abs(y - mFrame.top) < CLIP_CORNER_SIZE) {
            v |= 2;
        } else if (Math.abs(y - mFrame.bottom) < CLIP_CORNER_SIZE) {
            v |= 8;
        }
        return Anchor.valueOf(v);
    }

    public void onScroll(Anchor anchor, float dx, float dy, RectF bounds) {
        if (anchor != null) {
            anchor.move(mFrame, bounds, dx, dy);
        }
    }

    public void onDraw(Canvas canvas) {
        // The two inner lines each way split the frame into thirds; the outline is drawn last and
        // thicker.
        float w = mFrame.width() / 3f, h = mFrame.height() / 3f;
        mPaint.setStrokeWidth(1f);
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(mFrame.left + w * i, mFrame.top, mFrame.left + w * i, mFrame.bottom, mPaint);
            canvas.drawLine(mFrame.left, mFrame.top + h * i, mFrame.right, mFrame.top + h * i, mPaint);
        }
        mPaint.setStrokeWidth(4f);
        canvas.drawRect(mFrame, mPaint);
    }
}
