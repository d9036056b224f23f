/*
 * Draws one signature image, decoded from a file picked by line thickness, and tracks where it
 * sits on a photo. Its placement is kept in image units relative to the displayed photo's top-left
 * corner. realRectF is the committed rectangle and moveRectF is the working copy during a gesture.
 * The owning view calls movePrepare or adjustPrepare on touch down, movePoint or adjustPoint on
 * each move, and the matching End method on release. refresh runs on every draw: it maps the
 * active rectangle to screen pixels and stores it as the bounds that draw and touchCheck use.
 */
package com.obmeren.base.view.photoview.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.utils.BitmapUtils;

public class StickerDrawable extends Drawable {

  private Paint mPaint;

  private boolean moving = false;

  //bitmap
  private Bitmap mShowBitmap;

  //当前显示的realRect
  private RectF realRectF;

  /**
   * Screen pixels per image unit, set by refresh. The move and adjust methods divide finger deltas
   * by it, so refresh must run first; otherwise the float division by zero gives infinite or NaN
   * deltas.
   */
  private float mScale;

  /**
   * The displayed photo rectangle from the last refresh, and null until then. movePoint uses its
   * width and height as the drag limits.
   */
  private RectF borderRectF;

  //显示的Rect
  private RectF showRectF;

  //moveRectF
  private RectF moveRectF;

  private float mDownX, mDownY;

  private String mSignPath;//当前的签名url

  private LocalSignEntity mLocalSignEntity;//签名实体

  public final static int INIT_THICK = 5;

  private int seekBarValue = INIT_THICK;

  public StickerDrawable(LocalSignEntity localSignEntity) {
    this.mLocalSignEntity = localSignEntity;
    mPaint = new Paint();
    mPaint.setAntiAlias(true);

    // BitmapFactory.decodeFile returns null when the file cannot be decoded, and draw then draws
    // nothing.
    mShowBitmap = BitmapFactory.decodeFile(localSignEntity.getSignUrl(INIT_THICK));
    mSignPath = localSignEntity.getSignUrl(INIT_THICK);
  }

  public String getSignPath() {
    return mSignPath;
  }

  public Bitmap getShowBitmap() {

    return mShowBitmap;
  }

  /**
   * Stores rectF itself as the committed rectangle in image units. It also sets that rectangle
   * directly as bounds, which last only until the first refresh converts it to screen pixels.
   */
  public void initBounds(RectF rectF) {
    this.realRectF = rectF;
    setBounds(realRectF);
  }

  public int getSeekBarValue() {
    return seekBarValue;
  }

  public void setSeekBarValue(int seekBarValue) {
    this.seekBarValue = seekBarValue;
    // The old bitmap goes to BitmapUtils.destroyBitmap before the new thickness is decoded. The
    // path is updated too, so getSignPath names the file that is now shown.
    BitmapUtils.destroyBitmap(mShowBitmap);
    mSignPath = mLocalSignEntity.getSignUrl(seekBarValue);
    mShowBitmap = BitmapFactory.decodeFile(mLocalSignEntity.getSignUrl(seekBarValue));
  }

  public void adjustPrepare(float x, float y) {
    mDownX = x;
    mDownY = y;
    moveRectF = new RectF(realRectF);
  }

  /**
   * Resizes about the centre. A horizontal drag pushes both sides out by fx, while a vertical drag
   * moves top and bottom toward each other. With mScale 2 and a drag of (+20, +10) pixels, fx is
   * 10 and fy is 5, so the width grows by 20 units and the height shrinks by 10. Each call starts
   * again from realRectF, so the deltas are measured from the touch-down point and do not pile up.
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
   * Shifts a copy of realRectF by the drag in image units, checking each axis on its own. An axis
   * that would leave the allowed range keeps its last accepted position. The sticker may hang past
   * the border by less than half its size: with width 100 and border width 400, left must stay
   * above -50 and right below 450.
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
   * Maps image units to screen pixels as border origin plus value times scale. During a gesture it
   * shows the moveRectF preview, otherwise realRectF. For a border left of 30, scale 2 and left
   * 10, the screen left is 50.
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

  /**
   * The casts truncate toward zero, so the bounds can lose up to a pixel against the float
   * rectangle.
   */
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

  /**
   * Both setBounds overrides keep showRectF equal to the Drawable bounds, because draw and
   * touchCheck read showRectF and not getBounds.
   */
  @Override
  public void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    showRectF = new RectF(left, top, right, bottom);
  }

  @Override
  public void draw(Canvas canvas) {
    if (mShowBitmap == null || mShowBitmap.isRecycled()) {
      return;
    }
    canvas.drawBitmap(mShowBitmap, null, showRectF, mPaint);
  }

  @Override
  public int getIntrinsicWidth() {
    return mShowBitmap.getWidth();
  }

  @Override
  public int getIntrinsicHeight() {
    return mShowBitmap.getHeight();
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
   * Clears the paint and all rectangles, so touchCheck returns false afterwards. draw returns
   * early because the bitmap is either cleared here or already recycled.
   */
  public void release() {
    mPaint = null;

    if (mShowBitmap != null && !mShowBitmap.isRecycled()) {

      mShowBitmap.isRecycled();
      mShowBitmap = null;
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
    // Straight-line distance truncated to an int; for example (0,0) to (3,4) gives 5.
    float mDeltaPointX = x1 - otherX;
    float mDeltaPointY = y1 - otherY;
    int distance = (int) Math.sqrt(Math.abs(mDeltaPointX * mDeltaPointX + mDeltaPointY *
        mDeltaPointY));
    return distance;
  }

}
