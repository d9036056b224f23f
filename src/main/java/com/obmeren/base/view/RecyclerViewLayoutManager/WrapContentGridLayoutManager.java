/*
 * A GridLayoutManager that catches IndexOutOfBoundsException during a layout pass and prints its
 * stack trace instead of letting it crash the app. Apart from that it behaves like the plain grid.
 */
package com.obmeren.base.view.RecyclerViewLayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException RecyclerView throws
 * when the adapter's data changes between a notify call and the next layout.
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only this exception type is caught. Any other exception from the superclass still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
