/*
 * Shows ImgDaoEntity thumbnails in a RecyclerView and reports a tapped entity to a
 * SelectedImgListener. Each bound item view carries its entity as a tag. A single adapter-wide
 * click listener reads that tag, so no per-position listener objects are needed.
 */
package com.obmeren.base.ui.mvpPage.functionJigsawCard.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

import java.util.List;

public class ImgSelectBottomSheetAdapter extends RecyclerView.Adapter<ImgSelectBottomSheetAdapter.Holder> implements View.OnClickListener {
    /**
     * Stays null until setList is called. getItemCount reports 0 in that case.
     */
    private List<ImgDaoEntity> mList;
    private LayoutInflater mLayoutInflater;
    private SelectedImgListener selectedImgListener;

    public ImgSelectBottomSheetAdapter(SelectedImgListener selectedImgListener) {
        this.selectedImgListener = selectedImgListener;
    }

    public void setList(List<ImgDaoEntity> list) {
        // The caller's list reference is kept as-is, and the whole grid is refreshed.
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is created once, from the first parent's context, and reused for all later
        // holders.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new Holder(mLayoutInflater.inflate(R.layout.item_bottomsheet_imgselect, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        ImgDaoEntity imgDaoEntity = mList.get(i);
        // Thumbnails are sized to 200 px and skip the memory cache. The update date is the
        // signature, so an edited image loads again instead of reusing the stale cached thumbnail.
        RequestOptions requestOptions = new RequestOptions()
                .override(200)
                .signature(new ObjectKey(imgDaoEntity.getUpdateDate()))
                .skipMemoryCache(true)
                .centerCrop();
        Glide.with(holder.imageView.getContext())
                .load(imgDaoEntity.getUsefulImg())
                .apply(requestOptions)
                .into(holder.imageView);
        // The tag must be set on every bind because recycled views move between positions.
        holder.itemView.setTag(imgDaoEntity);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View itemView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.imageView);
        }
    }


    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (selectedImgListener != null) {
            ImgDaoEntity imgDaoEntity = (ImgDaoEntity) v.getTag();
            selectedImgListener.selectedImg(imgDaoEntity);
        }
    }

    public interface SelectedImgListener {
        void selectedImg(ImgDaoEntity entity);
    }
}
