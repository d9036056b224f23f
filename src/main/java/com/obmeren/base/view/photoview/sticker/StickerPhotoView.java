/*
 * Lays movable, resizable signature stickers over a zoomable photo. dispatchTouchEvent decides on
 * touch down whether the finger hit the delete icon, the resize icon or a sticker, then sends
 * later moves to the selected sticker. It tells the base view through setCanOperate whether to run
 * its own gestures. onDraw places every sticker against the current display rectangle and scale,
 * then frames the selected one and puts the two icons at its top corners, saving their hit
 * rectangles for the next touch. List order is stacking order: index 0 is drawn last and
 * hit-tested first.
 */
package com.obmeren.base.view.photoview.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obmeren.base.R;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class StickerPhotoView extends PhotoView {

  private Paint mPaint;
  private Paint mBorderPaint;
  private RectF mInitRect;

  private StickerIconDrawable mDelStickerDrawable;
  private StickerIconDrawable mAdjustStickerDrawable;
  /**
   * Half the side of each icon's square, in screen pixels.
   */
  private int iconWidth = 35;
  private int strokeWidth = 5;
  /**
   * Half the on-screen width of a new sticker. addSign divides it by the zoom, so a new sticker
   * has the same pixel size at any scale.
   */
  private int imgWidth = Utils.dip2px(60);
  private RectF delRect;
  private RectF adjustRect;

  private List<StickerDrawable> mStickerList;
  private StickerDrawable mStickerDrawable;

  /**
   * View coordinates of the last touch down and the last move.
   */
  float downX = 0, downY = 0, moveX, moveY;

  /**
   * Set on touch down when the resize icon is hit; it makes the moves of that gesture call
   * adjustPoint instead of movePoint.
   */
  private boolean isAdjust;

  private StickerSelectListener mStickerSelectListener;

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Stays true unless a sticker takes the gesture; true lets the base view pan and zoom.
    boolean result = true;
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        isAdjust = false;
        //判断是否点击在删除按钮区域
        if (delRect != null && delRect.contains(downX, downY)) {
          // The icon rectangles come from the last draw, which framed the selected sticker. The
          // listener hears of the deselection after the sticker has been released, and the
          // selection is cleared so later moves do nothing.
          mStickerList.remove(mStickerDrawable);
          if (mStickerDrawable != null) {
            mStickerDrawable.release();
          }
          if (mStickerSelectListener != null) {
            mStickerSelectListener.selectSticker(false, mStickerDrawable);
          }
          mStickerDrawable = null;
        } else if (adjustRect != null && adjustRect.contains(downX, downY)) {
          // A hit on the resize icon starts a resize of the selected sticker from this point.
          isAdjust = true;
          if (mStickerDrawable != null) {
            mStickerDrawable.adjustPrepare(downX, downY);
          }
        } else {
          //判断是否点击在签名内
          int i = 0;
          // Scans from the top of the stack. Each sticker that misses clears the selection and
          // reports false before the next one is tested. A hit selects that sticker, moves it to
          // index 0 so it draws on top, and claims the gesture. An empty list leaves the selection
          // as it was.
          for (; i < mStickerList.size(); i++) {
            StickerDrawable sticker = mStickerList.get(i);
            if (sticker.touchCheck(downX, downY)) {
              mStickerDrawable = sticker;
              if (mStickerSelectListener != null) {
                mStickerSelectListener.selectSticker(true, mStickerDrawable);
              }
              mStickerDrawable.movePrepare(downX, downY);
              mStickerList.remove(mStickerDrawable);
              mStickerList.add(0, mStickerDrawable);
              result = false;
              break;
            }
            if (mStickerSelectListener != null) {
              mStickerSelectListener.selectSticker(false, mStickerDrawable);
            }
            mStickerDrawable = null;
          }
        }
        invalidate();
        break;
      case MotionEvent.ACTION_MOVE:
        moveX = event.getX();
        moveY = event.getY();
        if (!isAdjust) {
          if (mStickerDrawable == null) {
            break;
          }
          mStickerDrawable.movePoint(moveX, moveY);
          invalidate();
          result = false;
        } else {
          if (mStickerDrawable == null) {
            break;
          }
          mStickerDrawable.adjustPoint(moveX, moveY);
          invalidate();
          result = false;
        }
        break;
      case MotionEvent.ACTION_UP:
        // Both end methods are called because either gesture may have run; each one copies the
        // preview into the committed rectangle.
        if (mStickerDrawable != null) {
          mStickerDrawable.moveEnd();
          mStickerDrawable.adjustEnd();
        }
        break;
    }
    if (result) {
      setCanOperate(true);
    } else {
      setCanOperate(false);
    }
    // The event always reaches the base view; only setCanOperate decides whether the base view
    // acts on it.
    return super.dispatchTouchEvent(event);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    float scale = getScale();
    RectF rectF = getDisplayRect();
    // The first non-null display rectangle is saved, and addSign uses its size to pick positions.
    // A sign can therefore only be added after a draw with a loaded image.
    if (rectF != null && mInitRect == null) {
      mInitRect = new RectF(rectF);
    }
    // Drawn from the end, so index 0 ends up on top, matching the hit-test order.
    for (int i = mStickerList.size() - 1; i >= 0; i--) {
      StickerDrawable sticker = mStickerList.get(i);
      sticker.refresh(scale, rectF);
      sticker.draw(canvas);
    }

    //绘制边框和删除、编辑按钮
    PointF pLt, pRt, pRb, pLb;
    // Integer division: strokeWidth 5 gives 2, which pushes the frame just outside the sticker.
    int margin = strokeWidth / 2;
    if (mStickerDrawable != null) {
      Rect r = mStickerDrawable.getBounds();
      pLt = new PointF(r.left - margin, r.top - margin);
      pRt = new PointF(r.right + margin, r.top - margin);
      pRb = new PointF(r.right + margin, r.bottom + margin);
      pLb = new PointF(r.left - margin, r.bottom + margin);
      canvas.drawLine(pLt.x, pLt.y, pRt.x, pRt.y, mBorderPaint);
      canvas.drawLine(pRt.x, pRt.y, pRb.x, pRb.y, mBorderPaint);
      // The bottom edge reaches half a stroke past each end, covering the corners where the
      // vertical lines stop.
      canvas.drawLine(pRb.x + strokeWidth / 2.0f, pRb.y, pLb.x - strokeWidth / 2.0f, pLb.y, mBorderPaint);
      canvas.drawLine(pLt.x, pLt.y, pLb.x, pLb.y, mBorderPaint);
      // Each icon is a square of side 2 × iconWidth centred on the frame's top-left or top-right
      // corner, so iconWidth 35 gives 70-pixel squares. These rectangles are what the next touch
      // down tests.
      delRect = new RectF(pLt.x - iconWidth, pLt.y - iconWidth, pLt.x + iconWidth,
          pLt.y + iconWidth);
      mDelStickerDrawable.setBounds(delRect);
      mDelStickerDrawable.draw(canvas);
      adjustRect = new RectF(pRt.x - iconWidth, pRt.y - iconWidth, pRt.x + iconWidth,
          pRt.y + iconWidth);
      mAdjustStickerDrawable.setBounds(adjustRect);
      mAdjustStickerDrawable.draw(canvas);
    }
  }

  /**
   * Releases every sticker and both icons, and drops the paints, the listener and the hit
   * rectangles.
   */
  public void relaseSticker() {
    if (mStickerList != null && mStickerList.size() > 0) {
      for (int i = 0; i < mStickerList.size(); i++) {
        StickerDrawable sticker = mStickerList.get(i);
        if (sticker != null) {
          sticker.release();
        }
      }
    }
    mStickerSelectListener = null;
    mBorderPaint = null;
    mPaint = null;
    delRect = null;
    adjustRect = null;
    if (mDelStickerDrawable != null) {
      mDelStickerDrawable.release();
      mDelStickerDrawable = null;
    }
    if (mAdjustStickerDrawable != null) {
      mAdjustStickerDrawable.release();
      mAdjustStickerDrawable = null;
    }
  }

  public void setStickerSelectListener(StickerSelectListener listener) {
    mStickerSelectListener = listener;
  }

  public List<StickerDrawable> getStickerList() {
    return mStickerList;
  }

  public StickerDrawable getStickerDrawable() {
    return mStickerDrawable;
  }

  public StickerPhotoView(Context context) {
    this(context, null);
  }

  public StickerPhotoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StickerPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mStickerList = new ArrayList<StickerDrawable>();
    mPaint = new Paint();
    mPaint.setAntiAlias(true);
    mPaint.setColor(Color.RED);

    mBorderPaint = new Paint();
    mBorderPaint.setColor(0xff25C4A4);
    mBorderPaint.setStrokeWidth(strokeWidth);

    //生成删除按钮
    Bitmap delBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sign_delete);
    mDelStickerDrawable = new StickerIconDrawable(delBitmap, delBitmap);

    //生成编辑按钮
    Bitmap editBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sign_size);
    mAdjustStickerDrawable = new StickerIconDrawable(editBitmap, editBitmap);
  }

  public void addSign(LocalSignEntity localSignEntity) {
    // Adding is blocked once the list holds more than 9, so at most 10 stickers exist; an 11th
    // attempt only shows a toast.
    if (mStickerList != null && mStickerList.size() > 9) {
      ToastUtils.showNormal(getContext().getString(R.string.signatureCountLimit));
      return;
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    // Reads only the source image's width and height without decoding pixels, to get its aspect
    // ratio.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(localSignEntity.getSignSrcUrl(), options);
    float scale = getScale();
    float xScale = (float) Math.random();
    float yScale = (float) Math.random();

    //判断是否放大过， 坐标偏移
    RectF rectF = getDisplayRect();
    float lt = 0, bt = 0;
    // When the photo is zoomed and panned, a negative display edge is the scroll distance, and
    // dividing it by scale turns it into image units. For a left of -300 at scale 2, lt is 150.
    if (rectF.left < 0) {
      lt = -rectF.left / scale;
    }
    if (rectF.top < 0) {
      bt = -rectF.top / scale;
    }
    // A random point in the first display area, in image units and shifted by the scroll; the new
    // sticker is centred on it.
    float x = mInitRect.width() * xScale / scale + lt;
    float y = mInitRect.height() * yScale / scale + bt;

    // Height over width, so the half-height below keeps the source's aspect ratio; a 400x100
    // source gives 0.25.
    float whScale = options.outHeight / (options.outWidth * 1.0f);
    float realWidth = imgWidth / scale;
    float realheight = realWidth * whScale;
    // realWidth and realheight are half-sizes, so after refresh multiplies by scale the sticker is
    // 2 × imgWidth pixels wide on screen.
    RectF rect = new RectF(x - realWidth, y - realheight, x + realWidth, y + realheight);
    StickerDrawable drawable = new StickerDrawable(localSignEntity);
    drawable.initBounds(rect);
    // A new sticker goes on top of the stack and becomes the selection.
    mStickerList.add(0, drawable);
    mStickerDrawable = drawable;

    if (mStickerSelectListener != null) {
      mStickerSelectListener.selectSticker(true, mStickerDrawable);
    }

    invalidate();
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
  }

  /**
   * Called with true when a sticker is added or selected. Called with false when the selection is
   * dropped or its sticker deleted; on deletion the drawable passed has already been released.
   */
  public interface StickerSelectListener {
    void selectSticker(boolean isSelect, StickerDrawable stickerDrawable);
  }

}
