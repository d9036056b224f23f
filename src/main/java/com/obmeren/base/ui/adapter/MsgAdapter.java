/*
 * Shows message entries in a RecyclerView, one row per MsgEntity with its creation time, response
 * and message. The caller hands over the whole list through setList, which redraws every row. Rows
 * are inflated with the Context given at construction, and the Holder fills their three text
 * views.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.netNew.entity.MsgEntity;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.Holder> {

    private Context mContext;
    private List<MsgEntity> mList;

    public MsgAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to that list only appear
     * after another notify call; notifyDataSetChanged rebinds all visible rows.
     */
    public void setList(List<MsgEntity> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_adapter_msg, null);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MsgEntity entity = mList.get(position);
        holder.bindData(entity);
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setList, counts as zero rows, so onBindViewHolder never
        // reads a missing list.
        return mList != null ? mList.size() : 0;
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView mTvTime, mTvTitle, mTvContent;

        public Holder(View itemView) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.tv_item_msgadapter_time);
            mTvTitle = itemView.findViewById(R.id.tv_item_msgadapter_title);
            mTvContent = itemView.findViewById(R.id.tv_item_msgadapter_content);
        }

        /**
         * The title view shows the entity's response and the content view its message.
         */
        public void bindData(MsgEntity entity) {
            mTvTime.setText(entity.getCreatetime());
            mTvTitle.setText(entity.getResponse());
            mTvContent.setText(entity.getMessage());
        }
    }
}
