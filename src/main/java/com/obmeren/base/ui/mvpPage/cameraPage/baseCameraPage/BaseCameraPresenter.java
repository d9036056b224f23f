/*
 * Turns raw JPEG bytes from the camera into an upright image file plus a smaller thumbnail. The
 * work runs on a new worker thread, and both paths are then posted to the view through the base
 * presenter's handler. Only makePicture adds behaviour; the view, the handler and the lifecycle
 * all come from MvpBaseActPresenter.
 */
package com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.FileUtils;

/**
 * Turns the camera's pictures into image files for the camera pages.
 */
public class BaseCameraPresenter extends MvpBaseActPresenter<BaseCameraView> {

    /**
     * Longest side of the small copy, in pixels.
     */
    private static final int THUMB_SIZE = 800;

    /**
     * The view and lifecycle pass straight to the base class, which owns theView and mHandler used
     * below.
     */
    public BaseCameraPresenter(BaseCameraView view, Lifecycle lifecycle) {
        super(view, lifecycle);
    }

    /**
     * Saves the JPEG on a worker thread, turned clockwise by orientation degrees on top of any turn
     * its EXIF asks for, writes a small copy beside it, and hands both paths to the view on the
     * main thread. Undecodable data is handed on as it is, with the picture as its own copy.
     */
    public void makePicture(final int orientation, final byte[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The temp file is named from the current time in milliseconds.
                final String srcPath = FileUtils.getCommonTempImgFileName(String.valueOf(System.currentTimeMillis()));
                FileUtils.saveDataToPath(data, srcPath);
                // The total turn is the EXIF rotation plus the device orientation; for example,
                // EXIF 90 and orientation 270 pass 360. Source and target are the same path, so
                // the saved file is overwritten by its rotated version.
                ScanOperateHelper.getInstance().pathRotate(srcPath, BitmapUtils.getSystemRotate(srcPath) + orientation, srcPath);
                String thumb = srcPath;
                // Decodes the file that has already been rotated, so the thumbnail comes out
                // upright as well. A null result means the data could not be decoded, and the
                // original path then doubles as the thumbnail.
                Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
                if (bitmap != null) {
                    Bitmap small = BitmapUtils.getZoomImageMaxSize(bitmap, THUMB_SIZE, THUMB_SIZE);
                    // The thumbnail path swaps ".jpg" for "_thumb.jpg", and the image is saved at
                    // quality 90. thumb takes whatever path the save call returns.
                    thumb = FileUtils.saveImgBitmapToPath(small, srcPath.replace(".jpg", "_thumb.jpg"), 90);
                    // Both bitmaps are released once the thumbnail is written, since only the
                    // files are passed on.
                    BitmapUtils.destroyBitmap(small);
                    BitmapUtils.destroyBitmap(bitmap);
                }
                final String thumbPath = thumb;
                // Posting moves the makePictureFinish call off this worker thread and onto the
                // handler's thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        theView.makePictureFinish(srcPath, thumbPath);
                    }
                });
            }
        }).start();
    }
}
