/*
 * Loads a local or remote path into an ImageView with Glide, decoded at the given width and height
 * and centre-cropped to fill them.
 */
package com.obmeren.base.view.picker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 功能：相册缩略图加载
 */
public class GlideImageLoader {

    public void display(ImageView imageView, String path, int width, int height) {
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions().centerCrop().override(width, height))
                .into(imageView);
    }
}
