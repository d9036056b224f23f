/*
 * Shows a list of image builders as swipeable pages, each with a crop view holding the builder's
 * thumbnail. It tracks the page the pager marks as primary so the host can switch that page
 * between viewing and editing. setList swaps the data and forces every page to be rebuilt, and
 * pages are inflated fresh or taken from a cache of views that destroyItem removed. When a builder
 * has no points yet, a loading view stays up while a background thread waits for them and then
 * posts the points to the crop view on the main thread. Editing depends on setPrimaryItem having
 * run first, since that call fills the current view and builder.
 */
package com.obmeren.base.ui.mvpPage.multImgEdit;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obmeren.base.R;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.cropImageView.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class MultImgBuilderEditAdapter extends PagerAdapter implements CropImageView.DrawStateListener {

    //多图编辑页面
    private List<ImgDaoBuilder> mList;
    //存放 列表item
    private List<View> mRecyclerViewList = new ArrayList<>();
    //当前蓝色框SelectRectChangeListener
    private CropImageView.SelectRectChangeListener mSelectRectChangeListener;
    /**
     * Crop view of the primary page, set in setPrimaryItem and null until then; the edit toggle
     * and onDestroy both act on it.
     */
    private CropImageView mCurrentCropImageView;
    //当前编辑的Builder
    private ImgDaoBuilder mCurrentBuilder;
    //当前编辑position
    private int mCurrentCropPosition;

    public void setList(List<ImgDaoBuilder> list) {
        mList = list;
        // Because getItemPosition returns POSITION_NONE, this call makes the pager destroy and
        // re-instantiate every page against the new list.
        this.notifyDataSetChanged();
    }

    public void setSelectRectChangeListener(CropImageView.SelectRectChangeListener listener) {
        mSelectRectChangeListener = listener;
    }

    @Override
    public void drawStart() {
    }

    @Override
    public void drawEnd() {
    }

    /**
     * Turning editing on lets the current crop view take touches and draw its points. Turning it
     * off hides the points again, copies the crop points into the current builder and runs its
     * crop, filter and save steps. Both branches need setPrimaryItem to have run, or the current
     * view and builder fields are still null.
     */
    public void setCurrentCropImageViewEditable(boolean editable) {
        if (editable) {
            getCurrentCropImageView().setCanTouchAble(true);
            getCurrentCropImageView().setNotPaintPoint(false);
            getCurrentCropImageView().invalidate();
        } else {
            getCurrentCropImageView().setCanTouchAble(false);
            getCurrentCropImageView().setNotPaintPoint(true);
            getCurrentCropImageView().invalidate();
            TempPoint[] points = mCurrentCropImageView.getCropPoints();
            mCurrentBuilder.setThumbImgPoints(points);
            //保存编辑后的点，进行剪切、滤镜、保存一系列操作
            mCurrentBuilder.comboOperate("cropImg", "fliter", "save_now");
        }
    }

    public CropImageView getCurrentCropImageView() {
        return mCurrentCropImageView;
    }

    public ImgDaoBuilder getCurrentBuilder() {
        return mCurrentBuilder;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages rather than
        // keep the old ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list, as after onDestroy, gives zero pages.
        return null == mList ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // Reuses the oldest cached page view if there is one, so a view removed in destroyItem is
        // refilled here instead of inflating a new layout.
        if (null != mRecyclerViewList && mRecyclerViewList.size() > 0) {
            view = mRecyclerViewList.remove(0);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_multimgbuilder, null, false);
        }

        CropImageView cropImageView = view.findViewById(R.id.civ_multimgbuilder_img);
        View loadView = view.findViewById(R.id.fl_multimgbuilder_loading);
        loadGlide(cropImageView, loadView, mList.get(position));
        // Each page starts read-only with its points hidden; only setCurrentCropImageViewEditable
        // turns editing on, and only for the primary page.
        cropImageView.setCanTouchAble(false);
        cropImageView.setNotPaintPoint(true);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        //缓存Item
        if (null != object) {
            mRecyclerViewList.add(view);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The pager calls this for the page in focus, often repeatedly. Each call rebinds the
        // current view, attaches the shared rect listener to it and picks the builder at the same
        // position; for example, position 2 selects mList.get(2).
        super.setPrimaryItem(container, position, object);
        mCurrentCropPosition = position;
        //获取当前编辑的controller
        mCurrentCropImageView = ((View) object).findViewById(R.id.civ_multimgbuilder_img);
        mCurrentCropImageView.setSelectRectChangeListener(mSelectRectChangeListener);
        mCurrentBuilder = mList.get(mCurrentCropPosition);
    }

    public void onDestroy() {
        mList = null;
        // Listeners are detached from the current crop view before it is cleared, so it stops
        // calling back into the host after teardown.
        if (null != mCurrentCropImageView) {
            mCurrentCropImageView.setSelectRectChangeListener(null);
            mCurrentCropImageView.setDrawStateListener(null);
            ViewNullUtils.nullView(mCurrentCropImageView);
        }
    }

    //item旋转
    public void rotateCurrent(int rotate) {
        ToastUtils.showNormal("rotateCurrent:" + rotate);
    }

    /**
     * Fills one page. The previous bitmap of a reused crop view is recycled before the thumbnail
     * file is decoded into it. If the builder already has points, the thumbnail points are applied
     * at once and the loading view is hidden; otherwise the loading view stays visible until
     * ImgLoadRunnable delivers them.
     */
    private void loadGlide(final CropImageView cropImageView, final View view, final ImgDaoBuilder builder) {
        //删除原来的img缓存
        if (null != cropImageView.getBitmap()) {
            cropImageView.getBitmap().recycle();
        }
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(builder.getImgSrcThumbPath()));
        // Records which builder this (possibly reused) view currently shows.
        cropImageView.setTag(R.id.civ_multimgbuilder_img, builder);
        if (null != builder.getPoints()) {
            view.setVisibility(View.GONE);
            cropImageView.setCropPoints(builder.getThumbImgPoints());
        } else {
            view.setVisibility(View.VISIBLE);
            //启动线程后结束后添加边框
            new Thread(new ImgLoadRunnable(cropImageView, view, builder)).start();
        }
    }

    //智能返回点线程
    private class ImgLoadRunnable implements Runnable {
        CropImageView cropImageView;
        View loadingView;
        ImgDaoBuilder builder = null;

        public ImgLoadRunnable(CropImageView cropImageView, View loadingView, ImgDaoBuilder builder) {
            this.cropImageView = cropImageView;
            this.loadingView = loadingView;
            this.builder = builder;
        }

        @Override
        public void run() {
            //等待剪切后获得剪切的点的坐标
            while (builder.getPoints() == null) {
                //没有的话等待
            }
            if (null != cropImageView) {
                // Points are applied through post because view changes must happen on the main
                // thread.
                this.cropImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been reused for another builder while the thread
                        // waited; this tag check drops the stale result, so points land only on
                        // the page that still shows this builder.
                        if (cropImageView.getTag(R.id.civ_multimgbuilder_img) != builder) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        cropImageView.setCropPoints(builder.getThumbImgPoints());
                    }
                });
            }
        }
    }
}
