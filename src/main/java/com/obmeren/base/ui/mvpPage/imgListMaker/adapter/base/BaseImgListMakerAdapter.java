/*
 * A base RecyclerView adapter for a list of ImgDaoEntityWrapper items that also holds an optional
 * watermark bitmap and a snapshot of the GK config. Each bind passes the item, the whole list, the
 * bitmap and the config to the holder's bindData, so subclasses only create holders and pick view
 * types. Any change to the list, the watermark or the config redraws every row through
 * notifyDataSetChanged.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImgListMakerAdapter extends RecyclerView.Adapter<BaseHolder> {


    private List<ImgDaoEntityWrapper> mList = new ArrayList<>();
    private Bitmap mWatermarkBitmap;

    private GKConfigHolder mGKConfigHolder;

    public BaseImgListMakerAdapter() {
        // The config is read once here and kept until resfreshShowLayout reads it again, so
        // holders see a fixed snapshot in between.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
    }

    public List<ImgDaoEntityWrapper> getList() {
        return mList;
    }

    public void setList(List<ImgDaoEntityWrapper> list) {
        // The list is kept as given, so later edits by the caller appear only after a notify call;
        // a null list makes getItemCount return 0.
        mList = list;
        notifyDataSetChanged();
    }


    public void resfreshShowLayout() {
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        notifyDataSetChanged();
    }


    public void removeWaterMark() {
        if (mWatermarkBitmap != null) {
            // Recycling frees the pixels, so no holder may draw this bitmap again; the full
            // refresh below rebinds every row with null.
            mWatermarkBitmap.recycle();
            mWatermarkBitmap = null;
        }
        notifyDataSetChanged();
    }

    public boolean hasWaterMark() {
        // The isRecycled check also reports false for a bitmap that was recycled outside this
        // class.
        return mWatermarkBitmap != null && !mWatermarkBitmap.isRecycled();
    }

    /**
     * 增加水印
     *
     * @param mWatermarkBitmap 水印位图
     */
    public void addWaterMark(Bitmap mWatermarkBitmap) {
        // Every holder receives this same bitmap on its next bind.
        this.mWatermarkBitmap = mWatermarkBitmap;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        holder.bindData(BaseImgListMakerAdapter.this, mList.get(position), mList, mWatermarkBitmap, mGKConfigHolder);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }


    public void notifyItemChanged(ImgDaoEntity imgDaoEntity) {
        for (int i = 0; i < mList.size(); i++) {
            // A match depends on the wrapper's equals accepting an ImgDaoEntity; only the first
            // matching row is refreshed.
            if (mList.get(i).equals(imgDaoEntity)) {
                this.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public abstract BaseHolder onCreateViewHolder(ViewGroup viewGroup, int i);

    @Override
    public abstract int getItemViewType(int position);


}
