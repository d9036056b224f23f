/*
 * Builds one inflated page per holder that JigsawHelper.changeData makes from the image entities,
 * and adds each page to the LinearLayout given to setItemList. setItemList must run first, because
 * it stores the container that createView and addEmptyPage add pages to. Each page puts its
 * JigsawLayout into the all-pages list and its watermark view into the list that
 * setWaterMarkBitmap updates. Pages register this adapter as their visibility listener, so
 * change() keeps the shown-pages list that checkJigsawLayout searches for touch hits. Taps on
 * loaded images reach the ImgClickListener through onClick.
 */
package com.obmeren.base.ui.adapter.jigsawAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.JigsawHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.base.view.SizeImageView;
import com.obmeren.base.view.WindowVisibilityChangedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面每页的填充
 */
public class ItemFillAdapter implements JigsawResultAdapter, JigsawLayout.WindowVisibilityChangedListener,
        View.OnClickListener, WindowVisibilityChangedImageView.ViewVisiableChangeListener {

    /**
     * Turns the entity list into page holders, and picks a layout per page by display type.
     */
    private final JigsawHelper mJigsawHelper;

    private LinearLayout mItemContainer;
    /**
     * 源数据拼装后，用于生产版面生成视图的数据
     */
    private List<JigsawHelper.DataHolder> mItemList;

    /**
     * Inflater
     */
    private LayoutInflater mLayoutInflater;

    /**
     * 当前显示的Layout
     */
    private List<JigsawLayout> mShowJigsawLayouts;

    /**
     * 全部的Layout
     */
    private List<JigsawLayout> mAllJigsawLayouts;

    /**
     * 显示水印的ImageView
     */
    private List<ImageView> mShowImageViewList;

    /**
     * 图片点击监听
     */
    private ImgClickListener mImgClickListener;

    /**
     * Applied to each page as it is created, so it is null on pages built before any watermark is
     * set, until setWaterMarkBitmap pushes a new one to them.
     */
    private Bitmap waterMarkBitmap;

    // 展示的方式
    private int mType;

    /**
     * All lists start empty and mItemList stays null, so getPageCount returns 0 until setItemList
     * runs.
     */
    public ItemFillAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mShowJigsawLayouts = new ArrayList<>();
        mAllJigsawLayouts = new ArrayList<>();
        mShowImageViewList = new ArrayList<>();
        mJigsawHelper = new JigsawHelper();
    }

    @Override
    public void release() {

    }

    @Override
    public List<JigsawLayout> getAllJigsawLayouts() {
        return mAllJigsawLayouts;
    }

    @Override
    public int getPageCount() {
        return null == mItemList ? 0 : mItemList.size();
    }

    @Override
    public void setItemList(List<ImgDaoEntity> datas, int type, LinearLayout container) {
        mItemContainer = container;
        mType = type;
        // mType is stored before any page is built because imgLoader reads it to choose the
        // rounded-corner transform.
        mItemList = mJigsawHelper.changeData(datas, type);
        // Old pages are removed from the container, and the layout and watermark lists are
        // cleared with them.
        mItemContainer.removeAllViews();
        mAllJigsawLayouts.clear();
        mShowJigsawLayouts.clear();
        mShowImageViewList.clear();
        // The pre-increment makes page tags 1-based: three holders get tags 1, 2 and 3.
        int position = 0;
        for (JigsawHelper.DataHolder holder : mItemList) {
            createView(++position, holder);
        }
    }

    /**
     * 根据数据模式，创建View
     */
    private void createView(int position, JigsawHelper.DataHolder holder) {
        // A null holder makes no page, but its position was already counted, so for holders [A,
        // null, B] the pages are tagged 1 and 3.
        if (null == holder) {
            return;
        }
        View view;
        // 没有布局模式，则为占位page
        if (holder.getLayoutId() == 0) {
            // A layout id of 0 marks a placeholder page; both layouts must contain the watermark
            // and jigsaw ids, because the lookups below are used without null checks.
            view = mLayoutInflater.inflate(R.layout.item_img_preview_type_empty, mItemContainer, false);
        } else {
            view = mLayoutInflater.inflate(holder.getLayoutId(), mItemContainer, false);
        }
        WindowVisibilityChangedImageView watermarkIV = (WindowVisibilityChangedImageView) view
                .findViewById(R.id.iv_item_jigsawpre_watermark);
        watermarkIV.setImageBitmap(waterMarkBitmap);
        mShowImageViewList.add(watermarkIV);

        JigsawLayout jigsawLayout = (JigsawLayout) view.findViewById(R.id.jl_item_jigsawpre);
        mAllJigsawLayouts.add(jigsawLayout);
        if (null != holder.getChildList()) {
            for (JigsawHelper.DataUrlAndViewHolder vHolder : holder.getChildList()) {
                // imgLoader tolerates a missing view, but setData and the layout-param calls after
                // it do not, so each viewId must exist in the page layout.
                SizeImageView imgV = (SizeImageView) view.findViewById(vHolder.viewId);
                imgLoader(imgV, vHolder.imgDaoEntity.getUsefulImg(), jigsawLayout);
                imgV.setData(vHolder.imgDaoEntity);
                // The cast requires the image's parent to give it FrameLayout params; centring
                // keeps the image inside its slot.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgV.getLayoutParams();
                params.gravity = Gravity.CENTER;
                imgV.setLayoutParams(params);
            }
        }
        mItemContainer.addView(view);
        // Registering here is what later feeds change(), which builds the list of shown pages.
        jigsawLayout.setWindowVisibilityChangedListener(this);
        jigsawLayout.setTag(position);
    }

    private void imgLoader(ImageView target, String url, JigsawLayout jigsawLayout) {
        if (target == null)
            return;
        if (!TextUtils.isEmpty(url)) {
            // The decode is capped at 1300x1300. The memory cache is skipped, and the signature
            // built from the current time gives a new cache key on every load, so a file replaced
            // at the same path is read again.
            RequestOptions options = new RequestOptions().override(1300, 1300).skipMemoryCache(true)
                    .signature(new ObjectKey(System.currentTimeMillis()));
            if (mType == 1) {
                // Type 1 fits the image inside its view and then rounds the corners with a
                // 48-pixel radius.
                options.transforms(new FitCenter(), new RoundedCorners(48));
            } else {
                options.fitCenter();
            }
            Glide.with(target.getContext()).load(url).apply(options).into(target);
            // The tags let click handlers and other code find the owning page and the source path
            // from the view alone.
            target.setTag(R.id.JigsawLayout_Parent, jigsawLayout);
            target.setTag(R.id.imageview_path, url);
            target.setOnClickListener(this);
        } else {
            // 没有图片路径时清空显示
            target.setImageBitmap(null);
            // The tags are kept even when the slot is empty, while removing the click listener
            // makes taps on an empty slot do nothing.
            target.setTag(R.id.JigsawLayout_Parent, jigsawLayout);
            target.setTag(R.id.imageview_path, url);
            target.setOnClickListener(null);
        }

    }

    @Override
    public JigsawLayout checkJigsawLayout(float x, float y) {
        // Returns the first shown page whose area contains the point, in the order pages became
        // visible, or null when none match.
        for (JigsawLayout jigsawLayout : mShowJigsawLayouts) {
            if (jigsawLayout.checkContain(x, y)) {
                return jigsawLayout;
            }
        }
        return null;
    }

    @Override
    public void change(JigsawLayout jigsawLayout, boolean isShow) {
        if (isShow) {
            mShowJigsawLayouts.add(jigsawLayout);
        } else {
            mShowJigsawLayouts.remove(jigsawLayout);
        }

    }

    @Override
    public void addEmptyPage() {

        // Only adds a page when at least one already exists; the new page's tag equals the new
        // count, so after three pages it is 4.
        if (mItemList != null && mItemList.size() > 0) {
            JigsawHelper.DataHolder holder = new JigsawHelper.DataHolder();
            mItemList.add(holder);
            createView(mItemList.size(), holder);
        }
    }

    @Override
    public void setImgClickListener(ImgClickListener listener) {
        this.mImgClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only image views reach the listener; any other view that has this listener set is
        // ignored.
        if (mImgClickListener != null && v instanceof SizeImageView) {
            mImgClickListener.imgClick((SizeImageView) v);
        }
    }

    @Override
    public void visiableChangeListener(ImageView imageView, boolean show) {

    }

    @Override
    public void setWaterMarkBitmap(Bitmap bitmap) {
        // The old watermark is passed to BitmapUtils.destroyBitmap before it is replaced, so a
        // bitmap returned earlier by getWaterMarkBitmap should not be used after this call.
        BitmapUtils.destroyBitmap(waterMarkBitmap);
        waterMarkBitmap = bitmap;
        // Existing pages are updated here; pages created later read the field.
        for (ImageView iv : mShowImageViewList) {
            iv.setImageBitmap(bitmap);
        }
    }

    public Bitmap getWaterMarkBitmap() {
        return waterMarkBitmap;
    }
}
