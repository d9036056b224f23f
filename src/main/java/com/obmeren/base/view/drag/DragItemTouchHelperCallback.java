/*
 * Sets up an ItemTouchHelper for drag-to-reorder only: swiping and long-press dragging are both
 * off, so a drag starts only when other code calls the helper's startDrag. During a drag, moves
 * between items of the same view type are passed to the adapter through OnItemMoveListener. The
 * dragged ViewHolder is told when it is picked up and the adapter is told when the item is
 * released, each only if it implements OnDragVHListener.
 */
package com.obmeren.base.view.drag;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Single-slot arrays holding the last from and to adapter positions that onMove passed to
     * onItemMove.
     */
    final int[] oldPos = new int[1];
    final int[] newPos = new int[1];

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        // 网格布局允许四个方向拖动，其余布局只允许上下拖动。
        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT ;
        } else {
            dragFlags = ItemTouchHelper. UP | ItemTouchHelper.DOWN;
        }
        // 不支持滑动。
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 不同Type不允许拖拽。
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // 回调适配器的监听器进行数据的更新操作
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            oldPos[0] = viewHolder.getAdapterPosition();
            newPos[0] = target.getAdapterPosition();

            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(oldPos[0], newPos[0]);
        }

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 左右划不做处理。
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder,final int actionState) {
        // 开始拖拽时通知 ViewHolder。
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE
                && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 拖拽结束后通知适配器。
        if (recyclerView.getAdapter() instanceof OnDragVHListener) {
            ((OnDragVHListener) recyclerView.getAdapter()).onItemFinish();
        }
        // super resets the item view's drag offsets and elevation, so it must still run after the
        // adapter is notified.
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 不要默认长按 item 启用拖拽。
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
