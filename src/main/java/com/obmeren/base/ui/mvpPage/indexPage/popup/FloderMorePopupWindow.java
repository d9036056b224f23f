/*
 * Shows a small anchored popup with one option and passes a tap on it to a FloderMoreView
 * callback. The caller builds it with an Activity and a callback, calls show with an anchor view
 * as often as needed, and calls onDestory when finished. The popup is built on the first show and
 * the same instance is reused after that. After onDestory, show returns at once and taps reach
 * nothing, because the popup, the callback and the Activity reference have all been cleared.
 */
package com.obmeren.base.ui.mvpPage.indexPage.popup;

import android.app.Activity;
import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.CustomPopWindow;

import java.lang.ref.WeakReference;

public class FloderMorePopupWindow implements View.OnClickListener {
    /**
     * Held weakly so this helper does not keep the Activity from being garbage collected; show
     * checks it before using it.
     */
    private WeakReference<Activity> activityWeakReference;
    private CustomPopWindow mMorePagePopWindow;
    private FloderMoreView floderMoreView;


    public FloderMorePopupWindow(Activity context, FloderMoreView floderMoreView) {
        activityWeakReference = new WeakReference<>(context);
        this.floderMoreView = floderMoreView;
    }

    public void show(View view) {

        // Returns without showing anything if the Activity has been collected or onDestory has
        // already run.
        if (activityWeakReference == null || activityWeakReference.get() == null)
            return;
        if (mMorePagePopWindow == null) {
            mMorePagePopWindow = new CustomPopWindow.PopupWindowBuilder(activityWeakReference.get())
                    .setView(R.layout.popup_floder_more)
                    .setFocusable(true)
                    .setShadow(false)
                    .setViewListener(new CustomPopWindow.ViewListener() {
                        @Override
                        public void viewHandler(View view) {
                            // The click listener is attached only here, once, when the popup is
                            // first built; later calls to show reuse the same wiring.
                            view.findViewById(R.id.layout_more_fromablum).setOnClickListener(FloderMorePopupWindow.this);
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
            // Passes the anchor's width as the horizontal offset and minus its height as the
            // vertical one, so a 120x48 anchor gives 120 and -48.
            mMorePagePopWindow.showAsDropDown(activityWeakReference.get(), view, view.getWidth(), -view.getHeight());
        } else {
            mMorePagePopWindow.showAsDropDown(activityWeakReference.get(), view, view.getWidth(), -view.getHeight());
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.layout_more_fromablum) {
            if (mMorePagePopWindow != null) {
                // The popup is dismissed before the callback runs, and the callback is skipped if
                // onDestory has already cleared it.
                mMorePagePopWindow.dissmiss();
            }
            if (floderMoreView != null) {
                floderMoreView.fromAblum();
            }
        }
    }

    public void onDestory() {
        floderMoreView = null;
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
