/*
 * Drives drag reordering for a RecyclerView through ItemTouchHelper and leaves every decision and
 * data change to an ItemTouchMoveListener. The listener gates dragging. Under a GridLayoutManager
 * items move in four directions, otherwise only vertically, and swiping is never enabled. While a
 * drag is active the item is dimmed. When the drag ends, a MoveToFloderListener decides whether
 * the last dragged item is hidden, and clearView restores full opacity.
 */
package com.obmeren.base.ui.adapter.MainAdapterTouchMove;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    private ItemTouchMoveListener mItemTouchMoveListener;

    private MoveToFloderListener mMoveToFloderListener;

    /**
     * Keeps the last non-null holder from onSelectedChanged, because the idle call that ends a
     * drag passes null and that branch still needs the dragged view.
     */
    RecyclerView.ViewHolder selectViewHolder;

    public ItemTouchHelperCallBack(ItemTouchMoveListener listener, MoveToFloderListener moveToFloderListener) {
        mItemTouchMoveListener = listener;
        mMoveToFloderListener= moveToFloderListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A null move listener is tolerated here and simply disables long-press dragging.
        return mItemTouchMoveListener !=null ? mItemTouchMoveListener.canLongPress() : false;
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return super.canDropOver(recyclerView, current, target);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 clears all flags, so no item can start a drag while the listener says no.
        if (!mItemTouchMoveListener.canMove()) {
            return 0;
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //如果是GridView方式
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }else {
            //如果列表方式
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN ;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Holders with different view types are refused, so hovering over one never reaches the
        // listener.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        mItemTouchMoveListener.onItemMove(viewHolder, target, viewHolder.getAdapterPosition(), target.getAdapterPosition());

        // Always false, so ItemTouchHelper does not call onMoved; the listener's own return value
        // is ignored and it must update the adapter itself.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            selectViewHolder = viewHolder;
        }
        // Called on every state change, including the idle one where viewHolder is null.
        mItemTouchMoveListener.startMove(viewHolder);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setAlpha(0.6f);
        }else{
            if (mMoveToFloderListener.moveToFloder()) {
                selectViewHolder.itemView.setVisibility(View.GONE);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        mItemTouchMoveListener.stopMove(viewHolder);
        viewHolder.itemView.setAlpha(1f);
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
    }

}
