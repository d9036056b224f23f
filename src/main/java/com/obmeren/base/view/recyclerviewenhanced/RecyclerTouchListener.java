/*
 * Keeps the activity and list it was built with; because onInterceptTouchEvent returns false,
 * RecyclerView never routes a gesture to onTouchEvent, and disallow requests are ignored.
 */
package com.obmeren.base.view.recyclerviewenhanced;

import android.app.Activity;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listener for a RecyclerView's rows. No row actions (clicks, swipe menus) are set up on it
 * by its callers, so every touch goes on to the rows unchanged.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private final Activity act;
    private final RecyclerView rView;

    public RecyclerTouchListener(Activity a, RecyclerView recyclerView) {
        this.act = a;
        this.rView = recyclerView;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // false leaves each gesture with the RecyclerView and its children.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
