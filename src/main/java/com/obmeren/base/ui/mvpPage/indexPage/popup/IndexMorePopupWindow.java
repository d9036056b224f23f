/*
 * Shows an anchored popup with four rows (signin, kefu, setting, help) and passes each tap to the
 * matching IndexMoreView method. Usage follows a fixed order: construct with an Activity and a
 * callback, call show with an anchor view as often as needed, then call onDestory to release
 * everything. The popup and its click wiring are created on the first show and reused for every
 * later show. Once onDestory has run, show returns at once and taps do nothing, because the popup,
 * callback and Activity reference are all null.
 */
package com.obmeren.base.ui.mvpPage.indexPage.popup;

import android.app.Activity;
import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.CustomPopWindow;

import java.lang.ref.WeakReference;

public class IndexMorePopupWindow implements View.OnClickListener {
    /**
     * Weak so the popup helper does not keep the Activity from being collected.
     */
    private WeakReference<Activity> activityWeakReference;
    private CustomPopWindow mMorePagePopWindow;
    private IndexMoreView indexMoreView;


    public IndexMorePopupWindow(Activity context, IndexMoreView indexMoreView) {
        activityWeakReference = new WeakReference<>(context);
        this.indexMoreView = indexMoreView;
    }

    public void show(View view) {

        // Guards against both a collected Activity and a call made after onDestory nulled the
        // reference.
        if (activityWeakReference == null || activityWeakReference.get() == null)
            return;
        if (mMorePagePopWindow == null) {
            mMorePagePopWindow = new CustomPopWindow.PopupWindowBuilder(activityWeakReference.get())
                    .setView(R.layout.popup_index_more)
                    .setFocusable(true)
                    .setShadow(false)
                    .setViewListener(new CustomPopWindow.ViewListener() {
                        @Override
                        public void viewHandler(View view) {
                            // All four rows get this object as their listener once, when the popup
                            // is first built; onClick tells them apart by id.
                            view.findViewById(R.id.layout_more_signin).setOnClickListener(IndexMorePopupWindow.this);
                            view.findViewById(R.id.layout_more_kefu).setOnClickListener(IndexMorePopupWindow.this);
                            view.findViewById(R.id.layout_more_setting).setOnClickListener(IndexMorePopupWindow.this);
                            view.findViewById(R.id.layout_more_help).setOnClickListener(IndexMorePopupWindow.this);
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
            // The horizontal offset is the anchor's width and the vertical offset is minus its
            // height; for a 96x48 anchor these are 96 and -48.
            mMorePagePopWindow.showAsDropDown(activityWeakReference.get(), view, view.getWidth(), -view.getHeight());
        } else {
            mMorePagePopWindow.showAsDropDown(activityWeakReference.get(), view, view.getWidth(), -view.getHeight());
        }
    }

    @Override
    public void onClick(View v) {
        // The branches are tested in a different order from the wiring, but each id matches at
        // most one branch. Each match dismisses the popup before calling the callback, and an
        // unmatched id falls through with no effect.
        int i = v.getId();
        if (i == R.id.layout_more_help) {
            if (mMorePagePopWindow != null) {
                mMorePagePopWindow.dissmiss();
            }
            if (indexMoreView != null) {
                indexMoreView.help();
            }
        } else if (i == R.id.layout_more_signin) {
            if (mMorePagePopWindow != null) {
                mMorePagePopWindow.dissmiss();
            }
            if (indexMoreView != null) {
                indexMoreView.signin();
            }
        } else if (i == R.id.layout_more_kefu) {
            if (mMorePagePopWindow != null) {
                mMorePagePopWindow.dissmiss();
            }
            if (indexMoreView != null) {
                indexMoreView.kefu();
            }
        } else if (i == R.id.layout_more_setting) {
            if (mMorePagePopWindow != null) {
                mMorePagePopWindow.dissmiss();
            }
            if (indexMoreView != null) {
                indexMoreView.setting();
            }
        }
    }

    /**
     * Drops the callback, destroys and clears the popup, and clears the Activity reference. After
     * this, show and onClick both do nothing, and a repeated call is skipped by the null checks.
     */
    public void onDestory() {
        indexMoreView = null;
        if (mMorePagePopWindow != null) {
            mMorePagePopWindow.onDestroy();
            mMorePagePopWindow = null;
        }
        if (activityWeakReference != null) {
            activityWeakReference.clear();
            activityWeakReference = null;
        }
    }
}
