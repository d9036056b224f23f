/*
 * A TextView that keeps a copy of the last ACTION_UP event its onTouchEvent received, so code such
 * as a click listener can read where the touch ended.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ListenTouchTextView extends AppCompatTextView{
    private MotionEvent mMotionEvent;

    public ListenTouchTextView(Context context) {
        super(context);
    }

    public ListenTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenTouchTextView(Context context, AttributeSet attrs, int defstyle){
        super(context,attrs,defstyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The event is copied before super runs, so a click started by this up can already
            // read it; the field stays null until the first up.
            mMotionEvent = MotionEvent.obtain(event);
        }
        return super.onTouchEvent(event);
    }

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }

}
