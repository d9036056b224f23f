/*
 * Fills one image row of the long-image list. It stretches the container to screen width with a
 * height that matches the image's aspect ratio, then loads the image at exactly that size with
 * Glide caching turned off. The shared watermark is overlaid when one is available. No title is
 * shown, so setTitle does nothing.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.base.BaseHolder;

public class Img2PiiicHolder extends BaseHolder {
    private final int mImgWidth;

    public Img2PiiicHolder(View view) {
        super(view);
        mImgWidth = (int) (SDAppLication.mScreenWidth * 1f);
    }

    @Override
    protected void fillData() {
        // Only the bounds are decoded, which fills outWidth and outHeight without loading pixels.
        // For example, an 800x1600 image on a 1080-wide screen gives a height of 1080/800*1600 =
        // 2160.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgDaoEntityWrapper.getShowImgPath(), options);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flContainer.getLayoutParams();
        layoutParams.width = mImgWidth;
        layoutParams.height = (int) (layoutParams.width * 1f / options.outWidth * options.outHeight);
        flContainer.setLayoutParams(layoutParams);

        // Memory and disk caching are both skipped, and the signature changes on every call. Each
        // bind therefore decodes the file fresh at the container's size.
        RequestOptions options2 = RequestOptions.overrideOf(layoutParams.width, layoutParams.height)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .placeholder(R.mipmap.img_holer_ver)
                .error(R.mipmap.img_holer_ver);
        Glide.with(ivPoster)
                .load(imgDaoEntityWrapper.getShowImgPath())
                .apply(options2)
                .into(ivPoster);
        // A missing or recycled watermark hides the overlay view; otherwise the bitmap is drawn
        // centre-cropped over the image.
        if (watermarkBitmap == null || watermarkBitmap.isRecycled()) {
            ivWatermark.setVisibility(View.GONE);
        } else {
            ivWatermark.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivWatermark.setImageBitmap(watermarkBitmap);
            ivWatermark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setTitle() {
    }
}
