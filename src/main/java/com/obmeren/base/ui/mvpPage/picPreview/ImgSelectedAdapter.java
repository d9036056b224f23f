/*
 * Feeds a horizontal strip of selected-image thumbnails, drawing a border around the one item
 * marked as current and offering a tap and a delete button on each row. Every bound Holder stores
 * itself as a tag on both of its image views, and the adapter itself is their click listener, so
 * onClick gets the row's item from the tag and looks up its live index in the list. The list is
 * kept by reference, so a removal made here changes the caller's list too, and ImgSelectedListener
 * hears about taps and deletions afterwards.
 */
package com.obmeren.base.ui.mvpPage.picPreview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.List;

public class ImgSelectedAdapter extends RecyclerView.Adapter<ImgSelectedAdapter.Holder> implements View.OnClickListener {
    /**
     * Created from the first parent's context in onCreateViewHolder and reused for every later
     * row.
     */
    private LayoutInflater mLayoutInflater = null;
    private List<ImageItem> mList;
    private ImageItem mSelectedImageItem;
    private ImgSelectedListener imgSelectedListener;

    public void setList(List<ImageItem> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Both indices are looked up before the field is swapped so both rows rebind: if the old item
     * sat at 2 and the new one at 0, row 2 loses its border and row 0 gains it.
     */
    public void setSelectedImageItem(ImageItem imageItem) {
        int oldIndex = -1;
        int newIndex = -1;
        if (mList != null) {
            if (mSelectedImageItem != null) {
                oldIndex = mList.indexOf(mSelectedImageItem);
            }
            newIndex = mList.indexOf(imageItem);
        }
        mSelectedImageItem = imageItem;
        notifyItemChanged(oldIndex);
        notifyItemChanged(newIndex);
    }

    public void setImgSelectedListener(ImgSelectedListener imgSelectedListener) {
        this.imgSelectedListener = imgSelectedListener;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return new Holder(mLayoutInflater.inflate(R.layout.item_picpreview_selected, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        Holder holder = (Holder) v.getTag(R.id.tag_1);
        if (holder == null) return;
        // The index is recomputed from the list rather than kept from binding, so it matches the
        // list as it is at click time.
        int position = mList.indexOf(holder.imageItem);
        int viewId = v.getId();
        if (viewId == R.id.imageView) {
            if (imgSelectedListener != null) {
                imgSelectedListener.imgSelectClick(position, holder.imageItem);
            }
        } else if (viewId == R.id.imageViewDel) {
            // A row whose item is no longer in the list is ignored.
            if (position < 0) return;
            if (mList != null) {
                notifyItemRemoved(position);
                mList.remove(holder.imageItem);
            }
            if (imgSelectedListener != null) {
                // The listener gets the index the item had before removal, after the item has
                // already left the list.
                imgSelectedListener.imgSelectRemoved(position, holder.imageItem);
            }
        }
    }


    public class Holder extends RecyclerView.ViewHolder {

        View vBorderView;
        ImageView ivImg;
        ImageView ivDel;
        ImageItem imageItem;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.imageView);
            ivDel = itemView.findViewById(R.id.imageViewDel);
            vBorderView = itemView.findViewById(R.id.selectBorderView);
        }

        public void bind(ImageItem imageItem) {
            this.imageItem = imageItem;
            if (imageItem == null) return;
            // Thumbnails are decoded at 100 by 100 pixels.
            RequestOptions options = new RequestOptions().override(100, 100);
            Glide.with(ivImg.getContext())
                    .load(imageItem.getPath())
                    .apply(options)
                    .into(ivImg);
            if (mSelectedImageItem != null && mSelectedImageItem.equals(imageItem)) {
                vBorderView.setVisibility(View.VISIBLE);
            } else {
                vBorderView.setVisibility(View.GONE);
            }
            // Tags and click listeners are set again on every bind because holders are recycled
            // across items.
            ivImg.setTag(R.id.tag_1, this);
            ivImg.setOnClickListener(ImgSelectedAdapter.this);
            ivDel.setTag(R.id.tag_1, this);
            ivDel.setOnClickListener(ImgSelectedAdapter.this);
        }
    }

    public interface ImgSelectedListener {
        void imgSelectClick(int position, ImageItem imageItem);

        void imgSelectRemoved(int position, ImageItem imageItem);
    }
}
