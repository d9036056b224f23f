/*
 * Glide transformation that first crops a bitmap to a circle with TransformationUtils.circleCrop.
 * It then draws a stroked ring of a fixed pixel width onto that same bitmap. The colour is
 * resolved once at construction. equals, hashCode and updateDiskCacheKey all use the width and the
 * resolved colour, so Glide's memory and disk caches keep transforms with different borders apart.
 */
package com.obmeren.base.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.obmeren.base.app.SDAppLication;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the image to a circle and draws a ring of borderWidth pixels in the
 * given colour resource around it.
 */
public class GlideCircleBorderTransform extends BitmapTransformation {

    /**
     * Identifies this transformation in the hash and the disk cache key; it has to change if the
     * drawing changes, or old cached results would be reused.
     */
    private static final String ID = "com.obmeren.base.utils.GlideCircleBorderTransform";

    private final int mBorderWidth;
    private final int mBorderColor;

    public GlideCircleBorderTransform(int borderWidth, int borderColorRes) {
        mBorderWidth = borderWidth;
        // The resource is turned into an ARGB value here, so two resources with the same colour
        // produce equal transforms.
        mBorderColor = ContextCompat.getColor(SDAppLication.getAppContext(), borderColorRes);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative width returns the plain circle crop with no ring.
        if (mBorderWidth <= 0) {
            return circle;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mBorderWidth);
        paint.setColor(mBorderColor);
        float size = Math.min(circle.getWidth(), circle.getHeight());
        // A stroke is centred on its path, so the radius (size - borderWidth) / 2 keeps the whole
        // ring inside the bitmap. For size 100 and width 4, the radius is 48 and the ring covers
        // 46 to 50.
        new Canvas(circle).drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, (size - mBorderWidth) / 2f, paint);
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleBorderTransform)) {
            return false;
        }
        GlideCircleBorderTransform other = (GlideCircleBorderTransform) o;
        return other.mBorderWidth == mBorderWidth && other.mBorderColor == mBorderColor;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, as Glide's memory cache needs equal transforms to hash
        // alike.
        return (ID.hashCode() * 31 + mBorderWidth) * 31 + mBorderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Eight bytes hold the two ints, width then colour, so any change in either gives a
        // different disk cache key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mBorderWidth).putInt(mBorderColor).array());
    }
}
