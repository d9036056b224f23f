/*
 * Draws a bitmap stretched into a rectangle and offers the same placement model as
 * StickerDrawable: drag to move and drag to resize, in image units relative to the displayed
 * photo. It holds two bitmaps. The src bitmap is only handed back through getSrcBitmap, and the
 * drawn bitmap can be swapped with setBitmap. The seek bar value is only stored. In
 * StickerPhotoView it serves as the delete and resize icons, whose bounds are set straight in
 * screen pixels through setBounds instead of through refresh.
 */
package com.obmeren.base.view.photoview.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class StickerIconDrawable extends Drawable {

  private Paint mPaint;

  private boolean moving = false;

  //src bitmap
  private Bitmap mSrcBitmap;

  //bitmap
  private Bitmap mBitmap;

  //当前显示的realRect
  private RectF realRectF;

  private float mScale;

  private RectF borderRectF;

  //显示的Rect
  private RectF showRectF;

  //moveRectF
  private RectF moveRectF;

  private float mDownX, mDownY;

  /**
   * Starting value of seekBarValue; nothing in this class reads it beyond the getter.
   */
  public final static int INIT_THICK = 50;

  private int seekBarValue = INIT_THICK;

  /**
   * Both arguments may be the same bitmap, as they are for the icons built in StickerPhotoView.
   */
  public StickerIconDrawable(Bitmap src, Bitmap scale) {
    this.mSrcBitmap = src;
    this.mBitmap = scale;
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
  }

  /**
   * Keeps rectF itself as the committed image-unit rectangle and uses it as bounds until refresh
   * converts it.
   */
  public void initBounds(RectF rectF) {
    this.realRectF = rectF;
    setBounds(realRectF);
  }

  public Bitmap getSrcBitmap() {
    return mSrcBitmap;
  }

  public Bitmap getBitmap() {
    return mBitmap;
  }

  /**
   * Swaps only the drawn bitmap and leaves the bounds unchanged, so a bitmap of another size is
   * stretched into the same rectangle.
   */
  public void setBitmap(Bitmap bitmap) {
    this.mBitmap = bitmap;
  }

  public int getSeekBarValue() {
    return seekBarValue;
  }

  public void setSeekBarValue(int seekBarValue) {
    this.seekBarValue = seekBarValue;
  }

  public void adjustPrepare(float x, float y) {
    mDownX = x;
    mDownY = y;
    moveRectF = new RectF(realRectF);
  }

  /**
   * Symmetric resize: a drag of d screen pixels to the right widens each side by d / mScale, and a
   * drag downward narrows the height by the same amount at each edge.
   */
  public void adjustPoint(float moveX, float moveY) {
    moving = true;
    float fx = (moveX - mDownX) / mScale;
    float fy = (moveY - mDownY) / mScale;
    moveRectF.left = realRectF.left - fx;
    moveRectF.top = realRectF.top + fy;
    moveRectF.right = realRectF.right + fx;
    moveRectF.bottom = realRectF.bottom - fy;
  }

  /**
   * Commits the preview by copying it, so the next gesture starts from the new size.
   */
  public void adjustEnd() {
    moving = false;
    realRectF = new RectF(moveRectF);
  }

  public void movePrepare(float x, float y) {
    mDownX = x;
    mDownY = y;
    moveRectF = new RectF(realRectF);
  }


  /**
   * Moves with the finger, accepting each axis only while less than half the rectangle lies
   * outside the border. For example, height 60 with border height 300 allows a top above -30 and a
   * bottom below 330.
   */
  public void movePoint(float moveX, float moveY) {
    moving = true;
    float fx = (moveX - mDownX) / mScale;
    float fy = (moveY - mDownY) / mScale;
    float left = realRectF.left + fx;
    float top = realRectF.top + fy;
    float right = realRectF.right + fx;
    float bottom = realRectF.bottom + fy;
    if (left > -moveRectF.width() / 2 && right < borderRectF.width() + moveRectF.width() / 2) {
      moveRectF.left = left;
      moveRectF.right = right;
    }
    if (top > -moveRectF.height() / 2 && bottom < borderRectF.height() + moveRectF.height() / 2) {
      moveRectF.bottom = bottom;
      moveRectF.top = top;
    }
  }

  /**
   * Commits the moved rectangle as a copy, so the preview can be rebuilt on the next touch down.
   */
  public void moveEnd() {
    moving = false;
    realRectF = new RectF(moveRectF);
  }

  public RectF getRealRectF() {
    return realRectF;
  }

  public RectF getShowRectF() {
    return showRectF;
  }

  public RectF getBorderRectF() {
    return borderRectF;
  }

  /**
   * borderRect must not be null. The scale stored here is the divisor used by later move and
   * adjust calls.
   */
  public void refresh(float scale, RectF borderRect) {
    this.borderRectF = borderRect;
    this.mScale = scale;
    RectF rect;
    if (moving) {
      rect = new RectF(
          borderRect.left + moveRectF.left * scale,
          borderRect.top + moveRectF.top * scale,
          borderRect.left + moveRectF.right * scale,
          borderRect.top + moveRectF.bottom * scale
      );
    } else {
      rect = new RectF(
          borderRect.left + realRectF.left * scale,
          borderRect.top + realRectF.top * scale,
          borderRect.left + realRectF.right * scale,
          borderRect.top + realRectF.bottom * scale
      );
    }
    setBounds(rect);
  }

  public void setBounds(RectF rect) {
    setBounds((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom);
  }

  //判断是否 点击在 bitmap中
  public boolean touchCheck(float x, float y) {
    if (showRectF == null) {
      return false;
    }
    return showRectF.contains(x, y);
  }

  @Override
  public void setBounds(Rect bounds) {
    super.setBounds(bounds);
    showRectF = new RectF(bounds);
  }

  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    showRectF = new RectF(left, top, right, bottom);
  }

  @Override
  public void draw(Canvas canvas) {
    // The null source rectangle stretches the whole bitmap into showRectF, so the bitmap takes the
    // aspect ratio of the bounds.
    canvas.drawBitmap(mBitmap, null, showRectF, mPaint);
  }

  @Override
  public int getIntrinsicWidth() {
    // Reports the drawn bitmap's size, not the source bitmap's.
    return mBitmap.getWidth();
  }

  @Override
  public int getIntrinsicHeight() {
    return mBitmap.getHeight();
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) {
    mPaint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    mPaint.setColorFilter(cf);
  }

  /**
   * Clears the drawn bitmap field if it is not yet recycled, and leaves the source bitmap field
   * set.
   */
  public void release() {
    mPaint = null;

    if (mBitmap != null && !mBitmap.isRecycled()) {
      mBitmap.isRecycled();
      mBitmap = null;
    }
    realRectF = null;
    moveRectF = null;
    borderRectF = null;
    showRectF = null;
  }

  /**
   * 返回两点之间的距离
   */
  private int distance(float x1, float y1, float otherX, float otherY) {
    // Euclidean distance truncated to an int, e.g. (1,1) to (4,5) gives 5.
    float mDeltaPointX = x1 - otherX;
    float mDeltaPointY = y1 - otherY;
    int distance = (int) Math.sqrt(Math.abs(mDeltaPointX * mDeltaPointX + mDeltaPointY *
        mDeltaPointY));
    return distance;
  }

}
