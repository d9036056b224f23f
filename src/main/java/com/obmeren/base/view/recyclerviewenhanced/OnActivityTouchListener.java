/*
 * Declares one callback that receives a MotionEvent, so an implementer can be handed raw touch
 * events.
 */
package com.obmeren.base.view.recyclerviewenhanced;

import android.view.MotionEvent;

public interface OnActivityTouchListener {

	void getTouchCoordinates (MotionEvent event);
}
