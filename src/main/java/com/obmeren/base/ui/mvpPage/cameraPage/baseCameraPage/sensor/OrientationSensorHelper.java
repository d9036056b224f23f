/*
 * Converts the raw degree readings of an OrientationEventListener into quarter turns. It calls
 * back only when the quarter changes, passing a portrait or landscape label with it. Listening
 * starts in the constructor, if the device can detect orientation at all. onDestroy stops the
 * listener and drops the callback, and nothing in this class starts it again.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.sensor;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Follows how the phone is held and reports it in quarter turns: 0, 90, 180 or 270 degrees
 * clockwise from upright portrait, which is also the turn a picture taken so needs.
 */
public class OrientationSensorHelper {

    private OrientationSensorBack mOrientationSensorBack;
    private OrientationEventListener mListener;
    /**
     * The last quarter reported. Because it starts at 0, a phone held upright from the start
     * produces no first callback.
     */
    private int mOrientation = 0;

    public OrientationSensorHelper(Context context, OrientationSensorBack back) {
        mOrientationSensorBack = back;
        mListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Rounded to the nearest quarter turn; only a change is reported.
                int quarter = ((orientation + 45) / 90 * 90) % 360;
                // Worked example of the rounding above: 316 gives (361/90)*90 = 360, and 360 % 360
                // = 0; 44 gives 0; 45 gives 90; 225 gives 270.
                if (quarter != mOrientation) {
                    mOrientation = quarter;
                    if (mOrientationSensorBack != null) {
                        mOrientationSensorBack.orientationSensorBack(quarter, describe(quarter));
                    }
                }
            }
        };
        // Without an orientation sensor the listener stays off, no callback ever comes, and
        // mOrientation stays 0.
        if (mListener.canDetectOrientation()) {
            mListener.enable();
        }
    }

    /**
     * Replaces or clears the receiver while listening carries on; readings that arrive with no
     * receiver still update mOrientation.
     */
    public void setOrientationSensorBack(OrientationSensorBack back) {
        mOrientationSensorBack = back;
    }

    /**
     * After this, mListener is null and the instance cannot listen again; a new helper is needed.
     */
    public void onDestroy() {
        if (mListener != null) {
            mListener.disable();
            mListener = null;
        }
        mOrientationSensorBack = null;
    }

    private static String describe(int orientation) {
        // 0 and 180 get the first label, and 90 and 270 get the second.
        return orientation % 180 == 0 ? "竖屏拍摄" : "横屏拍摄";
    }

    public interface OrientationSensorBack {
        void orientationSensorBack(int theOrientation, String theOrientationStr);
    }
}
