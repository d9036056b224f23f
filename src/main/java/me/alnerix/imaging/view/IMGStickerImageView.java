/*
 * Supplies an ImageView as the sticker content, keeping the picture's aspect ratio by adjusting
 * its bounds and fitting it centred; callers fill it through getImageView.
 */
package me.alnerix.imaging.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Image sticker (a signature picture).
 */
public class IMGStickerImageView extends IMGStickerView {

    private ImageView mImageView;

    public IMGStickerImageView(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setAdjustViewBounds(true);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return mImageView;
    }

    public ImageView getImageView() {
        return mImageView;
    }
}
