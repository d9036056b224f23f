package com.obmeren.base.view.xrecyclerview;

import android.view.View;

/**
 * 刷新数据 view 回调
 */
public interface CustomFooterViewCallBack {
    /**
     * 刷新完成
     */
    void onLoadMoreComplete(View footerView);
    /**
     * 刷新中
     */
    void onLoadingMore(View footerView);

    /**
     * 是否显示没有更多
     */
    void onSetNoMore(View footerView, boolean noMore);
}
