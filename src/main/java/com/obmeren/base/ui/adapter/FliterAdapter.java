/*
 * Binds a list of filter previews to a RecyclerView and tracks one selected position. The adapter
 * keeps its own list: setFliterList replaces it, addFliterList appends to it, and onDestroy hands
 * every preview bitmap to BitmapUtils before clearing it. A tap stores the row's position, redraws
 * every row so the old highlight goes away, then passes that item's fliterMode to the listener if
 * one is set.
 */
package com.obmeren.base.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of filter previews: each item shows the image as one filter makes it, with the
 * filter's name. A tap marks the item and hands its filter mode to the listener.
 */
public class FliterAdapter extends RecyclerView.Adapter<FliterAdapter.ItemHolder> {

    private final Context mContext;
    private final List<FliterHolder> mFliterList = new ArrayList<>();
    private FliterSelectListener mFliterSelectListener;
    /**
     * The value -1 means nothing is selected, so no row matches it until setSelectDefault or a
     * tap.
     */
    private int mSelectPosition = -1;

    public FliterAdapter(Context context) {
        mContext = context;
    }

    /**
     * The items are added to the adapter's own list, and a null list just leaves it empty.
     */
    public void setFliterList(List<FliterHolder> list) {
        mFliterList.clear();
        if (list != null) {
            mFliterList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addFliterList(FliterHolder holder) {
        mFliterList.add(holder);
        // Only the new last row is announced, so the existing rows are not rebound.
        notifyItemInserted(mFliterList.size() - 1);
    }

    public void setFliterSelectListener(FliterSelectListener listener) {
        mFliterSelectListener = listener;
    }

    /**
     * Marks the first item, the image without a filter, without telling the listener.
     */
    public void setSelectDefault() {
        mSelectPosition = 0;
        notifyDataSetChanged();
    }

    /**
     * Frees the previews and drops the listener.
     */
    public void onDestroy() {
        // Each preview bitmap goes to BitmapUtils.destroyBitmap before the references are dropped.
        for (FliterHolder holder : mFliterList) {
            BitmapUtils.destroyBitmap(holder.bitmap);
        }
        mFliterList.clear();
        mFliterSelectListener = null;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fliter, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        FliterHolder fliter = mFliterList.get(position);
        // A missing or already recycled bitmap clears the image instead, so a recycled preview is
        // never drawn.
        if (fliter.bitmap != null && !fliter.bitmap.isRecycled()) {
            holder.ivImg.setImageBitmap(fliter.bitmap);
        } else {
            holder.ivImg.setImageDrawable(null);
        }
        holder.tvName.setText(fliter.name);
        holder.itemView.setSelected(position == mSelectPosition);
        // Selected and unselected rows get different ARGB text colors. Both branches set a color
        // because recycled rows would otherwise keep the last one.
        holder.tvName.setTextColor(position == mSelectPosition ? 0xFF1E88E5 : 0xFF333333);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // stays right after inserts. NO_POSITION means the row is being removed or not yet
                // laid out, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                mSelectPosition = pos;
                // A whole-list refresh both clears the old highlight and draws the new one.
                notifyDataSetChanged();
                if (mFliterSelectListener != null) {
                    mFliterSelectListener.selectFliter(mFliterList.get(pos).fliterMode);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFliterList.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView ivImg;
        final TextView tvName;

        ItemHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_fliter_img);
            tvName = itemView.findViewById(R.id.tv_fliter_name);
        }
    }

    /**
     * One filter: its name, its preview and its mode.
     */
    public static class FliterHolder {
        public String name;
        public Bitmap bitmap;
        public int fliterMode;

        public FliterHolder(String name, Bitmap bitmap, int fliterMode) {
            this.name = name;
            this.bitmap = bitmap;
            this.fliterMode = fliterMode;
        }
    }

    public interface FliterSelectListener {
        void selectFliter(int fliterMode);
    }
}
