/*
 * Adds an optional watermark to images for Glide. When enabled, it draws the text straight onto
 * the incoming bitmap, in staggered rows rotated 30 degrees counter-clockwise, using one shared
 * Paint. The instance initializer sets that Paint up, and the fluent setters change it before
 * Glide uses the transformation. The disk cache key is built from the same Paint state, so a
 * change in text, size or alpha gives a different cached result.
 */
package com.obmeren.base.refactor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.obmeren.base.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class GifIconTransformation2 extends BitmapTransformation {
    private Paint paint;
    private boolean isAddWater = false;
    private String waterStr;
    private Context context;

    {
        paint = new Paint();
        // Translucent black in ARGB; setAlpha later changes only the alpha part and keeps the
        // black.
        paint.setColor(0x50000000);
        paint.setAntiAlias(true);
        paint.setTextSize(Utils.sp2px(20));
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        //3.设置画笔的其它属性
        paint.setDither(true);// 防抖动
        paint.setFilterBitmap(true);
    }

    public GifIconTransformation2(Context context, boolean isWater, String waterStr) {
        this.isAddWater = isWater;
        this.waterStr = waterStr;
    }

    public GifIconTransformation2 setTextSize(float textSize) {
        // The value is converted as dp here, while the initializer's default is converted as sp.
        paint.setTextSize(Utils.dip2px(textSize));
        return this;
    }

    public GifIconTransformation2 setAlpha(int alpha) {
        paint.setAlpha(alpha);
        return this;
    }

    public GifIconTransformation2 isSetWater(boolean water) {
        this.isAddWater = water;
        return this;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // When watermarking is off, the input bitmap is handed back untouched.
        if (isAddWater) {
            Bitmap yb = addGifIcon(toTransform);
            return yb;
        } else {
            return toTransform;
        }
    }

    // 添加水印
    private Bitmap addGifIcon(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        // Empty text measures 0 and returns early; without this check the inner loop would step by
        // 0 and never end.
        if (paint.measureText(waterStr) <= 0) {
            return src;
        }
        // The Canvas draws into src itself, so the returned bitmap is the same object as the
        // input.
        Canvas cv = new Canvas(src);
        cv.save();
        cv.rotate(-30);//逆时针旋转30度
        float textwidth = paint.measureText(waterStr);
        // Row spacing is a twelfth of the height, at least 1; e.g. h=600 gives rows at
        // y=50,100,…,1200, which goes to 2h so the rotated rows still cover the lower part of the
        // image.
        int heightnum = Math.max(1, h / 12);
        for (int filly = heightnum,index = 0; filly <= h * 2; filly += heightnum,index++) {
            float beginx = (-w);
            // Even rows start at x=-w and odd rows at -w+textwidth; after the first draw each step
            // is two text widths, so the rows form a brick pattern.
            float pswidth = (index % 2) * textwidth;
            for (beginx+=pswidth; beginx < w; beginx +=pswidth ) {
                cv.drawText(waterStr, beginx, filly, paint);
                pswidth = 2 * textwidth;
            }
        }
        cv.restore();
        return src;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Text, flag, size and alpha all go into the key, so differently configured instances do
        // not share cache entries.
        String kay = "\u5305\u540d" + waterStr + isAddWater + paint.getTextSize() + paint.getAlpha();
        try {
            kay.getBytes("UTF-8");
            messageDigest.update(kay.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
