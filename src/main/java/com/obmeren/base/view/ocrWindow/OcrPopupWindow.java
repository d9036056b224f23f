package com.obmeren.base.view.ocrWindow;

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
        setContentView(buildView(activity));
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setClippingEnabled(false);
    }

    private View buildView(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);
        FrameLayout root = new FrameLayout(activity);

        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        panel.setBackground(bg);
        root.addView(panel, new FrameLayout.LayoutParams((int) (240 * density),
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mTvProgress = new TextView(activity);
        mTvProgress.setText("正在识别...");
        mTvProgress.setTextColor(0xff333333);
        mTvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvProgress.setGravity(Gravity.CENTER);
        panel.addView(mTvProgress, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad / 2;
        panel.addView(mProgressBar, lp);

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextColor(0xff25C4A4);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad / 2, pad, pad / 2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOcrPopupWindowBack != null) {
                    mOcrPopupWindowBack.ocrPopupWindowCancle();
                }
            }
        });
        panel.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    public void setOcrPopupWindowBack(OcrPopupWindowBack ocrPopupWindowBack) {
        mOcrPopupWindowBack = ocrPopupWindowBack;
    }

    /**
     * 上传进度 0..1
     */
    public void setProgress(float progress) {
        int percent = (int) (progress * 100);
        if (mProgressBar != null) mProgressBar.setProgress(percent);
        if (mTvProgress != null) mTvProgress.setText("正在识别... " + percent + "%");
    }

    public void showAtLocation(View parent) {
        if (mActivity == null || mActivity.isFinishing() || isShowing()) return;
        setProgress(0);
        if (parent.getWindowToken() != null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void onDestory() {
        mOcrPopupWindowBack = null;
        mActivity = null;
    }

    public interface OcrPopupWindowBack {
        void ocrPopupWindowCancle();
    }
}
