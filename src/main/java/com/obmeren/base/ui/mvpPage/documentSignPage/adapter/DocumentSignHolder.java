/*
 * Holds the views for one document page and fills them from an ImgDaoEntity. For a finished
 * entity, the processed image file is decoded onto the editable image view and the preview and
 * loading views are hidden. Otherwise Glide loads the source image into the preview, and the
 * preview and loading views stay visible. The bound entity is kept so the adapter can match update
 * events to this page.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obmeren.base.R;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.baseViewpagerActivity.ViewPagerHolder;
import com.obmeren.base.utils.LogUtils;

import me.alnerix.imaging.view.IMGView;

public class DocumentSignHolder extends ViewPagerHolder {
    public IMGView imgView;
    public ImageView imageView;
    public View loading;

    /**
     * This is the entity from the last bindData call, and the adapter's save event compares it
     * with equals.
     */
    public ImgDaoEntity imgDaoEntity;


    public DocumentSignHolder(View itemView) {
        super(itemView);

        imgView = (IMGView) itemView.findViewById(R.id.imgview_canvas);
        loading = itemView.findViewById(R.id.loading);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }

    public void bindData(ImgDaoEntity imgDaoEntity) {
        this.imgDaoEntity = imgDaoEntity;
        // getIsFinished picks the case: the processed image path for finished pages, the source
        // path for unfinished ones.
        if (imgDaoEntity.getIsFinished()) {
            // decodeFile returns null when the file can't be decoded, so the log line below
            // checks for null before reading the bitmap.
            Bitmap bitmap = BitmapFactory.decodeFile(imgDaoEntity.getUsefulImg());


            LogUtils.e("sticker-debug", "bitmap:" + (bitmap != null && bitmap.isRecycled()) + "   " + bitmap);

            // The bitmap is handed to the image view even when decoding returned null.
            imgView.setImageBitmap(bitmap);

            imageView.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        } else {
            // override(500) limits the decoded size for the preview, fitCenter keeps the aspect
            // ratio, and dontAnimate skips Glide's transition.
            RequestOptions requestOptions = new RequestOptions()
                    .override(500)
                    .dontAnimate()
                    .fitCenter();
            Glide.with(imageView.getContext()).load(imgDaoEntity.getSrcPath())
                    .apply(requestOptions)
                    .into(imageView);

            imageView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.VISIBLE);
        }


    }

}
