/*
 * Shows share targets as a grid or list of icon-and-title items and reports which one was tapped.
 * setList replaces the data and refreshes. Each holder wires its root layout to this adapter as
 * click listener once, at creation, and onBindViewHolder puts the current ShareItemHolder on that
 * layout's tag. onClick reads the tag back and passes it to the registered ShareItemClickListener.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.ui.view.sharepopuwindow.ShareItemHolder;

import java.util.List;


public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.Holder> implements View.OnClickListener {
    private List<ShareItemHolder> mList;
    private LayoutInflater mLayoutInflater;


    public ShareItemAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public interface ShareItemClickListener {
        void shareItem(ShareItemHolder shareItemHolder);

    }

    /**
     * Replaces the list reference and redraws all rows; null is allowed and yields zero items.
     */
    public void setList(List<ShareItemHolder> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    private ShareItemClickListener mShareItemClickListener;

    public void setShareItemClickListener(ShareItemClickListener shareItemClickListener) {
        this.mShareItemClickListener = shareItemClickListener;
    }


    @NonNull
    @Override
    public ShareItemAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new Holder(mLayoutInflater.inflate(R.layout.item_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareItemAdapter.Holder holder, int position) {
        ShareItemHolder shareItemHolder = mList.get(position);

        // The tag is refreshed on every bind so a recycled view reports its current item, not the
        // one it first showed.
        holder.layout.setTag(shareItemHolder);
        holder.ivIcon.setImageDrawable(shareItemHolder.drawable);
        holder.tvTitle.setText(shareItemHolder.title);
    }


    @Override
    public int getItemCount() {

        return mList != null ? mList.size() : 0;
    }


    @Override
    public void onClick(View v) {
        // Only taps on the item root count; a missing listener or a tag of another type ends the
        // call with no effect.
        int id = v.getId();
        if (id == R.id.layout_item_share) {
            if (mShareItemClickListener == null) {
                return;
            }
            Object object = v.getTag();
            if (!(object instanceof ShareItemHolder)) {
                return;
            }
            ShareItemHolder shareItemHolder = (ShareItemHolder) object;
            mShareItemClickListener.shareItem(shareItemHolder);
        }
    }


    public class Holder extends RecyclerView.ViewHolder {
        View layout;
        ImageView ivIcon;
        TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout_item_share);
            ivIcon = itemView.findViewById(R.id.iv_item_share_icon);
            tvTitle = itemView.findViewById(R.id.tv_item_share_title);
            // Set here rather than in onBindViewHolder, so each view gets its listener once no
            // matter how often it is rebound.
            layout.setOnClickListener(ShareItemAdapter.this);
        }
    }


}
