/*
 * Single-method callback that hands a RecyclerView view holder to its implementer.
 */
package com.obmeren.base.ui.adapter.MainAdapterTouchMove;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
