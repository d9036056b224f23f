/*
 * Static helpers for the soft keyboard: they set adjust-pan mode on a window, toggle or hide the
 * keyboard through an InputMethodManager, and guess whether the keyboard is open. The guess
 * compares the root view's bottom with the bottom of the window's visible frame.
 */
package com.obmeren.base.utils;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 操作软键盘有关
 */
public class SoftKeyboardUtils {

    /**
     * 设置当前Activity的软件盘的模式 为：小区域显示（线性）
     */
    public static void setAdjustPan(Window window) {
        // 设置软件盘的模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * 切换软键盘的显示状态
     */
    public static void showSoftKeyboard(InputMethodManager imm) {
        // This toggles the keyboard: it shows it when hidden and hides it when shown, so it can
        // close an open keyboard.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(InputMethodManager imm, View act) {
        // A null manager or view makes this a no-op.
        if (imm != null && act != null) {
            // 是否打开
            if (imm.isActive()) {
                // 隐藏输入法键盘
                imm.hideSoftInputFromWindow(act.getApplicationWindowToken(), 0);
            }
        }
    }

    /**
     * 判断软键盘是否开启 true表示是 rootView是整个view的window的根窗口。
     */
    public static boolean isKeyboardShown(View rootView) {
        // The threshold is 100 dp, converted to pixels below; at density 3 it is 300 px, so a 800
        // px gap counts as shown.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        //窗口可视区域大小
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        //根视图底部与可视区域底部的差值
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

}
