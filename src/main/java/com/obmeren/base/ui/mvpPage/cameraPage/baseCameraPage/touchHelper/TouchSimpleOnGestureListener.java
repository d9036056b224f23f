/*
 * Turns touches on the camera screen into actions: a tap inside the preview's visible area sets
 * the CameraView focus point, and a fling that travels more than FLIP_DISTANCE on the X axis calls
 * the right or left slide callback.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.touchHelper;

import android.graphics.Rect;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.cameraview.CameraView;

/**
 * 点击、滑动事件监听
 */
public class TouchSimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

    private CameraView mCameraView;
    /**
     * Travel, in MotionEvent pixel units, that a fling must strictly exceed on one axis to count
     * as a slide.
     */
    private static final float FLIP_DISTANCE = 40;
    private TouchSimpleOnGestureBack touchSimpleOnGestureBack;

    private Rect rect = new Rect();
    private int left, top;

    public TouchSimpleOnGestureListener(final CameraView mCameraView,final TouchSimpleOnGestureBack touchSimpleOnGestureBack) {
        this.mCameraView = mCameraView;
        this.touchSimpleOnGestureBack = touchSimpleOnGestureBack;
    }

    /**
     * 点击回调
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // Focus only fires when the tap's raw X and raw Y fall inside the camera
        // preview's on-screen rectangle; the focus point passed on is shifted by the CameraView's
        // left and top offsets.
        Rect r = new Rect();
        // r holds the preview's visible bounds in screen coordinates, which is why the test below
        // uses raw positions rather than view-relative ones.
        mCameraView.getCameraView().getGlobalVisibleRect(r);
        int top = mCameraView.getTop();
        int left = mCameraView.getLeft();
        int x = (int) (event.getX() - left);
        int y = (int) (event.getY() - top);
        if (r.contains((int)event.getRawX(), (int)event.getRawY())) {
            if (mCameraView != null) {
                Log.e("camera","mCameraView.setFocusPoint");
                mCameraView.setFocusPoint(x, y);
            }
        }
        return true;
    }

    /**
     * 滑动事件回调
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float beginX = 0;
        float endX = 0;
        float beginY = 0;
        float endY = 0;
        if (e1 != null && e2 != null) {
            beginX = e1.getX();
            endX = e2.getX();
            beginY = e1.getY();
            endY = e2.getY();
            // Horizontal tests run first, so a fling from (200,100) to (150,300) gives beginX -
            // endX = 50 > 40 and calls rightSlide despite 200 pixels of vertical travel.
            if((beginX - endX) > FLIP_DISTANCE){
                //这里写右滑动的逻辑
                if(this.touchSimpleOnGestureBack!=null){
                    this.touchSimpleOnGestureBack.rightSlide();
                }
                return true;
            } else if( (endX - beginX) > FLIP_DISTANCE ) {
                //这里写左滑动的逻辑
                if(this.touchSimpleOnGestureBack!=null){
                    this.touchSimpleOnGestureBack.leftSlide();
                }
            } else if(  (beginY - endY) > FLIP_DISTANCE ) {
                //这里写上滑动的逻辑
            } else if( (endY - beginY) > FLIP_DISTANCE ) {
                //这里写下滑动的逻辑
            }
        }
        // Returned for a left slide, for vertical or short flings, and when either event is null;
        // only the rightSlide branch reports the fling as consumed.
        return false;
    }

    public interface TouchSimpleOnGestureBack{
        void rightSlide();
        void leftSlide();
        void setTouchPoint(int x, int y);
    }
}
