/*
 * Contract the OCR result screen uses to drive a result fragment: proofreading, keyboard changes,
 * sharing, and reading its text, empty state and change state.
 */
package com.obmeren.base.ui.activity.ocrResult.fragment;

import androidx.fragment.app.Fragment;

public interface OperateImpl {
    /**
     * 开始校对
     */
    void startProofread();

    /**
     * 停止校对
     */
    void stopProofread();

    void shareContent(String name);

    /**
     * 键盘状态切换
     */
    void softKeyboardStatus(boolean open);

    /**
     * 获取当前显示的Fragment
     */
    Fragment getFragment();

    boolean isContentChange();

    boolean isEmpty();

    String getContent();
}
