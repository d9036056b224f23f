/*
 * Linear layout that can be switched off: while untouchable it draws at half opacity and refuses
 * every touch event for itself and its children.
 */
package com.obmeren.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MenuAlphaLinearLayout extends LinearLayout {
    private boolean mTouchable = true;

    public MenuAlphaLinearLayout(Context context) {
        super(context);
    }

    public MenuAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuAlphaLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Alpha 0.5 marks the disabled state and 1.0 restores full opacity.
     */
    public void setTouchable(boolean touchable) {
        if (touchable){
            setAlpha(1.0f);
        }else{
            setAlpha(0.5f);
        }
        mTouchable = touchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false reports the event as unhandled, so a refused down event also stops the
        // rest of that gesture from being sent here.
        if (!mTouchable){
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
