/*
 * Loads an image from a uri string into an ImageView, with size and placeholder arguments, and
 * clears a cache.
 */
package com.obmeren.base.view.ImagePreviewView.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Activity activity, String uri, ImageView imageView, final int width,  final int height, int placeholdResId);

    void clearMemoryCache();

}
