/*
 * A LinearLayoutManager with a PagerSnapHelper attached, so every fling settles on exactly one
 * item. After each completed layout and each return to idle scrolling, checkPage finds the snapped
 * view and compares its position with the last one recorded. When the position has changed, it
 * informs the OnViewPagerListener: the first page found reports that initialisation is complete,
 * and every later page releases the old page before selecting the new one.
 */
package com.obmeren.base.ui.mvpPage.drawAd;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dingmouren.layoutmanagergroup.viewpager.OnViewPagerListener;

/**
 * Lays the ads out one full page at a time and reports page changes: after a swipe settles, and
 * after a layout (so a scrollToPosition is reported once it has been laid out).
 */
public class AdLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Stays NO_POSITION until the first page is found, which is how checkPage recognises the
     * initial layout.
     */
    private int mCurrentPosition = RecyclerView.NO_POSITION;

    public AdLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper needs the RecyclerView, so it is attached only once this manager is
        // attached to one.
        mSnapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        checkPage();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            checkPage();
        }
    }

    private void checkPage() {
        View page = mSnapHelper.findSnapView(this);
        if (page == null) {
            return;
        }
        int position = getPosition(page);
        // Both triggers can fire for the same page, so repeats are dropped here.
        if (position == mCurrentPosition) {
            return;
        }
        int last = mCurrentPosition;
        mCurrentPosition = position;
        // The position is recorded even when there is no listener. A listener set afterwards
        // therefore never receives onInitComplete, only later changes.
        if (mOnViewPagerListener == null) {
            return;
        }
        // The first page laid out only completes the start; no page was selected yet.
        if (last == RecyclerView.NO_POSITION) {
            mOnViewPagerListener.onInitComplete();
            return;
        }
        // Going from page 2 to page 3 releases page 2 with true, then selects page 3, marking it
        // as last when there are 4 items.
        mOnViewPagerListener.onPageRelease(position > last, last);
        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }
}
