/*
 * Stateless bitmap helpers. getSystemRotate gives the angle a photo needs from its EXIF data.
 * getZoomImageMaxSize and getImageToAlpha return new bitmaps and never recycle their input, and
 * both return null for a null or recycled source. destroyBitmap is the matching release step.
 */
package com.obmeren.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Bitmap helpers: release, EXIF rotation, scaling and signature cut-out.
 */
public class BitmapUtils {

    /**
     * Recycles the bitmap unless it is null or already recycled, so calling it twice is safe.
     */
    public static void destroyBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Clockwise rotation in degrees (0, 90, 180 or 270) stored in the file's EXIF orientation; 0
     * when the file has none or cannot be read.
     */
    public static int getSystemRotate(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also fall here and count as 0.
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A new bitmap scaled down, keeping the ratio, to fit within maxWidth x maxHeight; a bitmap
     * already inside the bounds is copied at its size. The source is left to the caller, who may
     * recycle it. Null for a null or recycled source.
     */
    public static Bitmap getZoomImageMaxSize(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // The ratio is capped at 1 so small bitmaps are never enlarged. For example, 4000x3000
        // with bounds 1000x1000 gives min(0.25, 0.333) = 0.25.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        // 4000 × 0.25 rounds to 1000 and 3000 × 0.25 to 750. The floor of 1 keeps a zero bound
        // from producing an empty bitmap.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        // The result is always ARGB_8888, whatever the source's config.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Turns a photo of a signature into black ink on a transparent background: pixels darker than
     * a threshold become opaque black, the paper becomes transparent. The width step (0 to 10)
     * raises the threshold, so higher steps keep lighter pixels and give thicker strokes. The
     * source is not changed.
     */
    public static Bitmap getImageToAlpha(Bitmap bitmap, int widthStep) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        int step = Math.max(0, Math.min(10, widthStep));
        // The step is clamped to 0..10 first, so the threshold runs from 60 up to 180. For
        // example, step 5 gives 60 + 60 = 120, and -3 acts as 0.
        int threshold = 60 + step * 12;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            // Weighted luminance on a 0..255 scale; the weights add up to 1000. A mid-grey pixel
            // of (100, 100, 100) gives 100, which is below 120 at step 5 and so becomes black.
            int gray = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
            // Fully transparent source pixels stay transparent even when their colour channels are
            // dark.
            pixels[i] = (Color.alpha(color) > 0 && gray < threshold) ? Color.BLACK : Color.TRANSPARENT;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
