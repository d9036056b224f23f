/*
 * Shows each ImgDaoBuilder's compressed image in a CropImageView page, reusing detached page views
 * through a simple pool. It tracks the pager's primary page, so the activity can read the current
 * builder and every crop-rectangle change is written back into that builder's points.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged rebuilds all pages from the
 * list.
 */
package com.obmeren.base.ui.mvpPage.functionMultEditPage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obmeren.base.R;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ViewNullUtils;
import com.obmeren.base.view.cropImageView.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class FunctionMultEditPageAdapter extends PagerAdapter implements CropImageView.SelectRectChangeListener {
    private List<ImgDaoBuilder> mList;
    /**
     * Pool of page views removed by destroyItem; instantiateItem takes from the front before
     * inflating a new one.
     */
    private List<View> mRecyclerViewList = new ArrayList<View>();

    /**
     * Both are set only in setPrimaryItem and read by refreshCurrentView, getCurrentBuilder and
     * selectRectChange.
     */
    private CropImageView mCurrentCropImageView;
    private ImgDaoBuilder mCurrentBuilder;

    public FunctionMultEditPageAdapter() {
    }

    /**
     * Keeps the caller's list itself, so changes the presenter makes to it show up on the next
     * refresh.
     */
    public void setList(List<ImgDaoBuilder> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Re-decodes the current page from its compressed path, for example after a rotation rewrote
     * the file, and resets the crop to the full image; the old bitmap is recycled first.
     */
    public void refreshCurrentView(){
        if(mCurrentCropImageView!=null&&mCurrentBuilder!=null){
            if(mCurrentCropImageView.getBitmap()!=null){
                mCurrentCropImageView.getBitmap().recycle();
            }
            Bitmap mbitmap = BitmapFactory.decodeFile(mCurrentBuilder.getImgSrcCompressPath());
            mCurrentCropImageView.setImageBitmap(mbitmap);
            mCurrentCropImageView.setFullImgCrop();
            LogUtils.e("1111", "adapter isSelectAll");
        }
    }

    public CropImageView getCurrentCropImageView() {
        return mCurrentCropImageView;
    }

    public ImgDaoBuilder getCurrentBuilder() {
        return mCurrentBuilder;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View targetView = null;
        // A reused page still holds its old bitmap, which loadGlide recycles before decoding the
        // new one.
        if (mRecyclerViewList != null && mRecyclerViewList.size() > 0) {
            targetView = mRecyclerViewList.remove(0);
        } else {
            targetView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_multimgbuilder, null, false);
        }
        CropImageView cropImageView = targetView.findViewById(R.id.civ_multimgbuilder_img);
        View loadingView = targetView.findViewById(R.id.fl_multimgbuilder_loading);
        // Decodes the file with BitmapFactory on the calling thread.
        loadGlide(cropImageView, loadingView, mList.get(position));

        container.addView(targetView);
        return targetView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View targetView = (View) object;
        container.removeView(targetView);
        if (object != null) {
            mRecyclerViewList.add(targetView);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager drop and re-create every page on notifyDataSetChanged, so deletions and
        // edited images always display fresh.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs again each time the pager reports its primary item, so the current view and builder
        // follow swipes and rebuilds.
        mCurrentCropImageView = ((View) object).findViewById(R.id.civ_multimgbuilder_img);
        mCurrentCropImageView.setSelectRectChangeListener(this);
        mCurrentBuilder = mList.get(position);
    }

    /**
     * Only the current crop view is detached; pooled and other live pages keep their listeners.
     */
    public void onDestroy() {
        if (mCurrentCropImageView != null) {
            mCurrentCropImageView.setSelectRectChangeListener(null);
            mCurrentCropImageView.setDrawStateListener(null);
            ViewNullUtils.nullView(mCurrentCropImageView);
        }
    }

    private void loadGlide(final CropImageView cropImageView, final View loadingView, final ImgDaoBuilder builder) {
        if (cropImageView == null || loadingView == null || builder == null) {
            return;
        }
        if (cropImageView.getBitmap() != null) {
            cropImageView.getBitmap().recycle();
        }
        Bitmap mbitmap = BitmapFactory.decodeFile(builder.getImgSrcCompressPath());
        cropImageView.setImageBitmap(mbitmap);
        // Stored points: selectAll clears the crop points, otherwise the saved points are
        // restored. No points: the crop covers the full image. The loading view is hidden either
        // way.
        if (builder.getPoints() != null) {
            loadingView.setVisibility(View.GONE);
            if (builder.isSelectAll()) {
                cropImageView.setCropPoints(null);
            } else {
                cropImageView.setCropPoints(builder.getPoints());
            }
        } else {
            loadingView.setVisibility(View.GONE);
            cropImageView.setFullImgCrop();
        }
    }

    /**
     * Busy-waits on its own thread until the builder has points, then posts to the view's thread
     * to hide the loading view and apply the thumbnail points.
     */
    private class ImgLoadRunnable implements Runnable {
        CropImageView cropImageView;
        View loadingView;
        ImgDaoBuilder builder;

        public ImgLoadRunnable(CropImageView cropImageView, View loadingView, ImgDaoBuilder builder) {
            this.cropImageView = cropImageView;
            this.loadingView = loadingView;
            this.builder = builder;
        }

        @Override
        public void run() {
            while (builder.getPoints() == null) {
            }
            if (cropImageView != null) {
                cropImageView.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        cropImageView.setCropPoints(builder.getThumbImgPoints());
                    }
                });
            }
        }
    }

    @Override
    public void selectRectChange(CropImageView cropImageView, boolean bool) {
        // Reads the points from mCurrentCropImageView, not from the argument, and ignores the
        // boolean.
        mCurrentBuilder.setPoints(mCurrentCropImageView.getCropPoints());
    }

}
