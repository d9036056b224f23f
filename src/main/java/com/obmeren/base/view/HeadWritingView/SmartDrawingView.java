/*
 * Finger-drawing view: touches become smoothed paths that are painted straight into an off-screen
 * bitmap, and onDraw copies that bitmap to the screen. On each ACTION_DOWN, onTouchEvent picks the
 * path object for the current colour. touch_start, touch_move and touch_up then extend that path
 * and repaint it into the bitmap through drawPath, using the colour paint or the eraser paint
 * depending on the mode. onMeasure must have created the bitmap and its canvas before the first
 * touch. clear() empties the paths and swaps in a blank bitmap, and hasDraw records whether a
 * stroke has been seen since.
 */
package com.obmeren.base.view.HeadWritingView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public class SmartDrawingView extends View {
    //设置颜色
    public static final int COLOR_BLUE = 0xFF356BDB;
    public static final int COLOR_BLACK = 0xFF000000;
    public static final int COLOR_RED = 0xFFD0021B;
    /**
     * Paint used for pen strokes; it is set only to one of the three colour paints below, black at
     * first and then whatever setPaintColor picks.
     */
    private Paint mPaint;
    //画笔
    private Paint mPaintRed;
    private Paint mPaintBlue;
    private Paint mPaintBlack;
    private Paint mEraserPaint;

    private Path mPath;
    //画布
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Last accepted touch point; touch_move measures the tolerance from here and uses it as the
     * curve's control point.
     */
    private float mX, mY;
    /**
     * A move is ignored when it is shorter than this many pixels on both axes, which thins out the
     * points added to the path.
     */
    private static  final float TOUCH_TOLERANCE = 4;
    private int width, height;//控件的宽和高
    private Context mContext;
    private DrawListener mDrawListener;
    private int mColor = COLOR_BLACK;

    private int SCREEN_W;
    private int SCREEN_H;
    /**
     * Mode values for setMode; with any other value, touches still build the path but nothing is
     * painted into the bitmap.
     */
    private int Pen = 0x01;//画笔
    private int Eraser = 0x02;//橡皮擦
    private int mMode = Pen;//默认画笔

    /**
     * One path per colour. ACTION_DOWN points mPath at the one matching mColor and touch_start
     * resets it, so each path holds only the stroke in progress, while finished strokes survive in
     * mBitmap.
     */
    private Path mPathBlue = new Path();
    private Path mPathBlack = new Path();
    private Path mPathRed = new Path();
    /**
     * Set in onDraw once the current path is non-empty, and cleared only by clear().
     */
    private boolean hasDraw = false;//是否绘制过

    public SmartDrawingView(Context context) {
        this(context, null);
    }

    public SmartDrawingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SmartDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setScreenWH();
        initPaint();
    }

    private void setScreenWH() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        SCREEN_W = w;
        SCREEN_H = h;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    private void initPaint() {
        mPaintBlue = new Paint();
        mPaintBlue.setColor(COLOR_BLUE);
        mPaintBlue.setAntiAlias(true);
        mPaintBlue.setDither(true);
        mPaintBlue.setStrokeMiter(180);
        mPaintBlue.setStyle(Paint.Style.STROKE);
        mPaintBlue.setStrokeJoin(Paint.Join.ROUND);
        mPaintBlue.setStrokeCap(Paint.Cap.ROUND);
        mPaintBlue.setStrokeWidth(20);

        mPaintBlack = new Paint();
        mPaintBlack.setColor(COLOR_BLACK);
        mPaintBlack.setAntiAlias(true);
        mPaintBlack.setDither(true);
        mPaintBlack.setStrokeMiter(180);
        mPaintBlack.setStyle(Paint.Style.STROKE);
        mPaintBlack.setStrokeJoin(Paint.Join.ROUND);
        mPaintBlack.setStrokeCap(Paint.Cap.ROUND);
        mPaintBlack.setStrokeWidth(20);

        mPaintRed = new Paint();
        mPaintRed.setColor(COLOR_RED);
        mPaintRed.setAntiAlias(true);
        mPaintRed.setDither(true);
        mPaintRed.setStrokeMiter(180);
        mPaintRed.setStyle(Paint.Style.STROKE);
        mPaintRed.setStrokeJoin(Paint.Join.ROUND);
        mPaintRed.setStrokeCap(Paint.Cap.ROUND);
        mPaintRed.setStrokeWidth(20);

        mPaint = mPaintBlack;

        mEraserPaint = new Paint();
        // Alpha 0 with DST_IN multiplies the destination by the source alpha, so every bitmap
        // pixel under the stroke becomes transparent, which is how erasing works.
        mEraserPaint.setAlpha(0);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mEraserPaint.setAntiAlias(true);
        mEraserPaint.setDither(true);
        mEraserPaint.setStyle(Paint.Style.STROKE);
        mEraserPaint.setStrokeJoin(Paint.Join.ROUND);
        mEraserPaint.setStrokeWidth(30);
        mPath = new Path();
    }

    /**
     * 注册回调接口
     */
    public void setDrawListener(DrawListener mDrawListener) {
        this.mDrawListener = mDrawListener;
    }


    public boolean isHasDraw() {
        return hasDraw;
    }

    /**
     * 获取绘制图
     */
    public Bitmap getDrawBitmap() {
        return mBitmap;
    }

    public Path getPath() {
        return mPath;
    }

    /**
     * 设置画笔颜色
     */
    public void setPaintColor(int Color) {
        // A colour other than the three constants is stored but leaves mPaint unchanged, and on
        // the next touch mPath keeps whichever path it last held.
        mColor = Color;
        switch (mColor) {
            case COLOR_BLACK:
                mPaint = mPaintBlack;
                break;

            case COLOR_BLUE:
                mPaint = mPaintBlue;
                break;

            case COLOR_RED:
                mPaint = mPaintRed;
                break;

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // A zero-sized measure would make createBitmap throw, so the old bitmap is kept in that
        // case. A nonzero measure of a new size replaces it, copying anything drawn before.
        if (width != 0 && height != 0
                && (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height)) {
            Bitmap oldBitmap = mBitmap;
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mCanvas = new Canvas(mBitmap);
            if (oldBitmap != null) {
                mCanvas.drawBitmap(oldBitmap, 0, 0, null);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            // Strokes are already painted into mBitmap, so this only copies the bitmap onto the
            // screen.
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        }
        if (null != mDrawListener) {
            // The listener gets the current stroke's path on every redraw, in whatever coordinates
            // drawPath last left it.
            mDrawListener.draw(mPath);
        }
        if (!mPath.isEmpty()) {
            hasDraw = true;
        }
        super.onDraw(canvas);
    }

    private void touch_start(float x, float y) {
        // Resetting here makes each stroke start fresh, even though the same per-colour path
        // object is reused.
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
        if (mMode == Pen) {
            drawPath(mCanvas, mPath, mPaint);
        }
        if (mMode == Eraser) {
            drawPath(mCanvas, mPath, mEraserPaint);
        }
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        // Example: from the last point (10,10), a move to (12,13) is skipped because both
        // differences are under 4, and mX, mY stay put. A move to (15,11) passes on dx = 5 and
        // adds a curve with control (10,10) ending at the midpoint (12.5,10.5).
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
            if (mMode == Pen) {
                // The whole path so far is repainted on each accepted move, not just the new
                // segment.
                drawPath(mCanvas, mPath, mPaint);
            }
            if (mMode == Eraser) {
                drawPath(mCanvas, mPath, mEraserPaint);
            }
        }
    }

    private void touch_up() {
        // Finishes with a straight segment to the last accepted point, because the curves stop at
        // midpoints.
        mPath.lineTo(mX, mY);
        if (mMode == Pen) {
            drawPath(mCanvas, mPath, mPaint);
        }
        if (mMode == Eraser) {
            drawPath(mCanvas, mPath, mEraserPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The path is chosen only on ACTION_DOWN, so the stroke in progress keeps its path
                // object until the finger lifts.
                switch (mColor) {
                    case COLOR_BLACK:
                        mPath = mPathBlack;
                        break;

                    case COLOR_BLUE:
                        mPath = mPathBlue;
                        break;

                    case COLOR_RED:
                        mPath = mPathRed;
                        break;

                }
                touch_start(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                invalidate();
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view for the rest of the gesture.
        return true;
    }

    public void clear() {
        mPathRed.rewind();
        mPathBlack.rewind();
        mPathBlue.rewind();
        // Uses the size recorded by the last onMeasure; the old bitmap is dropped rather than
        // copied, which empties the drawing.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        mCanvas = new Canvas(mBitmap);
        hasDraw = false;
        postInvalidate();
    }

    public interface DrawListener {
        public void draw(Path path);
    }

    /**
     * Draws in untransformed coordinates by concatenating the inverse of the canvas matrix and
     * mapping the path by the matrix itself. The stroke width and miter are multiplied by the
     * length a unit x-vector has under that matrix.
     */
    void drawPath(Canvas canvas, Path path, Paint originalPaint) {
        canvas.save();
        // remember the whole canvas was possibly transformed from the initial state
        // calculate a correction matrix
        Matrix correctionMatrix = canvas.getMatrix();
        Matrix inverseMatrix = new Matrix();
        correctionMatrix.invert(inverseMatrix);
        // apply the correction
        canvas.concat(inverseMatrix);

        // The path passed in is transformed in place, so the caller's path keeps the mapped
        // coordinates afterwards.
        path.transform(correctionMatrix);
        // get correct line segment
        float[] pts = {0, 0, 1, 0};
        correctionMatrix.mapPoints(pts);
        // Example: with a uniform scale of 2, (0,0)-(1,0) maps to (0,0)-(2,0), lineW is 2 and a 20
        // px stroke becomes 40 px. With the identity matrix of a new bitmap canvas, lineW is 1 and
        // nothing changes.
        float lineW = (float) Math.sqrt(Math.pow((pts[0] - pts[2]), 2) + Math.pow((pts[1] - pts[3]), 2));

        // The scaled values go on a copy, so the shared colour paints keep their own width and
        // miter.
        Paint newPaint = new Paint();
        newPaint.set(originalPaint);

        float strokeWidth = originalPaint.getStrokeWidth();
        float miter = originalPaint.getStrokeMiter();
        newPaint.setStrokeMiter(lineW * miter);
        newPaint.setStrokeWidth(lineW * strokeWidth);

        canvas.drawPath(path, newPaint);
        // Matches the save() above and drops the inverse matrix from the canvas.
        canvas.restore();
    }
}
