/*
 * Drag helper that moves a possibly rotated view by changing its translation; the owning view
 * forwards its touch events to onTouch. ACTION_DOWN stores the touch point in the view's own
 * coordinates and loads the view's rotation into M. Each ACTION_MOVE rotates the local finger
 * offset into parent axes and adds it to the translation. The new translation goes to the
 * PositionListener and shifts the optional tracked point set by setListenerPoint, and the two
 * check views' screen positions are sent to the PointListener.
 */
package com.obmeren.base.view.IMGMoveSticker;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

public class IMGMoveStickerMoveHelper {

    /**
     * Starts tracking a point that follows the view; until the next move, the result equals the
     * given point.
     */
    public void setListenerPoint(float x, float y) {
        this.listenerPointX_src = x;
        this.listenerPointY_src = y;
        this.listenerPointX_result = listenerPointX_src;
        this.listenerPointY_result = listenerPointY_src;
        listenerPoint = true;
    }

    private boolean listenerPoint = false;
    private float listenerPointX_src;
    private float listenerPointY_src;
    private float listenerPointY_result;
    private float listenerPointX_result;

    public void setPositionListener(PositionListener mPositionListener) {
        this.mPositionListener = mPositionListener;
    }

    private PositionListener mPositionListener;

    public interface PositionListener {
        void position(float x, float y);
    }

    /**
     * Static, so it is shared by every instance; ACTION_DOWN resets it to this view's rotation
     * before each drag.
     */
    private static final Matrix M = new Matrix();
    private static final String TAG = "IMGStickerMoveHelper";
    /**
     * Touch point at ACTION_DOWN in view-local coordinates, never updated during a move. Once the
     * view is translated by the offset, the finger rests on the same local point again, so each
     * new difference is only the latest movement.
     */
    private float mX, mY;
    private View mView, mAdjustCheckView, mRemoveCheckView;
    private IMGMoveStickerAdjustHelper.PointListener mPointListener;

    public void setPointListener(IMGMoveStickerAdjustHelper.PointListener mPointListener) {
        this.mPointListener = mPointListener;
    }

    public IMGMoveStickerMoveHelper(View view, View adjustCheck, View removeCheck) {
        mView = view;
        this.mAdjustCheckView = adjustCheck;
        this.mRemoveCheckView = removeCheck;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                M.reset();
                M.setRotate(view.getRotation());
                return true;
            case MotionEvent.ACTION_BUTTON_PRESS:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float[] point = new float[]{
                        event.getX() - mX,
                        event.getY() - mY
                };
                // Example: with the view rotated 90°, a local offset of (10,0) becomes (0,10) in
                // parent axes.
                M.mapPoints(point);
                // The offset is added to mView's translation and written to the view passed in.
                float translationX = mView.getTranslationX() + point[0];
                float translationY = mView.getTranslationY() + point[1];
                view.setTranslationX(translationX);
                view.setTranslationY(translationY);

                if (mPositionListener != null) {
                    mPositionListener.position(translationX, translationY);
                }



                if(listenerPoint){
                    // Uses the total translation, not the step: a point set at (100,50) with
                    // translation (20,-10) reads back as (120,40).
                    listenerPointX_result = listenerPointX_src + translationX;
                    listenerPointY_result = listenerPointY_src + translationY;
                }

                if(mPointListener!=null){
                    if(mAdjustCheckView!=null&&mRemoveCheckView!=null){
                        int[] locationAdjustCheck = new int[2];
                        mAdjustCheckView.getLocationOnScreen(locationAdjustCheck);
                        int[] locationRemoveCheck = new int[2];
                        mRemoveCheckView.getLocationOnScreen(locationRemoveCheck);
                        mPointListener.point(locationAdjustCheck[0],locationAdjustCheck[1],
                                locationRemoveCheck[0],locationRemoveCheck[1]);
                    }
                }
                return true;
            default:
                break;
        }
        // ACTION_UP and ACTION_BUTTON_PRESS end up here, so only DOWN and MOVE are consumed.
        return false;
    }

    /**
     * Returns a new array on each call; it holds 0,0 if setListenerPoint was never called.
     */
    public float[] getListenerPointResult() {
        float[] floats = new float[2];
        floats[0] = listenerPointX_result;
        floats[1] = listenerPointY_result;
        return floats;
    }
}
