/*
 * Callbacks that an adapter implements to apply item drags and swipe dismissals.
 */
package com.obmeren.base.view.xrecyclerview;

/**
 * 定义好了adapter需要实现的方法
 */
public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
