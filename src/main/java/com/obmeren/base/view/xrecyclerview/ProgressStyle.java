/*
 * Style ids for the loading indicator; SysProgress selects the platform ProgressBar.
 */
package com.obmeren.base.view.xrecyclerview;

/**
 * 预加载加载的 View 类
 */
public class ProgressStyle {

    /**
     * 使用系统默认 View
     */
    public static final int SysProgress = -1;

    public static final int BallRotate = 7;

    public static final int BallSpinFadeLoader = 22;
}
