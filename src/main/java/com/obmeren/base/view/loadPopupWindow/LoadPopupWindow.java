/*
 * Builds a blocking loading popup by handing itself to buildPanel, which supplies the dimmed
 * full-screen content and the cancel button, then puts a spinner above the title. The static
 * buildPanel is shared with the OCR popup, so its layout and window settings apply to both. show
 * needs the parent view's window token; before the parent is attached it posts a single retry.
 * destory clears the listener, activity and parent, after which show returns without doing
 * anything.
 */
package com.obmeren.base.view.loadPopupWindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-screen loading popup with a progress title and a cancel button. It covers the screen so
 * nothing else can be touched while it shows; cancel closes it and tells the LoadPopupListener.
 * It is not focusable, so the back key still reaches the activity.
 */
public class LoadPopupWindow extends PopupWindow implements LoadPopupWindowImpl {
    private Activity mActivity;
    /**
     * View whose window token anchors the popup and whose message queue carries the deferred show;
     * null after destory.
     */
    private View mParent;
    private TextView mTvTitle;
    private LoadPopupListener mLoadPopupListener;

    public static LoadPopupWindow create(Activity activity) {
        // The decor view is the root of the activity's own window, so the popup covers the whole
        // activity.
        return new LoadPopupWindow(activity, activity.getWindow().getDecorView());
    }

    /**
     * parent gives the window the popup shows over, for example a dialog's root view.
     */
    public static LoadPopupWindow create(Activity activity, View parent) {
        return new LoadPopupWindow(activity, parent);
    }

    private LoadPopupWindow(Activity activity, View parent) {
        // Both dimensions are MATCH_PARENT, so the window fills its parent window and blocks
        // touches to everything beneath it.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        mParent = parent;
        mTvTitle = new TextView(activity);
        // The callback checks the listener when it runs, so a listener set or cleared after
        // construction is still honoured.
        LinearLayout panel = buildPanel(this, activity, mTvTitle, new Runnable() {
            @Override
            public void run() {
                if (mLoadPopupListener != null) {
                    mLoadPopupListener.onLoadPopupCancle();
                }
            }
        });
        // 10dp in pixels; at density 2 this is 20px above and below the title.
        int half = (int) (10 * activity.getResources().getDisplayMetrics().density);
        mTvTitle.setPadding(0, half, 0, half);
        // Index 0 puts the spinner above the title that buildPanel already added; the cancel
        // button stays last.
        panel.addView(new ProgressBar(activity), 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes popup a dimmed full-screen window around a white panel holding message and a cancel
     * button; cancel dismisses it, then runs onCancel. Returns the panel for the caller's views.
     */
    public static LinearLayout buildPanel(final PopupWindow popup, Activity activity, TextView message,
                                          final Runnable onCancel) {
        // Sizes are given in dp and converted here, e.g. pad is 20dp, which is 60px at density 3.
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        FrameLayout root = new FrameLayout(activity);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        // The bottom padding is halved because the cancel button adds its own vertical padding
        // below the message.
        panel.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);
        // The panel is a fixed 240dp wide and centred in the full-screen FrameLayout; its height
        // follows its content.
        root.addView(panel, new FrameLayout.LayoutParams((int) (240 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        message.setTextColor(0xff333333);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        message.setGravity(Gravity.CENTER);
        panel.addView(message, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(0xff25C4A4);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs, so the callback already sees it
                // closed and may show something else.
                popup.dismiss();
                onCancel.run();
            }
        });
        panel.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // These settings act on whatever PopupWindow is passed in, so they override anything the
        // caller set before this call.
        popup.setContentView(root);
        // Not focusable, so key events such as back go to the activity rather than to the popup.
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // With clipping off, the window may be placed beyond the screen's bounds, so it can cover
        // the full screen.
        popup.setClippingEnabled(false);
        return panel;
    }

    public void setLoadPopupListener(LoadPopupListener loadPopupListener) {
        mLoadPopupListener = loadPopupListener;
    }

    @Override
    public void setProgressTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * Shows over the parent's window; an unattached parent shows it once it is attached. Nothing
     * shows for a finishing activity or after destory.
     */
    @Override
    public void show() {
        // isShowing prevents a second showAtLocation while the popup is already visible; a null
        // mActivity or mParent means destory has run.
        if (mActivity == null || mActivity.isFinishing() || mParent == null || isShowing()) {
            return;
        }
        // A null window token means the parent is not attached to a window yet, and showing
        // against it would fail.
        if (mParent.getWindowToken() != null) {
            showAtLocation(mParent, Gravity.CENTER, 0, 0);
        } else {
            // The posted runnable runs later on the UI thread and re-enters show, which repeats
            // every guard; if the token is still null at that point, nothing is shown and no
            // further retry is made.
            mParent.post(new Runnable() {
                @Override
                public void run() {
                    if (mParent != null && mParent.getWindowToken() != null) {
                        show();
                    }
                }
            });
        }
    }

    /**
     * Shows the popup for a run that may carry an ad. No ad source is set up for it, so the loading
     * panel shows alone.
     */
    @Override
    public void showAd() {
        show();
    }

    /**
     * The listener is cleared first, so nothing can call back into the owner during or after
     * teardown.
     */
    public void destory() {
        mLoadPopupListener = null;
        dismiss();
        mParent = null;
        mActivity = null;
    }
}
