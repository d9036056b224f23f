/*
 * Shows a list of image records as swipeable zoomable pages in a ViewPager. Page root views are
 * pooled: destroyItem hands them back and instantiateItem reuses them before inflating new ones.
 * Each root carries two tags, its PhotoView and the record it shows, so later refreshes can find
 * and reload the right pages. Images are decoded through Glide with a size cap and a signature
 * taken from the record's update date. The adapter tracks the current page and record for callers,
 * and onDestroy releases every PhotoView it created.
 */
package com.obmeren.base.view.ImagePreviewView.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.Utils;
import com.obmeren.base.view.photoview.OnPhotoTapListener;
import com.obmeren.base.view.photoview.OnScaleChangedListener;
import com.obmeren.base.view.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ImagePageAdapter extends PagerAdapter implements OnPhotoTapListener {

    private Activity mActivity;
    private ArrayList<ImgDaoEntity> mImages;
    private final LayoutInflater mLayoutInflater;
    private PhotoView mCurrentPhotoView;
    private ImgDaoEntity mCurrentImgDaoEntity;
    private Set<PhotoView> mCreatePhotoViewSet;
    private int screenWidth;
    private int screenHeight;
    public PhotoViewClickListener photoViewClickListener;
    /**
     * Pool of detached page roots, filled by destroyItem and drained by instantiateItem.
     */
    private List<View> mRecyclerViewList;
    /**
     * Every root added to a pager so far; notifyShowViewDataSetChanged scans it and matches each
     * root by its record tag.
     */
    private List<View> mShowingViewList;


    public static final int SHOW_RESULT = 1000;//检测结果界面
    public static final int SHOW_EDIT = 1001;//编辑界面

    private int mode = SHOW_RESULT;

    public void setOnScaleChangedListener(OnScaleChangedListener onScaleChangedListener) {
        mOnScaleChangedListener = onScaleChangedListener;
    }

    public OnScaleChangedListener mOnScaleChangedListener;

    public void setData(ArrayList<ImgDaoEntity> data) {
        mImages = data;
        notifyDataSetChanged();
    }

    public ImagePageAdapter(Activity activity, ArrayList<ImgDaoEntity> data, int mode) {
        mActivity = activity;
        mImages = data;
        this.mode = mode;

        DisplayMetrics screenPixs = Utils.getScreenPix(activity);
        screenWidth = screenPixs.widthPixels;
        screenHeight = screenPixs.heightPixels;
        mLayoutInflater = LayoutInflater.from(activity);
        mRecyclerViewList = new ArrayList<>();
        mShowingViewList = new ArrayList<>();
        mCreatePhotoViewSet = new HashSet<>();
    }

    public void setPhotoViewClickListener(PhotoViewClickListener photoViewClickListener) {
        this.photoViewClickListener = photoViewClickListener;
    }

    public PhotoView getCurrentPhotoView() {
        return mCurrentPhotoView;
    }

    public ImgDaoEntity getCurrentImgDaoEntity() {
        return mCurrentImgDaoEntity;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The current PhotoView changes only when the object is itself a PhotoView; the current
        // record changes whenever the position is inside the list.
        if (object instanceof PhotoView) {
            mCurrentPhotoView = (PhotoView) object;
        }
        if (position < mImages.size()) {
            mCurrentImgDaoEntity = mImages.get(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImgDaoEntity imageDaoEntity = mImages.get(position);
        if (imageDaoEntity == null) {
            return container;
        }
        View view = null;
        PhotoView imageView;
        // A pooled root already has its tap listener and PhotoView tag, so only the image and
        // record tag need resetting.
        if (mRecyclerViewList.size() > 0) {
            view = mRecyclerViewList.remove(0);
            ViewGroup parent = (ViewGroup) view.getParent();
            // A View can have only one parent, and addView below would throw if the reused root
            // were still attached.
            if (parent != null) {
                parent.removeView(view);
            }
            imageView = (PhotoView) view.getTag(R.id.imagepaggeadapter_photoview);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_vp_imgpre, container, false);
            imageView = (PhotoView) view.findViewById(R.id.pv_itme_vppre);
            imageView.setOnPhotoTapListener(this);
            view.setTag(R.id.imagepaggeadapter_photoview, imageView);
        }
        loadGlide(imageDaoEntity.getUpdateDate(), imageDaoEntity.getUsefulImg(), imageView);
        mCreatePhotoViewSet.add(imageView);//记录创建的PhotoView，用于销毁
         // These fill the current page and record with the first page built, so the getters return
         // something before setPrimaryItem runs.
         if (mCurrentPhotoView == null) {
            mCurrentPhotoView = imageView;
        }
        if (mCurrentImgDaoEntity == null) {
            mCurrentImgDaoEntity = imageDaoEntity;
        }
        container.addView(view);
        view.setTag(R.id.imagepaggeadapter_imgdaoentity, imageDaoEntity);
        mShowingViewList.add(view);//用于数据更新更新显示的view
        imageView.setOnScaleChangeListener(mOnScaleChangedListener);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and rebuild every page on each
        // notifyDataSetChanged, so setData and delImgDaoEntity always show fresh pages.
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages != null ? mImages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root goes back to the pool for the next instantiateItem call.
        mRecyclerViewList.add((View) object);
        container.removeView((View) object);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        if (photoViewClickListener != null) {
            photoViewClickListener.OnPhotoTap(view, x, y);
        }
    }


    //  刷新特定的数据
    public void refeshCurrentItemData() {
        // Re-reads the record by id and copies it into the existing instance, so the list entry
        // and the view tags see the new values without being replaced.
        ImgDaoEntity currdata = mCurrentImgDaoEntity;
        if (currdata != null) {
            ImgDaoEntity newDataentity = DaoDataOperateHelper.getInstance().querryImgByID(currdata.getId());
            currdata.updata(newDataentity);
            notifyShowViewDataSetChanged(currdata);
        }
    }

    /**
     * 刷新当前图片
     */
    public void refeshCurrentPhotoView() {
        if (mCurrentPhotoView != null) {
            loadGlide(mCurrentImgDaoEntity.getUpdateDate(), mCurrentImgDaoEntity.getUsefulImg(), mCurrentPhotoView);
        }
    }

    /**
     * 重新加载正在显示的、与给定数据对应的view
     */
    public void notifyShowViewDataSetChanged(ImgDaoEntity imgDaoEntity) {
        if (imgDaoEntity == null) {
            return;
        }
        // Every root whose tagged record equals the given one is reloaded, so the same record
        // shown on two pages updates both.
        for (int i = 0; i < mShowingViewList.size(); i++) {
            View view = mShowingViewList.get(i);
            ImgDaoEntity tagImgDaoEntity = (ImgDaoEntity) view.getTag(R.id.imagepaggeadapter_imgdaoentity);
            if (tagImgDaoEntity.equals(imgDaoEntity)) {
                PhotoView photoView = (PhotoView) view.getTag(R.id.imagepaggeadapter_photoview);
                if (photoView != null) {
                    loadGlide(imgDaoEntity.getUpdateDate(), imgDaoEntity.getUsefulImg(), photoView);
                }
            }
        }
    }

    /**
     * The bounds-only decode reads the file's size without loading pixels and uses it as Glide's
     * target size. For example, 4000x3000 has a longest side over 3000, so it becomes 2500x2500,
     * and fitCenter keeps the aspect ratio inside that box. An image of 2000x1500 keeps its own
     * size. Using the update date as the signature changes the cache key whenever the record
     * changes, and skipping the memory cache forces the new file to load.
     */
    private void loadGlide(long updataData, String imgPath, PhotoView widget) {
        if (TextUtils.isEmpty(imgPath)) {return;}
        if (widget == null) {return;}
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, opts);
        int imgWidth = opts.outWidth;
        int imgHeight = opts.outHeight;
        if (Math.max(imgWidth, imgHeight) > 3000) {
            imgWidth = imgHeight = 2500;
        }
        RequestOptions requestOptions = new RequestOptions()
                .override(imgWidth, imgHeight).signature(new ObjectKey(updataData)) //图片签名
                .skipMemoryCache(true)//不从内存加载
                .dontAnimate()
                .fitCenter();
        Glide.with(mActivity)
                .load(imgPath)
                .apply(requestOptions)
                .into(widget);
    }

    public void delImgDaoEntity(ImgDaoEntity imgDaoEntity) {
        // The record is removed by equals, and every page is then rebuilt (see getItemPosition).
        mImages.remove(imgDaoEntity);
        notifyDataSetChanged();
    }

    /**
     * Call this once when the host goes away; afterwards getCount returns 0 because the list is
     * cleared.
     */
    public void onDestroy() {

        if (mCreatePhotoViewSet != null && mCreatePhotoViewSet.size() > 0) {
            Iterator<PhotoView> it = mCreatePhotoViewSet.iterator();
            while (it.hasNext()) {
                PhotoView next = it.next();
                next.onDestroy();
            }
        }
        mActivity = null;
        photoViewClickListener = null;
        longClickListener = null;
        //清空数据
        mImages=null;
    }

    public interface PhotoViewClickListener {
        void onPhotoSingleTap(View view, float x, float y);

        void OnPhotoTap(View view, float x, float y);
    }
    public View.OnLongClickListener longClickListener;


}
