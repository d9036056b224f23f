/*
 * Builds one zoomable PhotoView per pager page, loading the page's image path with Glide scaled to
 * fit inside, and keeps every live page view in a set. destroyItem drops a view from both the
 * container and the set, so resetAvailableViews reaches only the pages the pager still holds.
 */
package com.obmeren.base.ui.mvpPage.picPreview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.view.photoview.PhotoView;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PicPreviewVpAdapter extends PagerAdapter{

    private List<ImageItem> pathList;
    private Set<PhotoView> mPhotoViewSet = new HashSet<>();
    /**
     * Applied to each page view as it is created, so setting it later leaves existing pages
     * unchanged.
     */
    View.OnClickListener imageClickListener = null;

    public void setPaths(List<ImageItem> pathList) {
        this.pathList = pathList;
        notifyDataSetChanged();
    }

    public void setImageClickListener(View.OnClickListener listener){
        imageClickListener = listener;
    }

    public void resetAvailableViews(){
        for (PhotoView photoView : mPhotoViewSet) {
            // Returning each live page to scale 1 undoes any zoom left on pages other than the
            // visible one.
            photoView.setScale(1f);
        }
    }

    @Override
    public int getCount() {
        return pathList == null ? 0 : pathList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView view = new PhotoView(container.getContext());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RequestOptions options = new RequestOptions().centerInside();
        Glide.with(view.getContext())
                .load(pathList.get(position).getPath())
                .apply(options)
                .into(view);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(imageClickListener);
        mPhotoViewSet.add(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mPhotoViewSet.remove((PhotoView)object);
    }

}
