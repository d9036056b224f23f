/*
 * Centring works by swapping the scroller rather than the layout: each smoothScrollToPosition call
 * builds a new CenterSmoothScroller and starts it through the layout manager. The scroller's
 * calculateDtToFit then returns the gap between the two centres instead of the default distance to
 * an edge, and it ignores snapPreference.
 */
package com.obmeren.base.view.RecyclerViewLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition brings the target item to the centre of the list.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * The result is how far the item view must move. Example: box 0..1000 and view 1200..1400
         * give 500 - 1300 = -800, which moves the view's centre from 1300 to 500. Each half is
         * found by integer division, which rounds toward zero.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance between the centre of the box and the centre of the view.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
