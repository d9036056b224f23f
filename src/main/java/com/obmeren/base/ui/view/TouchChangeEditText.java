/*
 * Keeps a reference to the latest touch event it receives and re-enables itself on every touch
 * before normal dispatch, so a disabled instance still handles that touch as enabled. Callers read
 * the stored event through getMotionEvent, which returns null until the first touch arrives.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 记录最近一次触摸事件的EditText，分发触摸事件时会重新启用自己
 *
 */
public class TouchChangeEditText extends AppCompatEditText{

    public TouchChangeEditText(Context context) {
        super(context);
        initView();
    }

    public TouchChangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TouchChangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is stored and the view enabled before calling super, so the same touch is
        // processed while the view is enabled.
        mMotionEvent = event;
        setEnabled(true);
        boolean result = super.dispatchTouchEvent(event);
        return result;
    }

    private MotionEvent mMotionEvent;

    public MotionEvent getMotionEvent() {
        return mMotionEvent;
    }

    private void initView(){

    }

}
