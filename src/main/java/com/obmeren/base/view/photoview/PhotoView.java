/*
 * Composes two matrices: a base matrix that places the drawable by scale type and a supplementary
 * matrix that holds the user's zoom and pan. Their product becomes the image matrix. Pinch, double
 * tap, drags and setScale all change the supplementary matrix and then call checkAndApply, which
 * re-centres or clamps the picture before it is drawn. The base matrix is rebuilt when the
 * drawable, scale type or view size changes, and any new drawable also clears the zoom.
 * onTouchEvent also decides, for each drag, whether a parent may intercept the gesture.
 */
package com.obmeren.base.view.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture can be zoomed (pinch or double tap, 1x to 3x) and moved. The picture is
 * first placed by the scale type (fit-center by default); zoom and movement come on top of that.
 * While zoomed, a drag that still has room moves the picture instead of letting a parent pager
 * page. setCanOperate(false) makes it ignore gestures, for views that use them for something else.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Double tap steps through these values in order: MIN to MID to MAX and back to MIN.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;
    private static final long ZOOM_DURATION = 200;

    /** Set at the end of the constructor; ImageView's constructor calls overridden setters first. */
    private boolean mReady;
    private ScaleType mScaleType;

    /**
     * Placement from the scale type alone; updateBaseMatrix rebuilds it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan in view pixels, applied after the base matrix; getScale reads its scale.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix for base then supp; getDrawMatrix overwrites it on every call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    private ValueAnimator mZoomAnimator;
    /**
     * Last centroid of all pointers, used to turn ACTION_MOVE positions into deltas.
     */
    private float mLastX;
    private float mLastY;
    /**
     * When the pointer count changes the centroid jumps, so the last position is reset at that
     * point instead of being treated as movement.
     */
    private int mLastPointerCount;
    private boolean mCanOperate = true;

    private OnPhotoTapListener mOnPhotoTapListener;
    private OnScaleChangedListener mOnScaleChangedListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The XML scaleType may already have reached the overridden setScaleType during the super
        // constructor, so the default is set only when nothing was stored.
        if (mScaleType == null) {
            mScaleType = ScaleType.FIT_CENTER;
        }
        // super is called directly because the override ignores MATRIX; the view itself always
        // draws through a matrix.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // Growth is blocked at MAX_SCALE and shrinking is blocked below 0.75, e.g. at
                // scale 3.0 a factor of 1.1 is ignored but 0.9 is applied. Going below 1 is
                // allowed so that onScaleEnd can spring back.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE * 0.75f || factor > 1f)) {
                    // Scaling about the focus keeps the point under the fingers in place;
                    // checkAndApply then pulls the picture back within its bounds.
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndApply();
                    if (mOnScaleChangedListener != null) {
                        mOnScaleChangedListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                    }
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Zoomed out below the minimum: springs back.
                if (getScale() < MIN_SCALE) {
                    animateScale(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // performClick runs for every confirmed single tap, so a click listener fires even
                // when the tap misses the picture.
                performClick();
                RectF rect = getDisplayRect();
                // Taps outside the drawn picture, for instance on letterbox space, are not
                // reported.
                if (mOnPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    mOnPhotoTapListener.onPhotoTap(PhotoView.this, (e.getX() - rect.left) / rect.width(),
                            (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Example: scale 1.2 goes to 1.75, 2.0 goes to 3.0, and 3.0 or more goes to 1.0.
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                animateScale(target, e.getX(), e.getY());
                return true;
            }
        });
        mReady = true;
        // Runs after mReady is set; updateBaseMatrix returns early until the view has a size and a
        // drawable.
        updateBaseMatrix();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mOnScaleChangedListener = listener;
    }

    /**
     * false: gestures neither zoom nor move the picture until set back to true.
     */
    public void setCanOperate(boolean canOperate) {
        mCanOperate = canOperate;
    }

    /**
     * The zoom on top of the scale type's placement; 1 is not zoomed.
     */
    public float getScale() {
        // The square root of scaleX² plus skewY² is the x scale even if the matrix were rotated;
        // only uniform scaling is ever posted.
        mSuppMatrix.getValues(mValues);
        return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X]
                + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
    }

    /**
     * Zooms to scale around the view's centre.
     */
    public void setScale(float scale) {
        if (!mReady) {
            return;
        }
        // setScale replaces the whole supplementary matrix, so any pan is dropped before the new
        // zoom is applied about the centre.
        mSuppMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        checkAndApply();
    }

    /**
     * Where the picture is drawn now, in view pixels; null without a picture.
     */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // The drawable's intrinsic bounds mapped through base then supp give its on-screen
        // rectangle.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        // The same RectF instance is returned each time and the next call overwrites it, so
        // callers that need the value must copy it.
        return mDisplayRect;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX and null are ignored so that the view's real scale type stays MATRIX.
        if (scaleType == null || scaleType == ScaleType.MATRIX) {
            return;
        }
        mScaleType = scaleType;
        if (mReady) {
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        // Reports the placement scale type rather than MATRIX, which the view uses internally.
        return mScaleType != null ? mScaleType : super.getScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (mReady) {
            // A new picture always starts unzoomed and unpanned.
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (mReady) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (mReady) {
            mSuppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes are zero until layout, so this is where the base matrix is first computed for
        // pictures set earlier.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no drawable there is nothing to move, so ImageView's default handling applies,
        // including clicks.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        // Events are consumed but ignored, so neither a parent nor the click handling sees them
        // while operation is off.
        if (!mCanOperate) {
            return true;
        }
        // A new touch stops any running zoom animation, and the parent is kept from intercepting
        // until the drag proves it cannot move the picture.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (mZoomAnimator != null) {
                mZoomAnimator.cancel();
            }
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);

        // Using the centroid lets a two-finger gesture pan as well, and it smooths the change from
        // one finger to two.
        float x = 0, y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        if (count != mLastPointerCount || event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // During a pinch only the scale detector moves the picture; the last position is
                // still updated below to avoid a jump when the pinch ends.
                if (!mScaleDetector.isInProgress()) {
                    float dx = x - mLastX;
                    float dy = y - mLastY;
                    // A copy is needed because getDisplayRect returns a shared instance that
                    // checkAndApply overwrites.
                    RectF before = new RectF(getDisplayRect());
                    mSuppMatrix.postTranslate(dx, dy);
                    checkAndApply();
                    RectF after = getDisplayRect();
                    // A one-finger drag that moved nothing sideways (picture at its edge) is left to
                    // a parent pager.
                    if (parent != null && count == 1 && Math.abs(dx) > Math.abs(dy)
                            && Math.abs(after.left - before.left) < 0.5f) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zero forces the next ACTION_DOWN, whatever its pointer count, to reset the last
                // position.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * Drops the listeners and the picture.
     */
    public void onDestroy() {
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
            mZoomAnimator = null;
        }
        mOnPhotoTapListener = null;
        mOnScaleChangedListener = null;
        setOnClickListener(null);
        // The override clears the zoom; with no drawable, updateBaseMatrix returns early.
        setImageDrawable(null);
    }

    private void animateScale(final float target, final float focusX, final float focusY) {
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
        }
        // Animates the absolute scale from its current value to target; the update listener
        // converts each frame into a relative factor.
        mZoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        mZoomAnimator.setDuration(ZOOM_DURATION);
        mZoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Dividing by the current scale turns the absolute value into this frame's step,
                // e.g. a value of 1.3 at scale 1.0 posts 1.3, then a value of 1.5 posts about
                // 1.154.
                float factor = (Float) animation.getAnimatedValue() / getScale();
                mSuppMatrix.postScale(factor, factor, focusX, focusY);
                checkAndApply();
                if (mOnScaleChangedListener != null) {
                    mOnScaleChangedListener.onScaleChange(factor, focusX, focusY);
                }
            }
        });
        mZoomAnimator.start();
    }

    private Matrix getDrawMatrix() {
        // Base is applied first and supp second, so supp works in view pixels on the already
        // placed picture.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Places the picture by the scale type, as ImageView would, without zoom.
     */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Sizes or drawables that are unknown or empty leave the old base matrix in place;
        // onSizeChanged or the next setter tries again.
        if (!mReady || d == null) {
            return;
        }
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || dw <= 0 || dh <= 0) {
            return;
        }
        mBaseMatrix.reset();
        float scale;
        switch (mScaleType) {
            case CENTER:
                mBaseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
                break;
            case CENTER_CROP:
                // Covers the view: for a 1000x500 view and a 200x200 drawable, the scale is max(5,
                // 2.5) = 5, giving a 1000x1000 picture shifted up by 250.
                scale = Math.max(viewWidth / dw, viewHeight / dh);
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                break;
            case CENTER_INSIDE:
                // Like CENTER_CROP but never enlarges: the scale is capped at 1 and shrinks only
                // to fit.
                scale = Math.min(1f, Math.min(viewWidth / dw, viewHeight / dh));
                mBaseMatrix.postScale(scale, scale);
                mBaseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                break;
            default:
                RectF src = new RectF(0, 0, dw, dh);
                RectF dst = new RectF(0, 0, viewWidth, viewHeight);
                // FIT_START and FIT_END are centred like FIT_CENTER.
                mBaseMatrix.setRectToRect(src, dst, mScaleType == ScaleType.FIT_XY
                        ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER);
                break;
        }
        // A new base can leave the current zoom off-centre or leave gaps, so it is clamped again
        // here.
        checkAndApply();
    }

    /**
     * Keeps the picture on screen: centred along a side where it is smaller than the view, with no
     * gap at the edges where it is larger.
     */
    private void checkAndApply() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            // Padding is subtracted, but the rect is compared against 0 and the inner size, not
            // against the padded edges.
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            float dx = 0, dy = 0;
            // Smaller than the view: centred, e.g. a height of 800 in a 1000 view with top at 50
            // gives dy = 100 - 50 = 50. Larger: a gap at either edge is closed.
            if (rect.height() <= viewHeight) {
                dy = (viewHeight - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < viewHeight) {
                dy = viewHeight - rect.bottom;
            }
            if (rect.width() <= viewWidth) {
                dx = (viewWidth - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < viewWidth) {
                dx = viewWidth - rect.right;
            }
            // The correction goes into supp, so it persists and later drags start from the clamped
            // position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        // The image matrix is always reapplied, even with no drawable, so ImageView draws with the
        // current base and supp.
        setImageMatrix(getDrawMatrix());
    }
}
