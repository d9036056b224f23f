/*
 * Base RecyclerView adapter for a list of page wrappers. Subclasses pick the view type and create
 * the holders, while this class owns the list, a config snapshot and an optional watermark bitmap.
 * Each bind hands the holder the adapter itself, the wrapper at that position, the whole list
 * object, the watermark and the config, so a holder can remove pages and notify the adapter.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter.base;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class PdfBaseImgListMakerAdapter extends RecyclerView.Adapter<PdfBaseHolder> {
    /**
     * The list starts empty; setList replaces the reference instead of copying, so the caller's
     * list becomes the one shared with every holder.
     */
    private List<ImgDaoEntityWrapper> mList = new ArrayList<ImgDaoEntityWrapper>();


    private GKConfigHolder mGKConfigHolder;
    private Bitmap mWatermarkBitmap;

    public PdfBaseImgListMakerAdapter() {
        super();
        // The config is read once here; later changes show only after resfreshShowLayout reads it
        // again and rebinds.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
    }

    public List<ImgDaoEntityWrapper> getList() {
        return mList;
    }


    public void setList(List<ImgDaoEntityWrapper> mList) {
        this.mList = mList;

        // The whole data set is reported changed, so rows added or removed are announced as well.
        notifyDataSetChanged();
    }

    /**
     *刷新布局显示
     */
    public void resfreshShowLayout(){
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        notifyDataSetChanged();
    }

    public void removeWaterMark() {
        if (mWatermarkBitmap != null) {
            // recycle frees the bitmap's pixels, so every row is rebound and receives null for the
            // watermark on its next bind.
            mWatermarkBitmap.recycle();
            mWatermarkBitmap = null;
        }
        notifyDataSetChanged();
    }

    public boolean hasWaterMark() {
        // The isRecycled check also covers a bitmap that was recycled somewhere else after
        // addWaterMark.
        return mWatermarkBitmap != null && !mWatermarkBitmap.isRecycled();
    }

    public void addWaterMark(Bitmap bitmap) {
        mWatermarkBitmap = bitmap;
        notifyDataSetChanged();
    }

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public abstract PdfBaseHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(PdfBaseHolder holder, int position) {
        holder.bindData(this, mList.get(position), mList, mWatermarkBitmap, mGKConfigHolder, position);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void notifyItemChanged(ImgDaoEntity item) {
        for (int i = 0; i < mList.size(); i++) {
            // Each wrapper is compared to the entity with equals, and only the first match is
            // notified; if nothing matches, nothing is notified.
            if(mList.get(i).equals(item)){
                notifyItemChanged(i);
                return ;
            }
        }
    }
}
