/*
 * A base RecyclerView adapter that keeps a list of ImgDaoEntityWrapper items, an optional
 * watermark bitmap and a config snapshot from GKConfigController. When a row is bound, it passes
 * all three, plus itself, to the SubBaseHolder's bindData. Subclasses supply the view types and
 * create the holders. Each mutator refreshes every row through notifyDataSetChanged.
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

public abstract class SubBaseImgListMakerAdapter extends RecyclerView.Adapter<SubBaseHolder> {

    /**
     * The adapter owns this list; setList copies into it, so later changes to the caller's list do
     * not show up here.
     */
    private List<ImgDaoEntityWrapper> mList = new ArrayList<>();

    private Bitmap mWatermarkBitmap;

    private GKConfigHolder mGKConfigHolder;

    public SubBaseImgListMakerAdapter() {
        // The config is read once here; resfreshShowLayout reads it again and rebinds every row.
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
    }

    public List<ImgDaoEntityWrapper> getList() {
        return mList;
    }

    public void setList(List<ImgDaoEntityWrapper> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void resfreshShowLayout() {
        mGKConfigHolder = GKConfigController.getInstance().getConfig();
        notifyDataSetChanged();
    }

    public void removeWaterMark() {
        if (mWatermarkBitmap != null) {
            // The bitmap is recycled, so a caller must not use the bitmap it passed to
            // addWaterMark after removing the watermark.
            mWatermarkBitmap.recycle();
            mWatermarkBitmap = null;

        }
        notifyDataSetChanged();
    }

    public boolean hasWaterMark() {
        // Also returns false when the bitmap was recycled elsewhere while still held.
        return mWatermarkBitmap != null && !mWatermarkBitmap.isRecycled();
    }

    public void addWaterMark(Bitmap bitmap) {
        mWatermarkBitmap = bitmap;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SubBaseHolder holder, int position) {// 该方法实际上只是bing  view 数据的，并非 创建view
        holder.bindData(this, mList.get(position), mList, mWatermarkBitmap, mGKConfigHolder);
    }

    @Override
    public abstract SubBaseHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract int getItemViewType(int position);

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public void notifyItemChanged(ImgDaoEntity imgDaoEntity) {
        // The match is decided by the wrapper's equals against the entity. Only the first matching
        // row is refreshed; if no row matches, nothing is notified.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).equals(imgDaoEntity)) {
                notifyItemChanged(i);
                return;
            }
        }
    }
}
