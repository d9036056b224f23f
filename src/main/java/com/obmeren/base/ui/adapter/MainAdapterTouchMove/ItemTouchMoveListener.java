/*
 * Contract that ItemTouchHelperCallBack consults to allow dragging and long-press, and that it
 * notifies on drag start, stop and each swap attempt.
 */
package com.obmeren.base.ui.adapter.MainAdapterTouchMove;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchMoveListener {

    boolean canMove();

    boolean canLongPress();

    void startMove(RecyclerView.ViewHolder viewHolder);

    void stopMove(RecyclerView.ViewHolder viewHolder);

    /**
     * ItemTouchHelperCallBack ignores this return value.
     */
    boolean onItemMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target, int position, int targetPosition);

    boolean onItemRemove(RecyclerView.ViewHolder viewHolder, int direction);

}
