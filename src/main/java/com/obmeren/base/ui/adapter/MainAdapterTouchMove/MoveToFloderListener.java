/*
 * ItemTouchHelperCallBack asks this when a drag ends; true hides the dragged item.
 */
package com.obmeren.base.ui.adapter.MainAdapterTouchMove;

/**
 * 文件移动到一个wenjian的监听 (文件夹)
 */
public interface MoveToFloderListener {

    boolean moveToFloder();
}
