/*
 * Lets the scroll content be pulled past either edge by moving the only child with translationY,
 * at half the finger speed. A release animates it back to 0. mPulling records that a pull is in
 * progress, so later MOVE events keep adjusting the offset even once the edge test alone would not
 * start one. Events are consumed only while the content is displaced; otherwise normal scrolling
 * continues.
 */
package com.obmeren.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled past the top or bottom edge; on release it springs back.
 */
public class BounceScrollView extends ScrollView {
    /** The content follows the finger at half speed while pulled past an edge. */
    private static final float PULL_RATIO = 0.5f;
    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final int BACK_DURATION = 200;

    /**
     * Y of the previous event, so each MOVE works on the delta since the last one.
     */
    private float mLastY;
    /**
     * True while the child is displaced, set from the offset after each move.
     */
    private boolean mPulling;

    public BounceScrollView(Context context) {
        super(context);
        // The system edge glow is switched off so it does not appear together with the pull.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the first child is moved; with no child the view behaves like a plain ScrollView.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float offset = content.getTranslationY();
                // Example: at the top, a 40 px downward drag adds 20 px of translation.
                if (mPulling || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    offset += dy * PULL_RATIO;
                    // Stops pulling once the content is back in place, and lets the list scroll on.
                    if ((atTop && !atBottom && offset < 0) || (atBottom && !atTop && offset > 0)) {
                        offset = 0;
                    }
                    content.setTranslationY(offset);
                    mPulling = offset != 0;
                    if (mPulling) {
                        // Consuming the event keeps ScrollView from scrolling while the content is
                        // pulled out.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // The release animates back from the current offset, so no jump is visible.
                    content.animate().translationY(0).setDuration(BACK_DURATION).start();
                }
                break;
        }
        // Events not consumed above reach ScrollView, so taps and flings keep working.
        return super.onTouchEvent(ev);
    }
}
