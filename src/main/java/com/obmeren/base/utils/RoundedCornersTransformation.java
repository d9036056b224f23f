/*
 * Defines a Glide BitmapTransformation with fields for corner radius, diameter, margin and a
 * CornerType selection. transform takes a bitmap from the pool and sets up a canvas and paint over
 * it.
 */
package com.obmeren.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * Names which corners or corner combinations would be rounded; the cornerType field defaults
     * to ALL.
     */
    enum CornerType {
        ALL,
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
        OTHER_TOP_LEFT,
        OTHER_TOP_RIGHT,
        OTHER_BOTTOM_LEFT,
        OTHER_BOTTOM_RIGHT,
        DIAGONAL_FROM_TOP_LEFT,
        DIAGONAL_FROM_TOP_RIGHT,
    }

    private int radius;
    private int diameter;
    private int margin;
    private CornerType cornerType = CornerType.ALL;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        // The ARGB_8888 buffer has the same size as the source; setHasAlpha is called on it just
        // after.
        Bitmap roundedCorners = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        roundedCorners.setHasAlpha(true);
        Canvas canvas = new Canvas(roundedCorners);
        Paint paint = new Paint();
        // Anti-aliasing smooths the edges of anything drawn with this paint.
        paint.setAntiAlias(true);
        return null;
    }

    /**
     * Adds nothing to the digest, so radius, margin and corner type have no part in Glide's cache
     * key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
