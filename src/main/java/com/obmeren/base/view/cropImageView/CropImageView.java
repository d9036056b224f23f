/*
 * Corners are kept in bitmap pixels. updateAct recomputes where FIT_CENTER puts the image and at
 * what scale, and drawing, hit tests and drags use it to convert between bitmap and view pixels.
 * With no points set, currentPoints supplies the four image corners, and a drag adopts that array
 * as mCropPoints and edits it in place. After a drag the listeners learn whether the frame still
 * differs from the whole image. canRightCrop checks that the corners form a convex shape.
 */
package com.obmeren.base.view.cropImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.obmeren.base.model.TempPoint;

/**
 * Shows a bitmap fitted into the view with a four-corner crop frame over it; a corner is moved by
 * dragging it. Corners are in the bitmap's pixels, ordered top-left, top-right, bottom-right,
 * bottom-left. Without points (null) the frame is the whole image.
 */
public class CropImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    /**
     * null stands for the whole image. Otherwise this is the caller's array itself, which
     * setCropPoints stores without copying.
     */
    private TempPoint[] mCropPoints;
    /**
     * Where the fitted image lies in the view, and its scale from bitmap to view pixels.
     */
    private int mActLeft, mActTop, mActWidth, mActHeight;
    /**
     * Reset to 1 whenever there is no bitmap or no size, so the divisions by it below never divide
     * by zero.
     */
    private float mScale = 1;
    /**
     * false hands every touch to ImageView's own handling.
     */
    private boolean mCanTouch = true;
    /**
     * true hides the frame and the corner dots but keeps dragging possible.
     */
    private boolean mNotPaintPoint;
    /**
     * The corner being dragged, 0 to 3, or -1 when no drag is running.
     */
    private int mDragIndex = -1;
    private SelectRectChangeListener mSelectRectChangeListener;
    private DrawStateListener mDrawStateListener;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setColor(0xFF1E88E5);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mPointPaint.setColor(0xFF1E88E5);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // The bitmap is kept for its size in the math below. Crop points are not reset here, which
        // is why setImageToCrop sets both.
        mBitmap = bm;
        super.setImageBitmap(bm);
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setImageToCrop(Bitmap bitmap, TempPoint[] points) {
        setImageBitmap(bitmap);
        setCropPoints(points);
    }

    /**
     * The view keeps this array and moves its points in place when a corner is dragged, so the
     * caller's array follows the edits. Null, or fewer than four points, frames the whole image.
     */
    public void setCropPoints(TempPoint[] points) {
        // Only the first four entries are ever read, so any extra points are ignored.
        mCropPoints = points == null || points.length < 4 ? null : points;
        invalidate();
    }

    /**
     * The corners being edited; a new array of the whole image's corners when none are set, null
     * without a bitmap.
     */
    public TempPoint[] getCropPoints() {
        return currentPoints();
    }

    public void setFullImgCrop() {
        setCropPoints(null);
    }

    /**
     * True when the corners make a convex quadrilateral that can be cut out.
     */
    public boolean canRightCrop() {
        TempPoint[] p = currentPoints();
        if (p == null) {
            return false;
        }
        // Holds the sign of the first turn. Every later turn must match it.
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            TempPoint a = p[i], b = p[(i + 1) % 4], c = p[(i + 2) % 4];
            // Cross product of edges a→b and b→c, computed in long. Example: for the square
            // (0,0),(10,0),(10,10),(0,10) every turn gives +100, so the shape is accepted.
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            int s = Long.signum(cross);
            // A zero means two corners coincide or three lie on one line. A change of sign means a
            // reflex corner or crossing edges.
            if (s == 0 || (sign != 0 && s != sign)) {
                return false;
            }
            sign = s;
        }
        return true;
    }

    /**
     * Whether the event, in the coordinates of this view's parent, falls inside the frame.
     */
    public boolean pointInsideCheck(MotionEvent event) {
        TempPoint[] p = currentPoints();
        if (p == null) {
            return false;
        }
        updateAct();
        // The event is in the parent's coordinates, so the view's own offset comes off as well as
        // the image offset. Example: left 0, mActLeft 50, scale 0.5 and x 150 give (150 - 0 - 50)
        // / 0.5 = 200 bitmap pixels.
        float x = (event.getX() - getLeft() - mActLeft) / mScale;
        float y = (event.getY() - getTop() - mActTop) / mScale;
        boolean inside = false;
        // Ray casting: j trails i, so the edges are 3→0, 0→1, 1→2 and 2→3. Each edge that
        // straddles y and lies right of the point flips inside, and an odd count means inside. The
        // straddle test ensures the two y values differ, so the division is never by zero.
        for (int i = 0, j = 3; i < 4; j = i++) {
            if ((p[i].y > y) != (p[j].y > y) && x < (float) (p[j].x - p[i].x) * (y - p[i].y) / (p[j].y - p[i].y) + p[i].x) {
                inside = !inside;
            }
        }
        return inside;
    }

    public int getActLeft() {
        // Each getter recomputes the fit first. All four read 0 before layout or without a bitmap.
        updateAct();
        return mActLeft;
    }

    public int getActTop() {
        updateAct();
        return mActTop;
    }

    public int getActWidth() {
        updateAct();
        return mActWidth;
    }

    public int getActHeight() {
        updateAct();
        return mActHeight;
    }

    public void setCanTouchAble(boolean canTouch) {
        mCanTouch = canTouch;
    }

    public void setNotPaintPoint(boolean notPaintPoint) {
        mNotPaintPoint = notPaintPoint;
    }

    public void setSelectRectChangeListener(SelectRectChangeListener listener) {
        mSelectRectChangeListener = listener;
    }

    public void setDrawStateListener(DrawStateListener listener) {
        mDrawStateListener = listener;
    }

    private TempPoint[] currentPoints() {
        // When no points are set, each call builds a new array, so edits to it are lost unless it
        // is stored, as ACTION_DOWN does.
        if (mCropPoints != null) {
            return mCropPoints;
        }
        if (mBitmap == null || mBitmap.isRecycled()) {
            return null;
        }
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        return new TempPoint[]{new TempPoint(0, 0), new TempPoint(w, 0), new TempPoint(w, h), new TempPoint(0, h)};
    }

    private boolean isWholeImage() {
        // Without points, or without a bitmap, the frame counts as the whole image.
        if (mCropPoints == null || mBitmap == null) {
            return true;
        }
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        TempPoint[] p = mCropPoints;
        // An exact match of all four corners in order. Dragging a corner past the image edge
        // clamps it exactly onto the corner, so a frame can become whole again.
        return p[0].x == 0 && p[0].y == 0 && p[1].x == w && p[1].y == 0 && p[2].x == w && p[2].y == h && p[3].x == 0 && p[3].y == h;
    }

    /**
     * The fitted image's place, as FIT_CENTER draws it.
     */
    private void updateAct() {
        if (mBitmap == null || mBitmap.isRecycled() || getWidth() == 0 || getHeight() == 0) {
            mActLeft = mActTop = mActWidth = mActHeight = 0;
            mScale = 1;
            return;
        }
        // Example: a 1080x1920 view and a 2000x3000 bitmap give min(0.54, 0.64) = 0.54, an image
        // of 1080x1620, left 0 and top 150.
        mScale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        mActWidth = Math.round(mBitmap.getWidth() * mScale);
        mActHeight = Math.round(mBitmap.getHeight() * mScale);
        mActLeft = (getWidth() - mActWidth) / 2;
        mActTop = (getHeight() - mActHeight) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TempPoint[] p = currentPoints();
        // Nothing is drawn when hidden, or when currentPoints is null because there is no usable
        // bitmap.
        if (mNotPaintPoint || p == null) {
            return;
        }
        updateAct();
        Path path = new Path();
        for (int i = 0; i < 4; i++) {
            // Bitmap pixels are turned into view pixels: scale, then add the image offset.
            float x = mActLeft + p[i].x * mScale, y = mActTop + p[i].y * mScale;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
            canvas.drawCircle(x, y, 8 * mDensity, mPointPaint);
        }
        path.close();
        canvas.drawPath(path, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanTouch || mBitmap == null) {
            return super.onTouchEvent(event);
        }
        updateAct();
        // Unlike pointInsideCheck, these coordinates are already relative to this view, so only
        // the image offset comes off.
        float x = (event.getX() - mActLeft) / mScale;
        float y = (event.getY() - mActTop) / mScale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Takes the nearest corner within 24dp of the finger.
                TempPoint[] p = currentPoints();
                // The 24 dp reach is converted into bitmap pixels: density 3 at scale 0.5 gives
                // 144. best shrinks as closer corners turn up, so the nearest one wins, and on a
                // tie the later index wins.
                float best = 24 * mDensity / mScale;
                mDragIndex = -1;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(p[i].x - x, p[i].y - y);
                    if (d <= best) {
                        best = d;
                        mDragIndex = i;
                    }
                }
                if (mDragIndex < 0) {
                    return super.onTouchEvent(event);
                }
                // Storing the array means a drag that began from the whole-image corners has
                // points of its own to move.
                mCropPoints = p;
                if (getParent() != null) {
                    // Stops the parent, for example a scrolling or zooming container, from taking
                    // over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDrawStateListener != null) {
                    mDrawStateListener.drawStart();
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (mDragIndex >= 0) {
                    // The finger is clamped to the bitmap and rounded, so a corner never leaves
                    // the image.
                    int px = Math.round(Math.max(0, Math.min(mBitmap.getWidth(), x)));
                    int py = Math.round(Math.max(0, Math.min(mBitmap.getHeight(), y)));
                    mCropPoints[mDragIndex].set(px, py);
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragIndex >= 0) {
                    mDragIndex = -1;
                    if (mDrawStateListener != null) {
                        mDrawStateListener.drawEnd();
                    }
                    if (mSelectRectChangeListener != null) {
                        // isSelect is true when any corner differs from the image corners.
                        mSelectRectChangeListener.selectRectChange(this, !isWholeImage());
                    }
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Told when a drag of a corner starts and ends.
     */
    public interface DrawStateListener {
        void drawStart();

        void drawEnd();
    }

    /**
     * Told after a corner was moved; isSelect is false when the frame is the whole image again.
     */
    public interface SelectRectChangeListener {
        void selectRectChange(CropImageView cropImageView, boolean isSelect);
    }
}
