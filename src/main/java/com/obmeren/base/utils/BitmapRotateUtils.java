/*
 * Rotates bitmaps about their centre with a Matrix; the result is sized to the rotated bounds.
 */
package com.obmeren.base.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Rotates bitmaps by whole degrees.
 */
public class BitmapRotateUtils {

    /**
     * A new bitmap turned clockwise by degree; the source itself when degree is a whole turn.
     * The source is not recycled here, so callers release both. Null for a null or recycled
     * source.
     */
    public static Bitmap adjustBitmapRotation(Bitmap bitmap, int degree) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        if (degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // Positive degrees turn clockwise and negative ones counterclockwise. For example, 90 on a
        // 400x300 bitmap gives a 300x400 result, and -360 counts as a whole turn because -360 %
        // 360 is 0.
        matrix.setRotate(degree);
        // The final true turns on filtering, which smooths edges at angles other than multiples of
        // 90.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
