/*
 * Holds process-wide image preview state in one lazily created instance: the image loader, the
 * selected image paths and the selection listeners. addSelectedImageItem changes the path list,
 * then notifies each listener in registration order with the position, path and flag.
 * clearSelectedImages empties the selection but keeps listeners, while clear drops both.
 */
package com.obmeren.base.view.ImagePreviewView;

import com.obmeren.base.view.ImagePreviewView.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewConfig {
    public static final String TAG = ImagePreviewConfig.class.getSimpleName();
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private ImageLoader imageLoader;
    private List<OnImageSelectedListener> mImageSelectedListeners;
    private static ImagePreviewConfig mInstance;
    private ArrayList<String> mSelectedImages = new ArrayList<>();
    public interface OnImageSelectedListener {
        void onImageSelected(int position, String path, boolean isSelected);
    }

    private ImagePreviewConfig() {
    }

    /**
     * Lazy creation with a synchronized re-check, so concurrent first callers end up sharing one
     * instance.
     */
    public static ImagePreviewConfig getInstance() {
        if (mInstance == null) {
            synchronized (ImagePreviewConfig.class) {
                if (mInstance == null) {
                    mInstance = new ImagePreviewConfig();
                }
            }
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
    public boolean isSelect(String path) {
        return mSelectedImages.contains(path);
    }
    public int getSelectImageCount() {
        if (mSelectedImages == null) {
            return 0;
        }
        return mSelectedImages.size();
    }
    /**
     * Returns the live list, so callers that modify it change the shared selection without any
     * listener being notified.
     */
    public ArrayList<String> getSelectedImages() {
        return mSelectedImages;
    }

    public void clearSelectedImages() {
        if (mSelectedImages != null) {
            mSelectedImages.clear();
        }
    }

    /**
     * Listeners are discarded and the field set to null; addOnImageSelectedListener creates a
     * fresh list on the next registration.
     */
    public void clear() {
        if (mImageSelectedListeners != null) {
            mImageSelectedListeners.clear();
            mImageSelectedListeners = null;
        }
        if (mSelectedImages != null) {
            mSelectedImages.clear();
        }
    }

    public void addOnImageSelectedListener(OnImageSelectedListener l) {
        if (mImageSelectedListeners == null) {
            mImageSelectedListeners = new ArrayList<>();
        }
        mImageSelectedListeners.add(l);
    }
    public void removeOnImageSelectedListener(OnImageSelectedListener l) {
        if (mImageSelectedListeners == null) {
            return;
        }
        mImageSelectedListeners.remove(l);
    }
    /**
     * Adding a path already present stores a duplicate, and removing drops only its first
     * occurrence; listeners are notified in both cases, even when the removal found nothing to
     * remove.
     */
    public void addSelectedImageItem(int position, String path, boolean isAdd) {
        if (isAdd) {
            mSelectedImages.add(path);
        } else {
            mSelectedImages.remove(path);
        }
        notifyImageSelectedChanged(position, path, isAdd);
    }

    /**
     * Iterates the live listener list, so a callback must not add or remove listeners while it
     * runs.
     */
    private void notifyImageSelectedChanged(int position, String path, boolean isAdd) {
        if (mImageSelectedListeners == null) {
            return;
        }

        for (OnImageSelectedListener l : mImageSelectedListeners) {
            l.onImageSelected(position, path, isAdd);
        }
    }
}
