package com.obmeren.base.view.drag;

/**
 * Called for each swap while dragging, with adapter positions.
 */
public interface OnItemMoveListener {
    /**
     * 当两个 Item 位置互换的时候被回调；
     *
     * @param fromPosition 当前拖动的 Item 的 position；
     * @param toPosition 目标位置的 item 的 position；
     */
    public void onItemMove(int fromPosition, int toPosition);
}
