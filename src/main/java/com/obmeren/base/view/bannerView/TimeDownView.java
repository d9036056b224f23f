/*
 * The text shows how long is left until 23:59:59 today, as HH:MM:SS. The constructor sets the
 * first value. While the view is attached, mTick rewrites the text and posts itself again every
 * second, and detaching removes it.
 */
package com.obmeren.base.view.bannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Counts down, as HH:MM:SS, the time left until the end of the day. It ticks once a second while
 * attached to a window.
 */
public class TimeDownView extends AppCompatTextView {

    /**
     * The runnable reposts itself, so removeCallbacks is the only thing that stops the chain.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            updateText();
            postDelayed(this, 1000);
        }
    };

    public TimeDownView(Context context) {
        this(context, null);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        updateText();
    }

    private void updateText() {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        // Example: at 22:00:00, end is 23:59:59 and left is 7199 s, shown as 01:59:59. Integer
        // division drops partial seconds, and max keeps the value from going below zero.
        long left = Math.max(0, (end.getTimeInMillis() - System.currentTimeMillis()) / 1000);
        setText(String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps a repeated attach from starting a second chain that would tick
        // twice a second.
        removeCallbacks(mTick);
        post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
