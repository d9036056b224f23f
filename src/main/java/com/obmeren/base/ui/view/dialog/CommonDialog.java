/*
 * Generic dialog that shows either a layout resource or a view supplied by the caller. When a view
 * is given, it wins; the resource is inflated in onCreate only if no view is present. Before the
 * content is set, the window is configured to keep the keyboard hidden on open and to resize when
 * the keyboard appears.
 */
package com.obmeren.base.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.obmeren.base.R;

public class CommonDialog extends Dialog {
    private int mLayoutRes;
    private View mView;

    /**
     * 通用弹框
     *
     * @param context   上下文
     * @param layoutRes 布局ID
     */
    public CommonDialog(Context context, int layoutRes) {
        super(context, R.style.dialog_normal);
        mLayoutRes = layoutRes;
    }

    /**
     * 通用弹框
     *
     * @param context 上下文
     * @param root    布局类
     */
    public CommonDialog(Context context, View root) {
        super(context, R.style.dialog_normal);
        mView = root;
    }

    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = findViewById(getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (view != null) {
            view.setBackgroundColor(0);
        }
        // Keeps the keyboard closed when the dialog opens and shrinks the window when it appears,
        // so bottom fields stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // mView is kept after the first inflation, so a second onCreate reuses that view instead
        // of inflating again.
        if (mView == null)
            mView = LayoutInflater.from(getContext()).inflate(mLayoutRes, null);
        setContentView(mView);
        setCancelable(true);
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only dismisses; nothing else is released.
     */
    public void onDestory() {
        dismiss();
    }
}
