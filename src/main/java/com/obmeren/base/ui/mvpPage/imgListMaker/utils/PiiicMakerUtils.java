/*
 * Builds one tall JPEG from a list of pages under FileUtils.PiiicPath. It does two passes over the
 * images. The first decodes every page image and adds up the heights after scaling each one to
 * WIDTH. The second draws the images top to bottom onto a white canvas of that total size. It then
 * adds the user's watermark if there is one and saves the result at quality 90.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins pages' images one under the other into a long image, in the long-image folder.
 */
public class PiiicMakerUtils {
    /**
     * The output width in pixels. Every page is stretched or shrunk to exactly this width, and its
     * height keeps the page's proportions.
     */
    private static final int WIDTH = 1080;

    /**
     * The images are scaled to one width; watermark (may be empty) is the user's text over the
     * whole image, appWater adds the app's watermark. Returns the JPEG's path, or null.
     */
    public static String makeLongImg(String title, String watermark, boolean appWater, List<ImgDaoEntity> list) {
        List<Bitmap> bitmaps = new ArrayList<>();
        int height = 0;
        for (ImgDaoEntity entity : list) {
            // With appWater set, the image used is the one WatermarkHelper gives for the entity;
            // otherwise it is the entity's own usable image.
            String path = appWater ? WatermarkHelper.getInstance().entitySystemWaterpdf(entity) : entity.getUsefulImg();
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // A file that can't be decoded is skipped, and no space is left for it.
            if (bitmap != null) {
                bitmaps.add(bitmap);
                // Integer division truncates. A 2000×3000 image gives 3000 × 1080 / 2000 = 1620
                // rows.
                height += bitmap.getHeight() * WIDTH / bitmap.getWidth();
            }
        }
        // This covers an empty list too. The caller gets null, not a file.
        if (bitmaps.isEmpty()) {
            return null;
        }
        Bitmap longImg = Bitmap.createBitmap(WIDTH, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(longImg);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap bitmap : bitmaps) {
            // Computed with the same formula as in the first pass, so the rows drawn add up to
            // exactly the canvas height.
            int h = bitmap.getHeight() * WIDTH / bitmap.getWidth();
            canvas.drawBitmap(bitmap, null, new Rect(0, top, WIDTH, top + h), null);
            top += h;
            // Each source bitmap is freed as soon as it has been drawn, which keeps only one of
            // them and the long image in memory.
            bitmap.recycle();
        }
        if (!TextUtils.isEmpty(watermark)) {
            // The watermark is drawn on a copy; the joined image is recycled.
            longImg = WatermarkHelper.getInstance().bitmapPicWater(longImg, watermark, false);
        }
        // The colon in the title becomes a dash, as in the PDF names. The path returned is the one
        // saveImgBitmapToPath returns.
        String path = FileUtils.saveImgBitmapToPath(longImg, FileUtils.PiiicPath + title.replace(":", "-") + ".jpg", 90);
        // Freed after saving; only the file path leaves this method.
        longImg.recycle();
        return path;
    }
}
