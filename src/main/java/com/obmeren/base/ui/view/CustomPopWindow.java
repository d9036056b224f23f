/*
 * Wraps a PopupWindow built once from PopupWindowBuilder settings. It can dim the host activity
 * while shown and reports show and hide to a listener. The constructor inflates or takes the
 * content view, lets the ViewListener bind it, and measures it. showAsDropDown applies the
 * dimming, and onDismiss, called for every dismissal, undoes it. onDestroy must come last, because
 * afterwards every call does nothing.
 */
package com.obmeren.base.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built with PopupWindowBuilder. It wraps content-sized, can dim the activity while it shows
 * (setShadow), and tells a ShowStateListener when it shows and hides.
 */
public class CustomPopWindow implements PopupWindow.OnDismissListener {
    /**
     * Window alpha applied to the activity while a shadowed popup shows.
     */
    private static final float SHADOW_ALPHA = 0.7f;

    private Activity mActivity;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private boolean mShadow;
    private ShowStateListener mShowStateListener;

    private CustomPopWindow(PopupWindowBuilder builder) {
        mActivity = builder.activity;
        mShadow = builder.shadow;
        mShowStateListener = builder.showStateListener;
        // A view given to the builder takes priority over a layout id.
        mContentView = builder.view != null ? builder.view
                : LayoutInflater.from(mActivity).inflate(builder.layoutId, null);
        if (builder.viewListener != null) {
            // Runs before measuring, so text or visibility set by the handler counts in getWidth
            // and getHeight.
            builder.viewListener.viewHandler(mContentView);
        }
        // Measured once here, so getHeight is known before the first show.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background is needed for outside touches and back to close the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 means no style was set, so the PopupWindow keeps its default animation.
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        // Every dismissal passes through onDismiss, whether it comes from code, an outside touch
        // or back.
        mPopupWindow.setOnDismissListener(this);
    }

    public int getWidth() {
        // The size from the one measure in the constructor; it does not follow later changes to
        // the content.
        return mContentView.getMeasuredWidth();
    }

    public int getHeight() {
        return mContentView.getMeasuredHeight();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Shows below the anchor, moved by the offsets. Nothing shows for a finishing activity or after
     * onDestroy.
     */
    public void showAsDropDown(Activity activity, View anchor, int xOff, int yOff) {
        // A second call while showing is ignored, so the show listener fires once per showing.
        if (mPopupWindow == null || activity == null || activity.isFinishing() || mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        if (mShadow) {
            // Dims the window of the activity passed here, while onDismiss restores the builder's
            // activity. Callers should pass the same activity to both.
            setWindowAlpha(activity.getWindow(), SHADOW_ALPHA);
        }
        if (mShowStateListener != null) {
            mShowStateListener.show();
        }
    }

    public void dissmiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (mShadow && mActivity != null) {
            // Restores full opacity, which undoes the dimming applied in showAsDropDown.
            setWindowAlpha(mActivity.getWindow(), 1.0f);
        }
        if (mShowStateListener != null) {
            mShowStateListener.hide();
        }
    }

    /**
     * Closes the popup and drops the activity, the views and the listener.
     */
    public void onDestroy() {
        // Dismisses first, while the dismiss listener is still set, so the window alpha is
        // restored and hide is reported before the references are dropped.
        dissmiss();
        if (mPopupWindow != null) {
            mPopupWindow.setOnDismissListener(null);
            mPopupWindow = null;
        }
        mShowStateListener = null;
        mContentView = null;
        mActivity = null;
    }

    private static void setWindowAlpha(Window window, float alpha) {
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    public interface ViewListener {
        void viewHandler(View view);
    }

    public interface ShowStateListener {
        void show();

        void hide();
    }

    public static class PopupWindowBuilder {
        private final Activity activity;
        private int layoutId;
        private View view;
        /**
         * Both touch flags default to true, so the popup takes focus and closes on an outside
         * touch unless told otherwise.
         */
        private boolean focusable = true;
        private boolean outsideTouchable = true;
        private boolean shadow;
        private int animationStyle;
        private ViewListener viewListener;
        private ShowStateListener showStateListener;

        public PopupWindowBuilder(Activity activity) {
            this.activity = activity;
        }

        public PopupWindowBuilder setView(int layoutId) {
            this.layoutId = layoutId;
            // Clears any view set earlier so the layout id is the one used.
            this.view = null;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder setViewListener(ViewListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }

        public PopupWindowBuilder setShowStateListener(ShowStateListener showStateListener) {
            this.showStateListener = showStateListener;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(this);
        }
    }
}
