/*
 * Flattens a list of DataTree groups into adapter rows, where each group row is followed by its
 * sub rows only while that group is expanded. Subclasses supply holders, binding and click
 * handling. This class maps each flat position to a group index and a sub index, and keeps the
 * expanded flags. Positions are recomputed by walking the groups every time, so any change of
 * expansion must go through the click handler, which updates the flags and notifies the inserted
 * or removed range.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级列表：一级项点击展开或收起它的二级项，所有组开始时收起
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_SUB = 1;

    private List<? extends DataTree> mData = new ArrayList<>();
    /**
     * Parallel to mData, with one flag per group. notifyNewData rebuilds it to the same size, so
     * the two lists always line up.
     */
    private List<Boolean> mGroupExpanded = new ArrayList<>();

    public void notifyNewData(List<? extends DataTree> data) {
        // A null list is treated as an empty one. Every group starts collapsed.
        mData = data == null ? new ArrayList<DataTree>() : data;
        mGroupExpanded = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            mGroupExpanded.add(false);
        }
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder groupItemViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onSubItemBindViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int subItemPosition);

    public abstract void onGroupItemClick(Boolean isExpand, GVH holder, int groupPosition);

    public abstract void onSubItemClick(SVH holder, int groupPosition, int subItemPosition);

    private int subCount(int groupPosition) {
        List subItems = mData.get(groupPosition).getSubItems();
        // An expanded group with null sub items still has no sub rows.
        return mGroupExpanded.get(groupPosition) && subItems != null ? subItems.size() : 0;
    }

    /**
     * {group, sub}; sub is -1 for a group row
     */
    private int[] locate(int position) {
        // Example: A with 2 subs expanded, B collapsed, C with 1 sub expanded gives rows A, A0,
        // A1, B, C, C0. For locate(4), the start moves 0→3→4, and at C position 4 equals start,
        // giving {2, −1}. locate(5) gives {2, 0}.
        int start = 0;
        for (int group = 0; group < mData.size(); group++) {
            if (position == start) {
                return new int[]{group, -1};
            }
            int count = subCount(group);
            if (position <= start + count) {
                return new int[]{group, position - start - 1};
            }
            start += count + 1;
        }
        // Reached only when the position lies past the last row, or when there are no groups.
        return new int[]{-1, -1};
    }

    /**
     * The flat position of a group's own row; it is the sum over the earlier groups of their
     * visible sub rows plus one.
     */
    private int groupStart(int groupPosition) {
        int start = 0;
        for (int group = 0; group < groupPosition; group++) {
            start += subCount(group) + 1;
        }
        return start;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_SUB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] location = locate(position);
        if (location[1] < 0) {
            onGroupItemBindViewHolder(holder, location[0]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group is found from the holder's current position, not the one it was
                    // bound at, because groups above it may have expanded since binding.
                    int groupPosition = locate(holder.getAdapterPosition())[0];
                    if (groupPosition < 0) {
                        return;
                    }
                    int start = groupStart(groupPosition);
                    // The full sub count is right in both directions: expanding shows every sub
                    // item, and collapsing removes every one. Null counts as 0.
                    int size = mData.get(groupPosition).getSubItems() == null ? 0 : mData.get(groupPosition).getSubItems().size();
                    boolean expand = !mGroupExpanded.get(groupPosition);
                    // The flag is flipped before the notify call, so getItemCount and locate
                    // already reflect the new state when RecyclerView asks.
                    mGroupExpanded.set(groupPosition, expand);
                    if (expand) {
                        // Sub rows sit directly after their group's row, starting at start + 1.
                        notifyItemRangeInserted(start + 1, size);
                    } else {
                        notifyItemRangeRemoved(start + 1, size);
                    }
                    // The holder was made by groupItemViewHolder, so the cast to GVH holds only if
                    // that method returns a GVH.
                    onGroupItemClick(expand, (GVH) holder, groupPosition);
                }
            });
        } else {
            onSubItemBindViewHolder(holder, location[0], location[1]);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Located again at click time; a position that no longer lands on a sub row is
                    // ignored.
                    int[] at = locate(holder.getAdapterPosition());
                    if (at[1] >= 0) {
                        onSubItemClick((SVH) holder, at[0], at[1]);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Each group adds its own row plus its visible sub rows. In the example above that gives 3
        // + 1 + 2 = 6.
        int count = 0;
        for (int group = 0; group < mData.size(); group++) {
            count += subCount(group) + 1;
        }
        return count;
    }
}
