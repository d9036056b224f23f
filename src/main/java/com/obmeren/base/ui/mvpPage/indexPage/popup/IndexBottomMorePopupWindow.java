/*
 * Shows an anchored popup with four actions (share, save to album, tag, clear tag) and passes each
 * tap to the matching IndexBottomMoreView method. Calls follow a set order: construct with an
 * Activity and a callback, call show with an anchor any number of times, then call onDestory. The
 * popup is created on the first show and reused after that, and its click listeners are attached
 * once at that point. Unlike IndexMorePopupWindow, its vertical offset comes from the popup's own
 * height rather than from the anchor's height.
 */
package com.obmeren.base.ui.mvpPage.indexPage.popup;

import android.app.Activity;
import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.CustomPopWindow;

import java.lang.ref.WeakReference;

public class IndexBottomMorePopupWindow implements View.OnClickListener {
    /**
     * Weak so this helper does not hold the Activity alive; a collected or cleared reference makes
     * show do nothing.
     */
    private WeakReference<Activity> activityWeakReference;
    private CustomPopWindow mMoreBottomPopWindow;
    private IndexBottomMoreView indexBottomMoreView;


    public IndexBottomMorePopupWindow(Activity context, IndexBottomMoreView indexBottomMoreView) {
        activityWeakReference = new WeakReference<>(context);
        this.indexBottomMoreView = indexBottomMoreView;
    }

    public void show(View view) {

        // Returns silently once the Activity is gone or onDestory has run, since neither case
        // leaves an Activity to build or show the popup with.
        if (activityWeakReference == null || activityWeakReference.get() == null)
            return;
        if (mMoreBottomPopWindow == null) {
            mMoreBottomPopWindow = new CustomPopWindow.PopupWindowBuilder(activityWeakReference.get())
                    .setView(R.layout.layout_mainact_bottom_more)
                    .setFocusable(true)
                    .setShadow(false)
                    .setViewListener(new CustomPopWindow.ViewListener() {
                        @Override
                        public void viewHandler(View view) {
                            // All four rows share this object as their listener, and onClick tells
                            // them apart by view id.
                            view.findViewById(R.id.layout_more_share).setOnClickListener(IndexBottomMorePopupWindow.this);
                            view.findViewById(R.id.layout_more_saveToAlbum).setOnClickListener(IndexBottomMorePopupWindow.this);
                            view.findViewById(R.id.layout_more_tag).setOnClickListener(IndexBottomMorePopupWindow.this);
                            view.findViewById(R.id.layout_clear_tag).setOnClickListener(IndexBottomMorePopupWindow.this);
                        }
                    })
                    .setOutsideTouchable(true)
                    .setShowStateListener(new CustomPopWindow.ShowStateListener() {
                        @Override
                        public void hide() {
                        }

                        @Override
                        public void show() {
                        }
                    })
                    .create();
            // The vertical offset is minus the sum of the popup's getHeight value and 20, so a
            // height of 300 gives -320; the horizontal offset is the anchor's width.
            mMoreBottomPopWindow.showAsDropDown(activityWeakReference.get(), view, view.getWidth(), -(mMoreBottomPopWindow.getHeight() + 20));
        } else {
            mMoreBottomPopWindow.showAsDropDown(activityWeakReference.get(), view, view.getWidth(), -(mMoreBottomPopWindow.getHeight() + 20));
        }
    }

    @Override
    public void onClick(View v) {
        // Each matched branch dismisses the popup first and then calls the callback only if
        // onDestory has not cleared it; any other id does nothing.
        int i = v.getId();
        if (i == R.id.layout_more_share) {
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            if (indexBottomMoreView != null) {
                indexBottomMoreView.bottomShare();
            }
        } else if (i == R.id.layout_more_saveToAlbum) {
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            if (indexBottomMoreView != null) {
                indexBottomMoreView.bottomSaveToAlbum();
            }
        } else if (i == R.id.layout_more_tag) {
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            if (indexBottomMoreView != null) {
                indexBottomMoreView.bottomTag();
            }
        } else if (i == R.id.layout_clear_tag) {
            if (mMoreBottomPopWindow != null) {
                mMoreBottomPopWindow.dissmiss();
            }
            if (indexBottomMoreView != null) {
                indexBottomMoreView.bottomClearTag();
            }
        }
    }

    /**
     * Clears the callback first so later taps reach nothing, then releases the popup and drops the
     * Activity reference. Each step is null-checked, so a second call passes through without
     * error.
     */
    public void onDestory() {
        indexBottomMoreView = null;
        if (mMoreBottomPopWindow != null) {
            mMoreBottomPopWindow.onDestroy();
            mMoreBottomPopWindow = null;
        }
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }
}
