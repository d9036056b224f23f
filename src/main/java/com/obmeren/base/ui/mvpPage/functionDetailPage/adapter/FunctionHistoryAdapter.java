/*
 * Shows a list of history entities in a RecyclerView, inflating each row from the layout id given
 * to the constructor and handing both drawing and clicks to other objects. setList swaps in the
 * caller's list and redraws every row. onBindViewHolder passes the entity at a position to
 * HistoryHolder.bindData, which hides the row for a null entry and otherwise has the overseer from
 * WorkflowController fill the poster, title and data views. A click on a shown row sends the
 * poster view and the bound entity to the listener, if one is set. The list is held by reference,
 * so getList returns the very list last passed in.
 */
package com.obmeren.base.ui.mvpPage.functionDetailPage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.view.GKImageView;

import java.util.ArrayList;
import java.util.List;

public class FunctionHistoryAdapter extends RecyclerView.Adapter<FunctionHistoryAdapter.HistoryHolder> {
    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private FunctionHistoryClickListener mFunctionHistoryClickListener;
    /**
     * Starts empty so getItemCount is 0 before any setList; setList may later store null, which
     * getItemCount also treats as zero rows.
     */
    private List<FunctionHistoryEntity> mList = new ArrayList<>();
    /**
     * Each row's layout must hold the four ids HistoryHolder looks up, or bindData has no root
     * view to show or hide.
     */
    private int layoutId;

    public FunctionHistoryAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setFunctionHistoryClickListener(FunctionHistoryClickListener functionHistoryClickListener) {
        mFunctionHistoryClickListener = functionHistoryClickListener;
    }

    public void setList(List<FunctionHistoryEntity> list) {
        // The caller's list is kept, not copied, so later edits to it show only after another
        // notify call.
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HistoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // the adding to RecyclerView.
        View holderView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new HistoryHolder(holderView);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryHolder holder, int position) {
        holder.bindData(mList.get(position));
    }


    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    public List<FunctionHistoryEntity> getList() {
        return mList;
    }

    class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View rootView;
        GKImageView ivPoster;
        TextView tvTitle;
        TextView tvData;
        /**
         * Entity from the latest bindData; when a holder is recycled, its click reports the new
         * entity.
         */
        FunctionHistoryEntity entity;

        public HistoryHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.functionhistory_rootview);
            ivPoster = itemView.findViewById(R.id.functionhistory_poster_iv);
            tvTitle = itemView.findViewById(R.id.functionhistory_title_tv);
            tvData = itemView.findViewById(R.id.functionhistory_data_tv);
        }

        public void bindData(FunctionHistoryEntity functionHistoryEntity) {
            this.entity = functionHistoryEntity;
            // A null entry keeps its position but collapses to GONE, so it takes no space.
            if (functionHistoryEntity == null) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
                WorkflowController.getInstance().getAppOverseer().historyShow(ivPoster, tvTitle, tvData, functionHistoryEntity);
                rootView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            if (mFunctionHistoryClickListener != null) {
                mFunctionHistoryClickListener.functionHistoryClick(ivPoster, entity);
            }
        }
    }

    public interface FunctionHistoryClickListener {
        void functionHistoryClick(View imageView, FunctionHistoryEntity spUploadEntity);
    }

}
