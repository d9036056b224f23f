package com.obmeren.base.view.drag;

/**
 * Callbacks for the start and end of a drag.
 */
public interface OnDragVHListener {

    /**
     * 当 RecyclerView Item 被选中的时候回调此方法
     */
    void onItemSelected();

    /**
     * 当 RecyclerView Item 完成操作的时候回调此方法，
     * 当手指松开的时候回调
     */
    void onItemFinish();

}
