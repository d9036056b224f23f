/*
 * Touch handler for a sticker's resize-and-rotate handle: dragging the handle scales and rotates
 * the container around its centre. ACTION_DOWN records the container's rotation plus the finger's
 * angle and distance from the centre, using raw screen coordinates. Each ACTION_MOVE turns the
 * change in distance into a scale ratio passed to addScale, and the change in angle into a new
 * rotation. After every move, if the listener and both check views are set, the check views'
 * screen positions are sent to the PointListener.
 */
package com.obmeren.base.view.IMGMoveSticker;

import android.view.MotionEvent;
import android.view.View;

import me.alnerix.imaging.core.IMGStickerAdjustView;

public class IMGMoveStickerAdjustHelper implements View.OnTouchListener {

    private static final String TAG = "IMGStickerAdjustHelper";
    /**
     * Container rotation at ACTION_DOWN; the move handler adds the finger's angle change to it.
     */
    private float mSrcDegree = 0.0f;
    /**
     * Finger angle and distance from the centre; mDegrees stays fixed for the whole drag, while
     * mRadius is replaced after every move.
     */
    private double mDegrees;
    private double mRadius;

    private IMGStickerAdjustView mContainer;
    private View mAdjustShowView;
    private View mAdjustCheckView;
    private View mRemoveShowView;
    private View mRemoveCheckView;

    public void setPointListener(PointListener mPointListener) {
        this.mPointListener = mPointListener;
    }

    private PointListener mPointListener;


    public IMGMoveStickerAdjustHelper(IMGStickerAdjustView container
            , View adjustView
            , View adjustCheckView
            , View removeView
            , View removeCheckView) {
        mAdjustShowView = adjustView;
        mAdjustCheckView = adjustCheckView;
        mRemoveShowView = removeView;
        mRemoveCheckView = removeCheckView;
        mContainer = container;
        // Only the adjust handle gets this listener; the check views are read just for their
        // screen positions.
        mAdjustShowView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        int[] location = new int[2];
        mAdjustShowView.getLocationOnScreen(location);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                //记录拖动圆点时式控件旋转角度
                mSrcDegree = mContainer.getRotation();

                //计算拖动手势旋转角度
                float[] point = mContainer.getCenter();
                // Falls back to the container's pivot when getCenter returns null.
                if (point == null) {
                    point = new float[]{mContainer.getPivotX(), mContainer.getPivotY()};
                }
                float dx = event.getRawX();
                float dy = event.getRawY();

                float[] pt = new float[]{dx, dy};
                mDegrees = toDegrees(pt[1] - point[1], pt[0] - point[0]);
                mRadius = toLength(point[0], point[1], pt[0], pt[1]);
                return true;
            }
            case MotionEvent.ACTION_MOVE: {

                float[] curPoint = new float[]{
                        event.getRawX(),
                        event.getRawY()
                };

                float[] point = mContainer.getCenter();
                if (point == null) {
                    point = new float[]{mContainer.getPivotX(), mContainer.getPivotY()};
                }

                double dgs = toDegrees(curPoint[1] - point[1], curPoint[0] - point[0]);
                double len = toLength(point[0], point[1], curPoint[0], curPoint[1]);

                // The ratio is against the previous move's distance, not the first one, so each
                // call passes only the step change: a distance going 100, 120, 132 yields 1.2 then
                // 1.1.
                float scale = (float) (len / mRadius);

                mContainer.addScale(scale);

                mRadius = len;


                // Example: a container at 30° with the finger at 0° on down and now at 45° gets
                // 75°. atan2 spans -180..180, so crossing that boundary shifts the result by 360,
                // which is the same orientation.
                if (mSrcDegree + dgs - mDegrees != mContainer.getRotation()) {
                    mContainer.setRotation((float) (mSrcDegree + dgs - mDegrees));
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
            }
            default:
                // Other actions, including ACTION_UP, are not consumed.
                return false;
        }

    }

    /**
     * Takes y before x, matching Math.atan2, and returns degrees.
     */
    private static double toDegrees(float y, float x) {
        double radians = Math.atan2(y, x);
        return Math.toDegrees(radians);
    }

    private static double toLength(float x, float y, float a, float b) {
        float dx = x - a;
        float dy = y - b;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public interface PointListener{
        void point(int adjustX,int adjustY,int removeX,int removeY);
    }

}
