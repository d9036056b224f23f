/*
 * Lists album folders with cover, name and image count. A tap leaves only the tapped folder
 * checked, redraws, posts a FolderClickEvent so the image grid can switch, then calls the dismiss
 * listener so the host can close the list. Covers are drawn through the image loader held by
 * RxPickerManager, which must be set before any row binds.
 */
package com.obmeren.base.view.picker.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.R;
import com.obmeren.base.view.picker.bean.FolderClickEvent;
import com.obmeren.base.view.picker.bean.ImageFolder;
import com.obmeren.base.view.picker.utils.RxBus;
import com.obmeren.base.view.picker.utils.RxPickerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：相册文件夹列表，点击后经RxBus发出FolderClickEvent并收起列表
 */
public class PickerFloderAdapter extends RecyclerView.Adapter<PickerFloderAdapter.Holder> {

    /**
     * Cover side in pixels, used both for the ImageView size and for the decode size passed to the
     * loader.
     */
    private final int imageSize;
    private List<ImageFolder> datas = new ArrayList<>();
    private View.OnClickListener dismissListener;

    public PickerFloderAdapter(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setDatas(List<ImageFolder> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Drops the host's listener so the adapter keeps no reference to it once the host is gone.
     */
    public void onDestory() {
        dismissListener = null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_floder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        final ImageFolder folder = datas.get(position);
        holder.tvName.setText(folder.getName());
        holder.tvCount.setText(String.valueOf(folder.getImages().size()));
        holder.rbChecked.setChecked(folder.isChecked());
        // The first image is the cover; with the presenter's newest-first order that is the
        // folder's most recent image.
        if (folder.getImages().size() > 0) {
            RxPickerManager.getInstance().getImageLoader().display(holder.ivCover,
                    folder.getImages().get(0).getPath(), imageSize, imageSize);
        } else {
            // Cleared for an empty folder because a recycled holder may still show another
            // folder's cover.
            holder.ivCover.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking every folder before checking this one leaves exactly one checked
                // among the listed folders.
                for (ImageFolder imageFolder : datas) {
                    imageFolder.setChecked(false);
                }
                folder.setChecked(true);
                notifyDataSetChanged();
                RxBus.singleton().post(new FolderClickEvent(position, folder));
                if (dismissListener != null) {
                    dismissListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // After setDatas(null) the list simply shows no rows here.
        return datas == null ? 0 : datas.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvCount;
        RadioButton rbChecked;

        Holder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_picker_floder_cover);
            tvName = itemView.findViewById(R.id.tv_picker_floder_name);
            tvCount = itemView.findViewById(R.id.tv_picker_floder_count);
            rbChecked = itemView.findViewById(R.id.rb_picker_floder_checked);
            ivCover.getLayoutParams().width = imageSize;
            ivCover.getLayoutParams().height = imageSize;
        }
    }
}
