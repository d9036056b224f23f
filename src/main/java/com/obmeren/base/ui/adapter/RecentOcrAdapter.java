/*
 * Lists recent OCR results, with each row showing a thumbnail of the result image, the update time
 * and the recognised text. Tapping a row hands its ImgDaoEntity to the RecentItemClick given at
 * construction. setList first removes entries whose id no longer finds a record through
 * DaoDataOperateHelper, then saves the trimmed list through RecentOcrHelper, and then redraws.
 * Each Holder keeps the entity it is bound to and sets itself as its root view's tag, so the
 * shared onClick can get the entity back from the clicked view.
 */
package com.obmeren.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.helper.RecentOcrHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.Utils;

import java.util.Iterator;
import java.util.List;

public class RecentOcrAdapter extends RecyclerView.Adapter<RecentOcrAdapter.Holder> implements View.OnClickListener {

    private List<ImgDaoEntity> mList;
    private LayoutInflater mLayoutInflater;
    // 海报大小
    private int mPosterWidth = Utils.dip2px(48);
    /**
     * Thumbnail size in pixels, 48 x 36 dp converted once per adapter; Glide decodes each image at
     * this size.
     */
    private int mPosterHeight = Utils.dip2px(36);

    private RecentItemClick mRecentItemClick;

    public RecentOcrAdapter(RecentItemClick recentItemClick) {
        mRecentItemClick = recentItemClick;
    }

    /**
     * The caller's list object is stored and then trimmed in place, so the caller sees the
     * removals as well. Each entry costs one database query by id. A null or empty list skips both
     * the trimming and the save.
     */
    public void setList(List<ImgDaoEntity> list) {
        this.mList = list;
        if (mList != null && mList.size() > 0) {
            Iterator<ImgDaoEntity> imgDaoEntityIterator = mList.iterator();
            while (imgDaoEntityIterator.hasNext()) {
                ImgDaoEntity imgDaoEntity = imgDaoEntityIterator.next();
                LogUtils.e("IllegalArgumentException", "imgDaoEntity.getId() : " + imgDaoEntity.getId());
                ImgDaoEntity imgDaoEntity1 = DaoDataOperateHelper.getInstance().querryImgByID(imgDaoEntity.getId());
                if (imgDaoEntity1 == null) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that calling mList.remove inside the loop would raise.
                    imgDaoEntityIterator.remove();
                }
            }
            // Storing the trimmed list means entries whose records are gone are not listed the
            // next time.
            RecentOcrHelper.saveRecentOcrList(mList);
        }

        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mLayoutInflater.inflate(R.layout.item_recentocr, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ImgDaoEntity imgDaoEntity = mList.get(position);
        holder.bindData(imgDaoEntity);
    }

    @Override
    public int getItemCount() {
        return (mList != null) ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Only the row's root layout has this adapter as its listener, and its tag is the Holder
        // set in the constructor.
        if (v.getId() == R.id.layout_recentocr_rootview) {
            Object tag = v.getTag();
            if (tag instanceof Holder) {
                Holder holder = ((Holder) tag);
                if (mRecentItemClick != null) {
                    // The Holder's entity comes from its latest bindData, so a recycled row
                    // reports the data it shows now and not the data it was created for.
                    mRecentItemClick.itemClick(holder.mImgDaoEntity);
                }
            }
        }
    }

    public class Holder extends RecyclerView.ViewHolder {
        View mVMain;
        // 图
        ImageView ivPoster;
        // 识别时间及识别出的文字
        TextView ocrData, ocrText;
        // 当前绑定的数据，点击时回传
        ImgDaoEntity mImgDaoEntity;

        public Holder(View view) {
            super(view);
            mVMain = view.findViewById(R.id.layout_recentocr_rootview);
            ivPoster = view.findViewById(R.id.iv_recentocr_Poster);
            ocrData = view.findViewById(R.id.tv_recentocr_data);
            ocrText = view.findViewById(R.id.tv_recentocr_ocrText);
            mVMain.setOnClickListener(RecentOcrAdapter.this);
            // The tag is set once because the Holder stays paired with this view; later bindData
            // calls only replace mImgDaoEntity.
            mVMain.setTag(this);
        }

        public void bindData(ImgDaoEntity entity) {
            mImgDaoEntity = entity;
            // The same placeholder image is shown while loading and on error. override with
            // centerCrop decodes at thumbnail size and crops the image to fill the 48 x 36 dp
            // frame.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.img_holer_hor)
                    .error(R.mipmap.img_holer_hor)
                    .override(mPosterWidth, mPosterHeight).centerCrop();
            Glide.with(ivPoster.getContext())
                    .load(mImgDaoEntity.getResultPath())
                    .apply(options)
                    .into(ivPoster);

            // The time shown is the entity's update date, turned into text by TimeUtils.
            ocrData.setText(TimeUtils.stampToStr_yMdHms(mImgDaoEntity.getUpdateDate()));
            ocrText.setText(mImgDaoEntity.getOcrTextResult());
        }
    }

    /**
     * Gets the entity of the tapped row; RecentOcrAdapter calls it only when a listener was given.
     */
    public interface RecentItemClick {
        void itemClick(ImgDaoEntity imgDaoEntity);
    }
}
