/*
 * Loads album image URIs into ImageViews through Glide, scaled and cropped to a fixed thumbnail
 * size.
 */
package com.obmeren.gkscanLibrary;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 相册图片加载辅助类
 */

public class GlideHelper {
    public static void loadAblumIv(ImageView view, Uri uri) {
        // override makes every image decode at 300 by 300 whatever the view's size, and centerCrop
        // fills that box by trimming the longer side.
        RequestOptions options = new RequestOptions()
                .override(300, 300)
                .centerCrop();


        Glide.with(view.getContext())
                .load(uri)
                .apply(options)
                .into(view);
    }
}
