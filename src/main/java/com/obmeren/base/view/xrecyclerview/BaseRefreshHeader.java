/*
 * Contract for a pull-to-refresh header: it tracks one of four states, follows the drag distance,
 * and handles release and completion.
 */
package com.obmeren.base.view.xrecyclerview;

interface BaseRefreshHeader {
    //正常
    int STATE_NORMAL = 0;
    //超过刷新位置
    int STATE_RELEASE_TO_REFRESH = 1;
    //刷新中
    int STATE_REFRESHING = 2;
    //刷新完成
    int STATE_DONE = 3;

    /**
     * 释放操作
     */
    boolean releaseAction();

    /**
     * 刷新操作
     */
    void refreshComplete();

    /**
     * 移动距离
     */
    void onMove(float delta);

}
