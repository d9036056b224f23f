/*
 * Shows a blocking OCR progress popup built with LoadPopupWindow.buildPanel and adds a horizontal
 * progress bar between the message and the cancel button. setProgress updates the bar and the
 * message together from a 0..1 fraction. showAtLocation resets progress to zero, then shows the
 * popup only when the given parent already has a window token. After onDestory, showAtLocation
 * always returns early.
 */
package com.obmeren.base.view.ocrWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obmeren.base.view.loadPopupWindow.LoadPopupWindow;

/**
 * Ocr 识别中弹窗: full-screen panel with the upload progress and a cancel button. Cancel closes it
 * and tells the OcrPopupWindowBack.
 */
public class OcrPopupWindow extends PopupWindow {
    private Activity mActivity;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private OcrPopupWindowBack mOcrPopupWindowBack;

    public OcrPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = activity;
        mTvProgress = new TextView(activity);
        mTvProgress.setText("正在识别...");
        // buildPanel adds the message at index 0 and cancel after it, and cancel dismisses this
        // popup before calling the back interface.
        LinearLayout panel = LoadPopupWindow.buildPanel(this, activity, mTvProgress, new Runnable() {
            @Override
            public void run() {
                if (mOcrPopupWindowBack != null) {
                    mOcrPopupWindowBack.ocrPopupWindowCancle();
                }
            }
        });
        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * activity.getResources().getDisplayMetrics().density);
        // Index 1 puts the bar between the message and the cancel button.
        panel.addView(mProgressBar, 1, lp);
    }

    public void setOcrPopupWindowBack(OcrPopupWindowBack ocrPopupWindowBack) {
        mOcrPopupWindowBack = ocrPopupWindowBack;
    }

    /**
     * 上传进度 0..1
     */
    public void setProgress(float progress) {
        // The fraction is truncated to a whole percent: 0.456 gives 45, and 1.0 gives 100, the
        // bar's max.
        int percent = (int) (progress * 100);
        if (mProgressBar != null) mProgressBar.setProgress(percent);
        if (mTvProgress != null) mTvProgress.setText("正在识别... " + percent + "%");
    }

    public void showAtLocation(View parent) {
        if (mActivity == null || mActivity.isFinishing() || isShowing()) return;
        // Each show starts from 0%, so progress left over from an earlier upload is never
        // displayed.
        setProgress(0);
        // Without a window token the call does nothing and is not retried.
        if (parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * The popup is not dismissed here; clearing mActivity only makes later showAtLocation calls
     * return early.
     */
    public void onDestory() {
        mOcrPopupWindowBack = null;
        mActivity = null;
    }

    public interface OcrPopupWindowBack {
        void ocrPopupWindowCancle();
    }
}
