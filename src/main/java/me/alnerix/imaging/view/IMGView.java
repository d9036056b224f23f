/*
 * Runs an image editor as a single view over one IMGImage. The IMGImage holds the bitmap, the
 * mode, the doodle and mosaic paths and the sticker list, and this view forwards size changes,
 * drawing and touches to it. The view itself keeps only the stroke in progress and the sticker now
 * shown. In DOODLE or MOSAIC mode a touch builds a Path in image coordinates, which is handed to
 * the image on release. CLIP mode passes every event on with its movement since the previous
 * event. Stickers are child views with this view as their callback, so their show, dismiss and
 * remove events pass through here before reaching the outside callback.
 */
package me.alnerix.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.core.IMGImage;
import me.alnerix.imaging.core.IMGMode;
import me.alnerix.imaging.core.IMGPath;
import me.alnerix.imaging.core.IMGText;
import me.alnerix.imaging.core.sticker.IMGSticker;
import me.alnerix.imaging.core.sticker.IMGStickerPortrait;

/**
 * Editor view over one bitmap: draws the image with its doodles and mosaic, takes strokes in
 * DOODLE and MOSAIC mode and crop-window drags in CLIP mode, and holds the stickers as child
 * views. One sticker at a time is shown (selected); the callback hears about each change.
 */
public class IMGView extends FrameLayout implements IMGStickerPortrait.Callback {

    /**
     * Final, so getImage, saved statuses and every forwarded call always refer to this one
     * instance.
     */
    private final IMGImage mImage = new IMGImage();

    private IMGStickerPortrait.Callback mCallback;

    /**
     * The sticker now shown, or null. It is set in onShowing and cleared in onDismiss and
     * onRemove, which keeps at most one sticker shown at a time.
     */
    private IMGSticker mForeSticker;

    private int mPenColor = Color.BLACK;

    /**
     * The stroke in progress, in image coordinates. It is created on ACTION_DOWN, handed to onDraw
     * as a live preview, and dropped on release, on cancel or on a mode change.
     */
    private Path mPen;

    /**
     * The previous touch position in view pixels, kept only to give CLIP mode the movement of each
     * event.
     */
    private float mLastX, mLastY;

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default, and the image is painted there, so drawing has to
        // be switched on.
        setWillNotDraw(false);
        // Scaled or rotated stickers can reach past their layout bounds and must not be cut off.
        setClipChildren(false);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mImage.setBitmap(bitmap);
        invalidate();
    }

    public IMGImage getImage() {
        return mImage;
    }

    public IMGMode getMode() {
        return mImage.getMode();
    }

    public void setMode(IMGMode mode) {
        // Drops a half-drawn stroke so it can't be finished in the new mode with the other mode's
        // width or list.
        mPen = null;
        mImage.setMode(mode);
        invalidate();
    }

    public void setPenColor(int color) {
        mPenColor = color;
    }

    public void setCallback(IMGStickerPortrait.Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mImage.onWindowChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mImage.onWindowChanged(getWidth(), getHeight());
        // The base width is divided by the image scale because the path lives in image space. A
        // base width w at scale 2 gives w/2 image units, so the line looks equally wide on screen
        // at any zoom.
        float penWidth = (mImage.getMode() == IMGMode.MOSAIC ? IMGPath.BASE_MOSAIC_WIDTH : IMGPath.BASE_DOODLE_WIDTH) / mImage.getScale();
        // When the image's onDraw returns true, another frame is scheduled, and redrawing
        // continues until it returns false.
        if (mImage.onDraw(canvas, mPen, mImage.getMode(), mPenColor, penWidth)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IMGMode mode = mImage.getMode();
        int action = event.getActionMasked();
        // With no mode or no bitmap the touch is not consumed and falls through to whatever is
        // below. A tap still closes the shown sticker.
        if (mode == IMGMode.NONE || mImage.getBitmap() == null) {
            if (action == MotionEvent.ACTION_DOWN) {
                frontStickerViewDismiss();
            }
            return false;
        }
        float x = event.getX(), y = event.getY();
        if (mode == IMGMode.CLIP) {
            // CLIP gets every event, with a flag for the start of a drag and the movement since
            // the previous event. For example, going from (100,200) to (110,195) gives dx 10 and
            // dy -5.
            mImage.onClipTouch(action == MotionEvent.ACTION_DOWN, x, y, x - mLastX, y - mLastY);
        } else if (action == MotionEvent.ACTION_DOWN) {
            frontStickerViewDismiss();
            // Converting to image coordinates means the stored path does not depend on the current
            // view scale or offset.
            float[] p = mImage.toImagePoint(x, y);
            mPen = new Path();
            mPen.moveTo(p[0], p[1]);
        } else if (mPen != null && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            float[] p = mImage.toImagePoint(x, y);
            mPen.lineTo(p[0], p[1]);
            if (action == MotionEvent.ACTION_UP) {
                // The width is fixed at release with the same scale rule as the preview in onDraw,
                // so the saved stroke matches what was shown.
                float width = (mode == IMGMode.MOSAIC ? IMGPath.BASE_MOSAIC_WIDTH : IMGPath.BASE_DOODLE_WIDTH) / mImage.getScale();
                // The mode decides whether the path joins the doodles or the mosaics. Clearing
                // mPen ends the preview.
                mImage.addPath(new IMGPath(mPen, mPenColor, width), mode);
                mPen = null;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture is discarded without adding a path.
            mPen = null;
        }
        mLastX = x;
        mLastY = y;
        invalidate();
        // Consuming every event in an editing mode keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    public void undoDoodle() {
        mImage.undoDoodle();
        invalidate();
    }

    public void undoMosaic() {
        mImage.undoMosaic();
        invalidate();
    }

    public boolean isDoodleEmpty() {
        return mImage.getDoodles().isEmpty();
    }

    public boolean isMosaicEmpty() {
        return mImage.getMosaics().isEmpty();
    }

    /**
     * True once anything was put on the image: a sticker, a doodle or mosaic.
     */
    public boolean hasSticker() {
        return !mImage.getBackStickers().isEmpty() || !isDoodleEmpty() || !isMosaicEmpty();
    }

    /**
     * Adds the picture at path as a sticker in the middle, shown; tag is kept as the view's tag.
     */
    public void addStickerImage(String path, Object tag) {
        IMGStickerImageView sticker = new IMGStickerImageView(getContext());
        // Caps the picture at half the view width and a third of its height, so a 1080x1920 view
        // gives at most 540x640. Math.max keeps each cap at least 1 while the view is not laid out
        // and its size is 0.
        sticker.getImageView().setMaxWidth(Math.max(1, getWidth() / 2));
        sticker.getImageView().setMaxHeight(Math.max(1, getHeight() / 3));
        // decodeFile runs on the calling thread and returns null for a file it can't decode.
        sticker.getImageView().setImageBitmap(BitmapFactory.decodeFile(path));
        sticker.setTag(tag);
        addSticker(sticker);
    }

    public void addStickerText(IMGText text) {
        IMGStickerTextView sticker = new IMGStickerTextView(getContext());
        sticker.setText(text);
        addSticker(sticker);
    }

    private <V extends View & IMGSticker> void addSticker(V sticker) {
        // Registering first means show() below already reaches onShowing, which dismisses any
        // other shown sticker and makes this one the front.
        sticker.registerCallback(this);
        addView(sticker, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The image's sticker list is what saveBitmap, status backups and hasSticker read, so a
        // sticker must be both a child view and in this list.
        mImage.getBackStickers().add(sticker);
        sticker.show();
    }

    public void frontStickerViewDismiss() {
        if (mForeSticker != null) {
            mForeSticker.dismiss();
        }
    }

    /**
     * Draws the edits into a bitmap: with the image, the finished page; without, the transparent
     * mask of the edits over the whole image. May run off the main thread.
     */
    public Bitmap saveBitmap(boolean withImage) {
        // Rebuilds each sticker's on-screen transform in view pixels: scale and rotate about the
        // pivot, then move by the layout position plus the translation. A sticker at left 100, top
        // 50 with translation (20,0) ends up offset by (120,50). The list keeps the order of
        // getBackStickers.
        List<Matrix> matrices = new ArrayList<>();
        for (IMGSticker sticker : mImage.getBackStickers()) {
            View v = (View) sticker;
            Matrix m = new Matrix();
            m.setScale(v.getScaleX(), v.getScaleY(), v.getPivotX(), v.getPivotY());
            m.postRotate(v.getRotation(), v.getPivotX(), v.getPivotY());
            m.postTranslate(v.getLeft() + v.getTranslationX(), v.getTop() + v.getTranslationY());
            matrices.add(m);
        }
        return mImage.save(withImage, matrices);
    }

    public IMGStatusHolder getStatus() {
        IMGStatusHolder holder = new IMGStatusHolder();
        holder.backup(mImage);
        return holder;
    }

    /**
     * Puts a saved status back (null: nothing saved) and shows its stickers again.
     */
    public void resetStatus(IMGStatusHolder holder) {
        if (holder == null) {
            return;
        }
        holder.recover(mImage);
        // The recovered state is given the current view size before anything draws it.
        mImage.onWindowChanged(getWidth(), getHeight());
        // A recovered sticker may still have another parent or none at all. Each one is detached,
        // because addView throws for a child that already has a parent, then re-registered and
        // added here so its callbacks and touches reach this view.
        for (IMGSticker sticker : mImage.getBackStickers()) {
            View v = (View) sticker;
            if (v.getParent() != this) {
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
                sticker.registerCallback(this);
                addView(v);
            }
        }
        invalidate();
    }

    /**
     * Back to looking: no sticker shown, no drawing mode, image fitted again.
     */
    public void reset() {
        frontStickerViewDismiss();
        setMode(IMGMode.NONE);
        mImage.setRequestToBaseFitting(true);
        invalidate();
    }

    @Override
    public <V extends View & IMGSticker> void onShowing(V stickerView) {
        // Any other shown sticker is dismissed before this one becomes the front, which keeps a
        // single sticker shown.
        if (mForeSticker != null && mForeSticker != stickerView) {
            mForeSticker.dismiss();
        }
        mForeSticker = stickerView;
        // bringToFront moves the view to the end of the child list, so it draws above the others
        // and gets touches first.
        stickerView.bringToFront();
        if (mCallback != null) {
            mCallback.onShowing(stickerView);
        }
    }

    @Override
    public <V extends View & IMGSticker> void onDismiss(V stickerView) {
        // The front is cleared only when it is this sticker, so dismissing an older sticker late
        // does not forget the current one.
        if (mForeSticker == stickerView) {
            mForeSticker = null;
        }
        if (mCallback != null) {
            mCallback.onDismiss(stickerView);
        }
    }

    /**
     * The callback may take the removal over by returning true; otherwise the sticker goes here.
     */
    @Override
    public <V extends View & IMGSticker> boolean onRemove(V stickerView) {
        if (mCallback != null && mCallback.onRemove(stickerView)) {
            return true;
        }
        // When the outside callback does not take the removal, the sticker is dropped from both
        // the image's list and the view tree, so it is no longer drawn, saved or touched. The
        // method always returns true.
        if (mForeSticker == stickerView) {
            mForeSticker = null;
        }
        mImage.getBackStickers().remove(stickerView);
        removeView(stickerView);
        return true;
    }
}
