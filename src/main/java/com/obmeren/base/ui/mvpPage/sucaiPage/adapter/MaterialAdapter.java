/*
 * Shows image entities as cards of fixed aspect ratio. Tapping a card opens a preview, and tapping
 * its select area toggles it in a multi-selection. mList holds the shown entries and mSelectList
 * the chosen ones; every holder shares both lists. Each selection change is reported to the
 * listener with the live selection list. Callers feed data with setList, refresh one entry with
 * notifyItemChanged(entity) and drop the selected entries with removeSelect.
 */
package com.obmeren.base.ui.mvpPage.sucaiPage.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.R2;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.ImgPreviewActivity;
import com.obmeren.base.view.CircleNumTextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.Holder> {
    /**
     * Entries in display order; setList refills this same list instead of reassigning it.
     */
    private List<ImgDaoEntity> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private MaterialSelectListener mMaterialSelectListener;
    /**
     * Card width in pixels; the card height is derived as width * 221 / 153.
     */
    private int mAdapterWidth;
    /**
     * Extra pixels added to the row height on top of the card height.
     */
    private int mPadding;
    /**
     * Selected entries in tap order; membership checks use ImgDaoEntity equals.
     */
    private List<ImgDaoEntity> mSelectList = new ArrayList<>();

    public MaterialAdapter(int adapterWidth, int padding, MaterialSelectListener materialSelectListener) {
        mAdapterWidth = adapterWidth;
        mPadding = padding;
        mMaterialSelectListener = materialSelectListener;
    }

    /**
     * Copies the given items in, so later changes to the caller's list do not reach the adapter; a
     * null list throws in addAll.
     */
    public void setList(List<ImgDaoEntity> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so edits by callers change which rows bindData marks as
     * selected.
     */
    public List<ImgDaoEntity> getSelectList() {
        return mSelectList;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once, from the first parent's context, and reused for every
        // later row.
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = mLayoutInflater.inflate(R.layout.item_material, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bindData(position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Finds the entity by equals, copies its new data onto the stored instance through updata,
     * then redraws only that row; an entity that is not found is ignored.
     */
    public void notifyItemChanged(ImgDaoEntity daoEntity) {
        if (mList != null && mList.size() > 0) {
            int indexOf = mList.indexOf(daoEntity);
            if (indexOf >= 0 && indexOf < getItemCount()) {
                mList.get(indexOf).updata(daoEntity);
                notifyItemChanged(indexOf);
            }
        }
    }

    public List<ImgDaoEntity> getList() {
        return mList;
    }

    /**
     * Removes every shown entry equal to a selected one and redraws the whole list; the selection
     * list itself is left unchanged.
     */
    public void removeSelect() {
        if (mList != null && mSelectList != null) {
            mList.removeAll(mSelectList);
            notifyDataSetChanged();
        }
    }

    /**
     * One row; bindData sets index and imgDaoEntity on each bind, and onClick reads them.
     */
    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R2.id.root_material_layout)
        View rootView;
        @BindView(R2.id.cv_material_layout)
        View cvLayout;
        @BindView(R2.id.iv_material_img)
        ImageView ivImg;
        @BindView(R2.id.tv_material_title)
        TextView tvTitle;
        @BindView(R2.id.cntv_material_select)
        CircleNumTextView cntvSelect;

        private int index;
        private ImgDaoEntity imgDaoEntity;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Card height: a width of 153 gives 221 and a width of 306 gives 442 (float math,
            // truncated to int).
            FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(mAdapterWidth, (int) (mAdapterWidth * 1.0f / 153f * 221f));
            imgLp.gravity = Gravity.CENTER;
            cvLayout.setLayoutParams(imgLp);
            // The row fills the parent's width and is as tall as the card plus mPadding.
            FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (mAdapterWidth * 1.0f / 153f * 221f) + mPadding);
            rootLp.gravity = Gravity.CENTER;
            rootView.setLayoutParams(rootLp);
        }

        @OnClick({R2.id.root_material_layout, R2.id.fl_material_select})
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.root_material_layout) {
                // Opens the preview at this row's index over the full shown list.
                ImgPreviewActivity.startImgPreviewActivity(SDAppLication.mCurrentActivity, view, index, mList, false);

            } else if (id == R.id.fl_material_select) {
                // Toggle: an entity that is already selected is removed, otherwise it is appended
                // at the end.
                if (mSelectList.contains(imgDaoEntity)) {
                    mSelectList.remove(imgDaoEntity);
                } else {
                    mSelectList.add(imgDaoEntity);
                }
                if (mMaterialSelectListener != null) {
                    mMaterialSelectListener.materialSelect(mSelectList);
                }
                // Redraws only this row so that its select badge follows the new state.
                notifyItemChanged(index);

            }
        }

        public void bindData(int position, ImgDaoEntity entity) {
            index = position;
            imgDaoEntity = entity;
            // Pads single-digit positions: position 5 gives "05 name", position 12 gives "12
            // name".
            if (position < 10) {
                tvTitle.setText("0" + position + " " + entity.getName());
            } else {
                tvTitle.setText("" + position + " " + entity.getName());
            }
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.img_holer_ver)
                    .error(R.mipmap.img_holer_ver)
                    .override(mAdapterWidth, (int) (mAdapterWidth * 1.0f / 153f * 221f))
                    .signature(new ObjectKey(entity.getUpdateDate() + entity.getResultPath()))
                    .centerCrop();
            Glide.with(ivImg).load(entity.getUsefulImg()).apply(requestOptions).into(ivImg);
            if (mSelectList.contains(entity)) {
                cntvSelect.setType(CircleNumTextView.TYPE_SELECT);
            } else {
                cntvSelect.setType(CircleNumTextView.TYPE_UNSELECT);
            }
        }
    }

    public interface MaterialSelectListener {
        void materialSelect(List<ImgDaoEntity> list);
    }
}
