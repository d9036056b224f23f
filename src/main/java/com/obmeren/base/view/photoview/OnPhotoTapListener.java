package com.obmeren.base.view.photoview;

import android.widget.ImageView;

/**
 * Told when the user taps on the photo itself.
 */
public interface OnPhotoTapListener {

    /**
     * x and y are where the photo was tapped, as fractions (0 to 1) of its displayed width and height.
     */
    void onPhotoTap(ImageView view, float x, float y);
}
