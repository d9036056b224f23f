/*
 * Glide transformation that repaints the source into a pooled bitmap of the same size. Only a
 * rounded rectangle, inset by margin on each side, is filled with the image through a
 * BitmapShader. The rest stays transparent. equals, hashCode and updateDiskCacheKey all use radius
 * and margin, so Glide's memory and disk caches keep different settings apart.
 */
package com.obmeren.base.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the image by radius pixels, leaving margin pixels
 * free on every side.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.obmeren.base.view.GlideRoundTransform";

    private final int radius;
    private final int margin;

    public GlideRoundTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result keeps the source's own size, whatever outWidth and outHeight are.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The result needs an alpha channel so the corners and margin outside the rectangle can be
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps source pixels one to one, so the margin crops the image's edges rather
        // than shrinking it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200x100 source with margin 10 fills the rectangle from (10,10) to (190,90).
        canvas.drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        // Detaches the result from the canvas before it is handed back to Glide.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return other.radius == radius && other.margin == margin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Equal radius and margin always give equal hashes, matching equals.
        return ID.hashCode() + radius * 1000 + margin;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // CHARSET is the UTF-8 constant that Glide's Key interface provides.
        messageDigest.update(ID.getBytes(CHARSET));
        // Eight bytes hold radius then margin, so any change in either gives a different disk
        // cache key.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
