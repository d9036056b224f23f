/*
 * A RecyclerView whose own touch handling can be switched off at run time by one flag. When
 * canDown is false, both the intercept and touch hooks return false. The list then never claims a
 * gesture, so a touch reaches the child views underneath. Calls from code that scroll the list
 * don't go through these hooks.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose paging by touch can be locked; the ads inside still take their taps.
 */
public class TouchRecyclerView extends RecyclerView {

    /**
     * Starts true, so the list behaves as a plain RecyclerView until setCanDown(false) is called.
     */
    private boolean canDown = true;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * false: the user can't swipe to another page; the code still scrolls.
     */
    public void setCanDown(boolean canDown) {
        this.canDown = canDown;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false here leaves the whole gesture to the child under the finger; the list
        // never starts a drag of its own.
        return canDown && super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A drag that falls back to the list is also refused while the flag is false.
        return canDown && super.onTouchEvent(e);
    }
}
