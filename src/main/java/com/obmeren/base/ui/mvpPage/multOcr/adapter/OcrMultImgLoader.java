/*
 * Loads a local image file into a PhotoView with Glide, at a square size limit picked from the
 * larger side of the file.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.view.photoview.PhotoView;

public class OcrMultImgLoader {
    /**
     * Returns without loading when the path is empty or the view is null. The signature is part of
     * Glide's cache key, so a new value forces a fresh decode.
     */
    public static void loadGlide(long signature, String path, PhotoView PvImg) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (PvImg == null) {
            return;
        }
        // 获取图片的宽高
        int bitmapwidth = 0;
        int bitmapheight = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header dimensions are read here, and no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        bitmapwidth = options.outWidth;
        bitmapheight = options.outHeight;
        int maxWH = Math.max(bitmapwidth, bitmapheight);
        // Sizes are bucketed by 500 pixels on the larger side. A 900x1300 image gives 1300/500 = 2
        // and an 800 square, while 1200x3000 gives 6, which falls to the 2500 default. Anything
        // under 500 keeps its own size.
        int resize = maxWH / 500;

        switch (resize) {
            case 0:
                // small image: keep its own size
                break;
            case 1:
                bitmapheight = 500;
                bitmapwidth = 500;
                break;
            case 2:
                bitmapheight = 800;
                bitmapwidth = 800;
                break;
            case 3:
                bitmapheight = 1000;
                bitmapwidth = 1000;
                break;
            case 4:
                bitmapheight = 1500;
                bitmapwidth = 1500;
                break;
            case 5:
                bitmapheight = 2000;
                bitmapwidth = 2000;
                break;
            default:
                bitmapheight = 2500;
                bitmapwidth = 2500;
                break;
        }

        // override sets the bound, fitCenter keeps the aspect ratio inside it, and the memory
        // cache and animation are both turned off.
        RequestOptions options1 = new RequestOptions()
                .override(bitmapwidth, bitmapheight)
                .signature(new ObjectKey(signature))
                .skipMemoryCache(true)
                .dontAnimate()
                .fitCenter();
        Glide.with(PvImg.getContext())
                .load(path)
                .apply(options1)
                .into(PvImg);
    }
}
