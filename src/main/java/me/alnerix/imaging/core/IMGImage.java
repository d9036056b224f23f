/*
 * Keeps a bitmap with its crop, rotation, doodle and mosaic strokes, and a matrix from image to
 * view coordinates that is rebuilt lazily. Changes to the window, crop or rotation only raise
 * isRequestToBaseFitting; the next onDraw, save, point mapping or scale query calls fit, which
 * rebuilds the matrix first. onDraw also advances the rotation one step per frame, and leaving
 * CLIP mode turns the view-space crop window back into an image-space crop. Mosaic strokes act as
 * a mask over a down-scaled copy of the bitmap.
 */
package me.alnerix.imaging.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import me.alnerix.imaging.core.clip.IMGClip;
import me.alnerix.imaging.core.clip.IMGClipWindow;
import me.alnerix.imaging.core.sticker.IMGSticker;

/**
 * The edited image: bitmap, crop, rotation, doodle and mosaic strokes and the stickers on it.
 * Frame, crop and strokes are in image (bitmap pixel) coordinates; MATRIX maps them into the
 * view's window, fitting the crop (the whole frame while clipping) centred at the current rotation.
 */
public class IMGImage {

    /**
     * Image pixels per mosaic block: the mosaic copy is the bitmap shrunk by this factor on each
     * side, at least 1 px.
     */
    private static final int MOSAIC_CELL = 48;

    private static final float ROTATE_STEP = 10f;

    /**
     * mMosaicImage is built on first use from mImage and dropped by setBitmap.
     */
    private Bitmap mImage, mMosaicImage;

    private RectF mFrame = new RectF();

    /**
     * The crop in image coordinates; after a clip it is the window mapped back and intersected
     * with mFrame.
     */
    private RectF mClipFrame = new RectF();

    /**
     * The crop window mapped back into image coordinates when clipping ends.
     */
    private RectF mTempClipFrame = new RectF();

    /**
     * Crop and rotation before clipping started, restored when the window ends up empty.
     */
    private RectF mBackupClipFrame = new RectF();

    private float mBackupClipRotate = 0f;

    /**
     * mRotate is what gets drawn; mTargetRotate is where onDraw moves it, one ROTATE_STEP per
     * frame.
     */
    private float mRotate = 0f, mTargetRotate = 0f;

    /**
     * True while MATRIX is stale; set by changes to bitmap, window, crop, rotation or clip state,
     * and cleared by a homing that finds a non-empty rectangle and window.
     */
    private boolean isRequestToBaseFitting = false;

    /**
     * Set: a rotation jumps to its target instead of turning step by step.
     */
    private boolean isAnimCanceled = false;

    /**
     * Anchor grabbed by the last clip-mode down, or null when that touch missed every edge.
     */
    private IMGClip.Anchor mAnchor;

    /**
     * False while the rotation is turning towards its target.
     */
    private boolean isSteady = true;

    private Path mShade = new Path();

    private IMGClipWindow mClipWin = new IMGClipWindow();

    /**
     * While true, homing fits the whole frame and onDraw draws the crop window and its shade over
     * it.
     */
    private boolean isDrawClip = false;

    private RectF mWindow = new RectF();

    private boolean isInitialHoming = false;

    /**
     * Drawn only by save, paired by index with its stickerMatrices argument.
     */
    private List<IMGSticker> mBackStickers = new ArrayList<>();

    private List<IMGPath> mDoodles = new ArrayList<>();

    private List<IMGPath> mMosaics = new ArrayList<>();

    /**
     * Image to view: rotate about the fitted rectangle's centre, scale to fit, then move that
     * centre to the window's centre.
     */
    private Matrix MATRIX = new Matrix();

    private IMGMode mMode = IMGMode.NONE;

    private final Paint mPaint, mMosaicPaint, mShadePaint;

    public IMGImage() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mMosaicPaint = new Paint();
        mMosaicPaint.setFilterBitmap(false);
        // Nearest-pixel sampling keeps the blocks hard-edged; SRC_IN draws the mosaic only where
        // the layer already holds stroke pixels.
        mMosaicPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadePaint.setColor(0xCC000000);
        // Even-odd fill turns the window rectangle added inside the full-view rectangle into a
        // hole.
        mShade.setFillType(Path.FillType.EVEN_ODD);
    }

    /**
     * New bitmap: frame and crop become its bounds, rotation is cleared; strokes and stickers
     * are kept.
     */
    public void setBitmap(Bitmap bitmap) {
        mImage = bitmap;
        mMosaicImage = null;
        if (bitmap == null) {
            mFrame.setEmpty();
        } else {
            mFrame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        // A null bitmap leaves frame and crop empty, which homing then skips.
        mClipFrame.set(mFrame);
        mRotate = mTargetRotate = 0f;
        isInitialHoming = false;
        isRequestToBaseFitting = true;
    }

    public Bitmap getBitmap() {
        return mImage;
    }

    public IMGMode getMode() {
        return mMode;
    }

    /**
     * Entering CLIP opens the crop window over the crop; leaving it applies the window.
     */
    public void setMode(IMGMode mode) {
        if (mode == mMode) {
            return;
        }
        if (mMode == IMGMode.CLIP) {
            doClip();
        }
        mMode = mode;
        if (mode == IMGMode.CLIP) {
            // Backed up before homing so doClip can restore them if the window maps to nothing.
            mBackupClipFrame.set(mClipFrame);
            mBackupClipRotate = mRotate;
            isDrawClip = true;
            // Homing with isDrawClip set fits the whole frame, so the window opens over the
            // current crop as it appears inside the full image.
            homing();
            RectF win = new RectF();
            MATRIX.mapRect(win, mClipFrame);
            mClipWin.setFrame(win);
        }
    }

    private void doClip() {
        Matrix inverse = new Matrix();
        MATRIX.invert(inverse);
        // mapRect gives the bounding box of the mapped window, so under a rotation the crop
        // becomes the box around it.
        inverse.mapRect(mTempClipFrame, mClipWin.getFrame());
        // intersect returns false and leaves the rectangle as it was when there is no overlap;
        // that case, or a zero-area overlap, restores the backed-up crop and rotation.
        if (mTempClipFrame.intersect(mFrame) && !mTempClipFrame.isEmpty()) {
            mClipFrame.set(mTempClipFrame);
        } else {
            mClipFrame.set(mBackupClipFrame);
            mRotate = mTargetRotate = mBackupClipRotate;
        }
        isDrawClip = false;
        mAnchor = null;
        isRequestToBaseFitting = true;
    }

    public void onWindowChanged(float width, float height) {
        // Only a real size change requests refitting; the window always starts at 0,0.
        if (mWindow.width() != width || mWindow.height() != height) {
            mWindow.set(0, 0, width, height);
            isRequestToBaseFitting = true;
        }
    }

    /**
     * Fits the crop (or the whole frame while clipping), turned by the rotation, centred in the
     * window.
     */
    private void homing() {
        RectF fit = isDrawClip ? mFrame : mClipFrame;
        // With nothing to fit, the matrix keeps its old value and the request stays pending for
        // the next fit.
        if (fit.isEmpty() || mWindow.isEmpty()) {
            return;
        }
        RectF turned = new RectF();
        MATRIX.setRotate(mRotate, fit.centerX(), fit.centerY());
        MATRIX.mapRect(turned, fit);
        // The smaller ratio makes the rotated box fit both ways, e.g. a 2000x1000 crop turned 90
        // degrees is 1000x2000 and in a 1080x1920 window gets min(1.08, 0.96) = 0.96.
        float scale = Math.min(mWindow.width() / turned.width(), mWindow.height() / turned.height());
        MATRIX.postScale(scale, scale, fit.centerX(), fit.centerY());
        MATRIX.postTranslate(mWindow.centerX() - fit.centerX(), mWindow.centerY() - fit.centerY());
        isInitialHoming = true;
        isRequestToBaseFitting = false;
    }

    /**
     * Fits again when asked to, so touches and saves map through the current window even before
     * the first draw.
     */
    private void fit() {
        if (isRequestToBaseFitting) {
            homing();
        }
    }

    /**
     * Draws the image with its strokes into the window. Returns true while a rotation is still
     * turning and another frame is wanted.
     */
    public boolean onDraw(Canvas canvas, Path pen, IMGMode penMode, int penColor, float penWidth) {
        if (mImage == null) {
            return false;
        }
        if (mRotate != mTargetRotate) {
            float d = mTargetRotate - mRotate;
            // Jumps when animation is cancelled or the gap is within one step, so from 0 to 90 it
            // shows 10, 20 ... 80, then 90, and only the frame after that returns false.
            mRotate = isAnimCanceled || Math.abs(d) <= ROTATE_STEP ? mTargetRotate : mRotate + Math.signum(d) * ROTATE_STEP;
            isSteady = false;
            isRequestToBaseFitting = true;
        } else {
            isSteady = true;
        }
        fit();
        canvas.save();
        canvas.concat(MATRIX);
        // Content is cut to the crop, or to the whole frame while clipping so the area outside the
        // window stays visible under the shade.
        canvas.clipRect(isDrawClip ? mFrame : mClipFrame);
        onDrawContent(canvas, true, pen, penMode, penColor, penWidth);
        canvas.restore();
        if (isDrawClip) {
            RectF win = mClipWin.getFrame();
            mShade.reset();
            mShade.addRect(mWindow, Path.Direction.CW);
            mShade.addRect(win, Path.Direction.CW);
            // mWindow contains the crop window, and with even-odd fill only the part outside the
            // crop window is shaded.
            canvas.drawPath(mShade, mShadePaint);
            mClipWin.onDraw(canvas);
        }
        return !isSteady;
    }

    /**
     * Image (if asked), mosaic and doodles in image coordinates; pen is the stroke being drawn.
     */
    private void onDrawContent(Canvas canvas, boolean withImage, Path pen, IMGMode penMode, int penColor, float penWidth) {
        if (withImage) {
            canvas.drawBitmap(mImage, null, mFrame, null);
        }
        boolean penMosaic = pen != null && penMode == IMGMode.MOSAIC;
        // The mosaic layer is built only when there is a mosaic stroke, saved or in progress.
        if (!mMosaics.isEmpty() || penMosaic) {
            if (mMosaicImage == null) {
                mMosaicImage = Bitmap.createScaledBitmap(mImage, Math.max(1, mImage.getWidth() / MOSAIC_CELL),
                        Math.max(1, mImage.getHeight() / MOSAIC_CELL), false);
            }
            // Strokes go into a separate layer so SRC_IN masks against them alone, not against the
            // bitmap below; restoring the layer composites the result back.
            int layer = canvas.saveLayer(mFrame, null);
            mPaint.setColor(Color.BLACK);
            for (IMGPath path : mMosaics) {
                path.onDrawMosaic(canvas, mPaint);
            }
            if (penMosaic) {
                new IMGPath(pen, Color.BLACK, penWidth).onDrawMosaic(canvas, mPaint);
            }
            // The shrunk copy stretched back over mFrame: a 1920x1080 bitmap becomes 40x22, so
            // each block is about 48 px.
            canvas.drawBitmap(mMosaicImage, null, mFrame, mMosaicPaint);
            canvas.restoreToCount(layer);
        }
        for (IMGPath path : mDoodles) {
            path.onDrawDoodle(canvas, mPaint);
        }
        if (pen != null && penMode == IMGMode.DOODLE) {
            new IMGPath(pen, penColor, penWidth).onDrawDoodle(canvas, mPaint);
        }
    }

    /**
     * Renders the edits into a new bitmap at the image's own resolution. With the image: the crop,
     * turned by the rotation. Without: a transparent mask over the whole frame, to be laid over
     * the page later. stickerMatrices map each sticker's coordinates into the view.
     */
    public Bitmap save(boolean withImage, List<Matrix> stickerMatrices) {
        if (mImage == null) {
            return null;
        }
        fit();
        RectF part = withImage ? mClipFrame : mFrame;
        Matrix toOut = new Matrix();
        // Rotation applies only when saving with the image; the mask keeps image orientation. The
        // rotated part's bounding box, moved to the origin, sets the bitmap size, e.g. a 100x50
        // crop at 90 degrees saves as 50x100.
        toOut.setRotate(withImage ? mRotate : 0f, part.centerX(), part.centerY());
        RectF out = new RectF();
        toOut.mapRect(out, part);
        toOut.postTranslate(-out.left, -out.top);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(out.width())), Math.max(1, Math.round(out.height())),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.concat(toOut);
        canvas.clipRect(part);
        onDrawContent(canvas, withImage, null, null, 0, 0);
        Matrix viewToImage = new Matrix();
        MATRIX.invert(viewToImage);
        // Each sticker goes through its own matrix into view coordinates, then the inverse MATRIX
        // into image coordinates, then toOut; entries beyond the shorter list are skipped.
        for (int i = 0; i < mBackStickers.size() && i < stickerMatrices.size(); i++) {
            canvas.save();
            canvas.concat(viewToImage);
            canvas.concat(stickerMatrices.get(i));
            mBackStickers.get(i).onSticker(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * Maps a view point into image coordinates.
     */
    public float[] toImagePoint(float x, float y) {
        fit();
        Matrix inverse = new Matrix();
        MATRIX.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    /**
     * View pixels per image pixel.
     */
    public float getScale() {
        fit();
        // mapRadius(1) is the matrix's uniform scale; rotation leaves it unchanged.
        return MATRIX.mapRadius(1f);
    }

    /**
     * Touch in clip mode: down picks an anchor, move drags it within the shown image.
     */
    public void onClipTouch(boolean down, float x, float y, float dx, float dy) {
        if (down) {
            mAnchor = mClipWin.getAnchor(x, y);
        } else if (mAnchor != null) {
            RectF bounds = new RectF();
            // The window may be dragged within the box of the whole image as shown, not only the
            // crop.
            MATRIX.mapRect(bounds, mFrame);
            mClipWin.onScroll(mAnchor, dx, dy, bounds);
        }
    }

    /**
     * MOSAIC strokes go to mMosaics; every other mode, NONE and CLIP included, goes to mDoodles.
     */
    public void addPath(IMGPath path, IMGMode mode) {
        (mode == IMGMode.MOSAIC ? mMosaics : mDoodles).add(path);
    }

    public void undoDoodle() {
        if (!mDoodles.isEmpty()) {
            // Removes the most recent stroke; empty lists are left alone.
            mDoodles.remove(mDoodles.size() - 1);
        }
    }

    public void undoMosaic() {
        if (!mMosaics.isEmpty()) {
            mMosaics.remove(mMosaics.size() - 1);
        }
    }

    public RectF getFrame() {
        return mFrame;
    }

    public void setFrame(RectF frame) {
        // Keeps the caller's rectangle itself, so later changes to it change the frame.
        mFrame = frame;
    }

    public RectF getClipFrame() {
        return mClipFrame;
    }

    public void setClipFrame(RectF clipFrame) {
        mClipFrame = clipFrame;
        isRequestToBaseFitting = true;
    }

    public RectF getTempClipFrame() {
        return mTempClipFrame;
    }

    public void setTempClipFrame(RectF tempClipFrame) {
        mTempClipFrame = tempClipFrame;
    }

    public RectF getBackupClipFrame() {
        return mBackupClipFrame;
    }

    public void setBackupClipFrame(RectF backupClipFrame) {
        mBackupClipFrame = backupClipFrame;
    }

    public float getBackupClipRotate() {
        return mBackupClipRotate;
    }

    public void setBackupClipRotate(float backupClipRotate) {
        mBackupClipRotate = backupClipRotate;
    }

    public float getRotate() {
        return mRotate;
    }

    public void setRotate(float rotate) {
        mRotate = rotate;
        isRequestToBaseFitting = true;
    }

    public float getTargetRotate() {
        return mTargetRotate;
    }

    public void setTargetRotate(float targetRotate) {
        mTargetRotate = targetRotate;
    }

    public boolean isRequestToBaseFitting() {
        return isRequestToBaseFitting;
    }

    public void setRequestToBaseFitting(boolean requestToBaseFitting) {
        isRequestToBaseFitting = requestToBaseFitting;
    }

    public boolean isAnimCanceled() {
        return isAnimCanceled;
    }

    public void setAnimCanceled(boolean animCanceled) {
        isAnimCanceled = animCanceled;
    }

    public IMGClip.Anchor getAnchor() {
        return mAnchor;
    }

    public void setAnchor(IMGClip.Anchor anchor) {
        mAnchor = anchor;
    }

    public boolean isSteady() {
        return isSteady;
    }

    public void setSteady(boolean steady) {
        isSteady = steady;
    }

    public Path getShade() {
        return mShade;
    }

    public void setShade(Path shade) {
        mShade = shade;
        mShade.setFillType(Path.FillType.EVEN_ODD);
    }

    public IMGClipWindow getClipWin() {
        return mClipWin;
    }

    public void setClipWin(IMGClipWindow clipWin) {
        mClipWin = clipWin;
    }

    public boolean isDrawClip() {
        return isDrawClip;
    }

    /**
     * The mode follows: a drawn clip is CLIP mode, and leaving it from a restored status just
     * closes the window.
     */
    public void setDrawClip(boolean drawClip) {
        isDrawClip = drawClip;
        // E.g. false while in CLIP gives NONE without doClip, so the window is dropped without
        // touching the crop; false in another mode keeps that mode.
        mMode = drawClip ? IMGMode.CLIP : (mMode == IMGMode.CLIP ? IMGMode.NONE : mMode);
        isRequestToBaseFitting = true;
    }

    public RectF getWindow() {
        return mWindow;
    }

    public void setWindow(RectF window) {
        mWindow = window;
        isRequestToBaseFitting = true;
    }

    public boolean isInitialHoming() {
        return isInitialHoming;
    }

    public void setInitialHoming(boolean initialHoming) {
        isInitialHoming = initialHoming;
    }

    public List<IMGSticker> getBackStickers() {
        return mBackStickers;
    }

    public void setBackStickers(List<IMGSticker> backStickers) {
        mBackStickers = backStickers;
    }

    public List<IMGPath> getDoodles() {
        return mDoodles;
    }

    public void setDoodles(List<IMGPath> doodles) {
        mDoodles = doodles;
    }

    public List<IMGPath> getMosaics() {
        return mMosaics;
    }

    public void setMosaics(List<IMGPath> mosaics) {
        mMosaics = mosaics;
    }

    public Matrix getMATRIX() {
        return MATRIX;
    }
}
