/*
 * A BounceScrollView that, on every dispatched touch, tells its parent whether it may intercept,
 * according to a flag that callers set.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ToolBarScrollView extends BounceScrollView {

    private boolean canInterceptTouch;

    public ToolBarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanInterceptTouch(boolean canInterceptTouch) {
        this.canInterceptTouch = canInterceptTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A true flag forbids the parent from intercepting; the default false lets the parent
        // intercept.
        getParent().requestDisallowInterceptTouchEvent(canInterceptTouch);
        return super.dispatchTouchEvent(ev);
    }

}
