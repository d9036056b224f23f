/*
 * Stacks images vertically onto as many pages as needed instead of using a fixed layout per page.
 * The constructor works out the usable page area from dimension resources. setItemList measures
 * one SizeImageView per entity through prepareView and measureView, then createView places the
 * views top to bottom and starts a new page when the remaining height is too small. Page
 * visibility tracking, hit testing, watermark and click forwarding work the same way as in the
 * other fill adapter, through change(), checkJigsawLayout, setWaterMarkBitmap and onClick.
 */
package com.obmeren.base.ui.adapter.jigsawAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;
import com.obmeren.base.view.SizeImageView;
import com.obmeren.base.view.WindowVisibilityChangedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图填充
 */
public class PuzzleFillAdapter implements JigsawResultAdapter, JigsawLayout.WindowVisibilityChangedListener,
        View.OnClickListener, WindowVisibilityChangedImageView.ViewVisiableChangeListener {

    /**
     * Half of the page height left after three top gaps, which is room for two stacked images.
     * With a height of 1000 and a gap of 40, it is (1000 - 120) / 2 = 440.
     */
    private final int mMaxHeight;
    private final int mMaxWidth;
    private final float mRatioWH;
    /**
     * Width times full usable height divided by 2.5; the int product is taken before the float
     * division.
     */
    private float mAdjustArea;// 调整的决定面积

    private LinearLayout mItemContainer;
    /**
     * 用于生成视图的源数据
     */
    private List<ImgDaoEntity> mItemList;

    /**
     * Inflater
     */
    private LayoutInflater mLayoutInflater;

    /**
     * 上下文
     */
    private Context mContext;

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
     * Page width minus 20dp of side room; if the dimension is 360px and 20dp is 40px, this is 320.
     */
    private int mParetnWidth;// 父布局的宽

    private int mParetnHeight;// 父布局的高

    private int mMarginTop;// 最顶部的间隔

    private int mMarginLeft;

    private Bitmap waterMarkBitmap;

    public PuzzleFillAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mShowJigsawLayouts = new ArrayList<>();
        mAllJigsawLayouts = new ArrayList<>();
        mShowImageViewList = new ArrayList<>();

        Resources resource = context.getResources();
        mParetnWidth = (int) (resource.getDimension(R.dimen.jigsaw_page_size_width) - Utils.dip2px(20f));
        // Page height minus 40dp, which is the height that stacking in createView fills.
        mParetnHeight = (int) (resource.getDimension(R.dimen.jigsaw_page_size_height) - Utils.dip2px(40f));
        mMarginTop = Utils.dip2px(20f);

        mMarginLeft = Utils.dip2px(10f);// 取间隔

        mMaxHeight = (mParetnHeight - 3 * mMarginTop) / 2;
        mMaxWidth = mParetnWidth;
        mRatioWH = mMaxWidth * 1f / mMaxHeight;
        mAdjustArea = mMaxWidth * mParetnHeight / 2.5f;
    }

    @Override
    public void release() {

    }

    @Override
    public void setItemList(List<ImgDaoEntity> datas, int type, LinearLayout container) {
        // The entity list is kept by reference, and the old pages and the all-pages list are
        // cleared before rebuilding.
        mItemContainer = container;
        mItemList = datas;
        mItemContainer.removeAllViews();
        mAllJigsawLayouts.clear();
        // createView always makes a first page, so even an empty list leaves one blank page and
        // getPageCount returns 1.
        createView();
    }

    @Override
    public void setImgClickListener(ImgClickListener listener) {
        this.mImgClickListener = listener;
    }

    @Override
    public List<JigsawLayout> getAllJigsawLayouts() {
        return this.mAllJigsawLayouts;
    }

    /**
     * 添加空白页
     */
    @Override
    public void addEmptyPage() {
        // createJigsaw has already added the page to the list, so the tag is its 1-based number:
        // with two pages it becomes 3.
        JigsawLayout layout = createJigsaw();
        layout.setTag(mAllJigsawLayouts.size());
    }

    @Override
    public int getPageCount() {
        // Counts built pages, not entities, because several images can share one page.
        return mAllJigsawLayouts == null ? 0 : mAllJigsawLayouts.size();
    }

    /**
     * 创建页面
     */
    private void createView() {
        // 拿到prepare好的view
        List<SizeImageView> preparedViews = new ArrayList<>();
        // Every image is measured, and its Glide load started, before any page exists.
        for (int position = 0; position < mItemList.size(); position++) {
            SizeImageView icon = prepareView(mItemList.get(position));
            preparedViews.add(icon);
        }
        // 设置到页面上
        // 创建jigsaw
        JigsawLayout layout = createJigsaw();
        int paddingTop = mMarginTop;
        int remainHeight = mParetnHeight;
        for (int index = 0; index < preparedViews.size(); index++) {
            SizeImageView view = preparedViews.get(index);
            // For example, with a height of 1000 and a gap of 40, a 300-high image goes at top 40
            // and leaves 620. A 500-high image goes at 380 and leaves 80, so the next 300-high
            // image starts a new page.
            if (remainHeight < view.getSettingHeight()) {
                layout = createJigsaw();
                // 重新设置值
                paddingTop = mMarginTop;
                remainHeight = mParetnHeight;
            }
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            // 添加view
            layoutParams.topMargin = paddingTop;
            layoutParams.leftMargin = mMarginLeft;
            view.setLayoutParams(layoutParams);
            view.setTag(R.id.JigsawLayout_Parent, layout);
            view.setOnClickListener(this);
            // 添加进去
            layout.addView(view, 0);
            // Overwritten per image, so a page's tag ends as the 1-based index of the last image
            // it holds.
            layout.setTag(index + 1);
            // 更新下一个view的位置和剩余高度
            paddingTop += (mMarginTop + view.getSettingHeight());
            remainHeight = mParetnHeight - paddingTop;
        }
    }

    /**
     * 创建一页
     */
    private JigsawLayout createJigsaw() {
        // Inflated without attaching so the container's params apply, and then added to the
        // container explicitly.
        View view = mLayoutInflater.inflate(R.layout.item_img_preview_type_puzzle, mItemContainer, false);
        WindowVisibilityChangedImageView watermarkIV = (WindowVisibilityChangedImageView) view
                .findViewById(R.id.iv_item_jigsawpre_watermark);
        watermarkIV.setImageBitmap(waterMarkBitmap);
        mShowImageViewList.add(watermarkIV);

        JigsawLayout jigsawLayout = (JigsawLayout) view.findViewById(R.id.jl_item_jigsawpre);
        mAllJigsawLayouts.add(jigsawLayout);
        mItemContainer.addView(view);
        jigsawLayout.setWindowVisibilityChangedListener(this);
        return jigsawLayout;
    }

    /**
     * 准备view，生成大小之类的内容
     */
    public SizeImageView prepareView(ImgDaoEntity item) {
        SizeImageView view = new SizeImageView(mContext, false);
        // 计算大小
        view = measureView(view, item);
        return view;
    }

    /**
     * 计算view的大小
     */
    public SizeImageView measureView(SizeImageView view, ImgDaoEntity item) {
        // The displayed image and the source image are both decoded for bounds only, which reads
        // their sizes without loading pixels.
        String url = item.getUsefulImg();
        // 取图片的宽高
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);

        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.getSrcPath(), options2);

        // The width-to-height ratio of the displayed image drives the fit below.
        float withHightPer = options.outWidth * 1f / options.outHeight;
        // 根据图片的高度，调整大小
        int imageWidth = mParetnWidth;
        int imageHeight = (int) (imageWidth / withHightPer);
        // 如果超过父布局的高度则调整
        if (imageHeight > mParetnHeight) {
            imageHeight = mParetnHeight;
            imageWidth = (int) (imageHeight * withHightPer);
        }
        // 根据与原图的比例，缩小到0.3~0.5大小
        float per = (options.outWidth * 1f * 1f / options2.outWidth);
        float per2 = (options.outHeight * 1f * 1f / ((options2.outHeight - 2 * item.paddingPointTop)));
        // The larger of the width ratio and the height ratio against the source wins, with the
        // source height reduced by twice paddingPointTop. Above 0.5 the size is kept, from just
        // above 0.3 up to 0.5 it is halved, and at 0.3 or less it drops to 30%. A 400-wide image
        // from a 1000-wide source gives 0.4, so it is halved.
        float per3 = Math.max(per, per2);
        if (per3 > 0.5f) {
            // 无需调整
        } else if (per3 > 0.3f) {
            // 缩小0.5
            imageWidth = (int) (imageWidth * 0.5f);
            imageHeight = (int) (imageHeight * 0.5f);
        } else {
            // 缩小0.3
            imageWidth = (int) (imageWidth * 0.3f);
            imageHeight = (int) (imageHeight * 0.3f);
        }
        // 设定到Layoutparam
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // A freshly built view has no params yet, so new FrameLayout params are created, which the
        // cast in createView depends on.
        if (layoutParams == null) {
            layoutParams = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        } else {
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
        }
        view.setLayoutParams(layoutParams);
        // createView stacks the views by this stored height, not by measured size.
        view.setSettingHeight(layoutParams.height);

        // 设置数据
        setSizeImageViewData(view, item, url);

        return view;
    }

    /**
     * 填充数据使用
     */
    public void setSizeImageViewData(SizeImageView view, ImgDaoEntity item, String url) {
        view.setTag(R.id.imageview_path, url);
        view.setData(item);
        // Neither the memory cache nor the disk cache is used, so each load reads the file again,
        // capped at 1300x1300.
        RequestOptions options = new RequestOptions().override(1300, 1300).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter();
        Glide.with(view.getContext()).load(url).apply(options).into(view);
    }

    @Override
    public JigsawLayout checkJigsawLayout(float x, float y) {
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
    public void visiableChangeListener(ImageView imageView, boolean show) {

    }

    @Override
    public void onClick(View v) {
        if (mImgClickListener != null && v instanceof SizeImageView) {
            mImgClickListener.imgClick((SizeImageView) v);
        }
    }

    @Override
    public void setWaterMarkBitmap(Bitmap bitmap) {
        // The previous bitmap is only replaced here, not released; existing watermark views get
        // the new one at once.
        waterMarkBitmap = bitmap;
        for (ImageView iv : mShowImageViewList) {
            iv.setImageBitmap(bitmap);
        }
    }

    public Bitmap getWaterMarkBitmap() {
        return waterMarkBitmap;
    }
}
