/*
 * Starts the system camera writing to a new timestamped JPEG in the public DCIM directory and
 * keeps that file in a static field, so the result handler can read it back with getTakeImageFile.
 * scanPic then asks the media scanner to index the file so later MediaStore queries find it.
 * getTakeImageFile returns null before the first take and the latest file after it.
 */
package com.obmeren.base.view.picker.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 功能：相册里拍照，照片存到系统相机目录并通知图库
 */
public class CameraHelper {

    private static File takeImageFile;

    public static void take(Fragment fragment, int requestCode) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takeImageFile));
        fragment.startActivityForResult(intent, requestCode);
    }

    public static File getTakeImageFile() {
        return takeImageFile;
    }

    public static void scanPic(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
