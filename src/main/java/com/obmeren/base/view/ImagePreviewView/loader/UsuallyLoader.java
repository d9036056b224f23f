/*
 * Lazily created singleton loader that parses the uri string and passes it straight to
 * ImageView.setImageURI; it keeps no cache, so clearMemoryCache does nothing.
 */
package com.obmeren.base.view.ImagePreviewView.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

public class UsuallyLoader implements ImageLoader {
    private static UsuallyLoader mInstance;

    private UsuallyLoader() {

    }

    public static UsuallyLoader getInstance() {
        // Double-checked locking: the lock is taken only while no instance exists yet.
        if (mInstance == null) {
            synchronized (UsuallyLoader.class) {
                if (mInstance == null) {
                    mInstance = new UsuallyLoader();
                }
            }
        }
        return mInstance;
    }


    @Override
    public void displayImage(Activity activity, String uri, ImageView imageView, int errorImg, int emptyImg,int fallbackImg) {
        // Only the uri and the view are read here.
        imageView.setImageURI(Uri.parse(uri));
    }

    @Override
    public void clearMemoryCache() {

    }

}
