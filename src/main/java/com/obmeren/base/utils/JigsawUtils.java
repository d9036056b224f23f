/*
 * Renders the image files named by each ImgDaoEntity's getUsefulImg() onto white page bitmaps with
 * the width-to-height ratio of an A4 page, 4677 pixels tall, and returns one bitmap per page. The
 * one-image and two-image layouts stretch each decoded file into fixed boxes given as fractions of
 * the page. jigsaw_NxN instead compresses each file to fit a grid cell and keeps its proportions.
 * Each layout then stretches the watermark over the whole page on top of the images, if it is
 * non-null and not recycled. Decoded sources go to BitmapUtils.destroyBitmap after drawing, and
 * the caller keeps the returned pages.
 */
package com.obmeren.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.itextpdf.text.PageSize;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片拼接工具类
 *
 */

public class JigsawUtils {

    public static final int height_big = 4677;
    /**
     * Page width comes from the A4 width-to-height ratio of iText's PageSize, computed in float
     * and then truncated: 4677 * 595 / 842 is about 3305.006, which gives 3305.
     */
    public static final int width_big = (int) (4677 * PageSize.A4.getWidth() / PageSize.A4.getHeight());
    public static final int height_mid = 4677;
    /**
     * The mid size currently equals the big one; the per-image layouts use mid and jigsaw_NxN uses
     * big, so changing one affects only that group.
     */
    public static final int width_mid = (int) (4677 * PageSize.A4.getWidth() / PageSize.A4.getHeight());



    /**
     * 拼接
     * 驾驶证
     * 拼接方式
     * ZH: 竖版, 限制 Width/Height比例
     */
    public static List<Bitmap> jigsaw_DriverLicense(List<ImgDaoEntity> images, Bitmap bmpWaterMark){
        // Each input image gets its own page; null or empty input returns null, whereas jigsaw_2
        // and jigsaw_NxN return an empty list for an empty input.
        int WIDTH = width_mid;
        int HEIGHT = height_mid;
        if(images==null || images.size() <= 0){
            return null;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bitmap = null;
        for (int i = 0; i < images.size(); i++) {
            // RGB_565 has no alpha channel, so the white fill and any watermark transparency are
            // blended into opaque page pixels.
            bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            Bitmap imgBitmap = BitmapFactory.decodeFile(images.get(i).getUsefulImg());
            // The box spans 20%–80% of the width and 8.75%–91.25% of the height, about 661..2644
            // by 409..4268 on a 3305 x 4677 page; a null source rect stretches the whole image
            // into it without keeping its proportions.
            float top = HEIGHT*0.0875f;
            float left = WIDTH*0.2f;
            float right = WIDTH*0.8f;
            float bottom = HEIGHT*0.9125f;
            RectF rectF1 = new RectF(left, top, right, bottom);
            // A file that fails to decode leaves the box white, as in jigsaw_2.
            if(imgBitmap != null) canvas.drawBitmap(imgBitmap, null, rectF1, null);

            // Drawn after the image so the watermark covers it, scaled to the full page whatever
            // its own size.
            if(bmpWaterMark != null && !bmpWaterMark.isRecycled()){
                Rect rect = new Rect(0, 0, WIDTH, HEIGHT);
                canvas.drawBitmap(bmpWaterMark, null, rect, null);
            }

            BitmapUtils.destroyBitmap(imgBitmap);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    /**
     * 拼接
     * 营业执照
     * 拼接方式
     * ZH: 竖版, 限制 Width/Height比例
     */
    public static List<Bitmap> jigsaw_Bizlicense(List<ImgDaoEntity> images, Bitmap bmpWaterMark){
        // Same page size, box fractions and watermark handling as jigsaw_DriverLicense, so both
        // produce identical pages for the same input.
        int WIDTH = width_mid;
        int HEIGHT = height_mid;
        if(images==null || images.size() <= 0){
            return null;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bitmap = null;
        for (int i = 0; i < images.size(); i++) {
            bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            Bitmap imgBitmap = BitmapFactory.decodeFile(images.get(i).getUsefulImg());
            float top = HEIGHT*0.0875f;
            float left = WIDTH*0.2f;
            float right = WIDTH*0.8f;
            float bottom = HEIGHT*0.9125f;
            RectF rectF1 = new RectF(left, top, right, bottom);
            if(imgBitmap != null) canvas.drawBitmap(imgBitmap, null, rectF1, null);

            if(bmpWaterMark != null && !bmpWaterMark.isRecycled()){
                Rect rect = new Rect(0, 0, WIDTH, HEIGHT);
                canvas.drawBitmap(bmpWaterMark, null, rect, null);
            }

            BitmapUtils.destroyBitmap(imgBitmap);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    /**
     * 拼接
     * 拼接方式一
     * ZH: 竖版, 每页一张
     */
    public static List<Bitmap> jigsaw_1(List<ImgDaoEntity> images, Bitmap bmpWaterMark){
        int WIDTH = width_mid;
        int HEIGHT = height_mid;
        if(images==null || images.size() <= 0){
            return null;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bitmap = null;
        for (int i = 0; i < images.size(); i++) {
            bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);

            Bitmap imgBitmap = BitmapFactory.decodeFile(images.get(i).getUsefulImg());
            // The box is 28.91%–69.88% of the width and 40.5975%–59.4025% of the height; the two
            // height fractions add up to 1, so the top and bottom margins match; on a 3305 x 4677
            // page the box is about 955..2310 by 1899..2778.
            float top = HEIGHT*0.405975f;
            float left = WIDTH*0.2891f;
            float right = WIDTH*0.6988f;
            float bottom = HEIGHT*0.594025f;
            RectF rectF1 = new RectF(left, top, right, bottom);
            if(imgBitmap != null) canvas.drawBitmap(imgBitmap, null, rectF1, null);

            if(bmpWaterMark != null && !bmpWaterMark.isRecycled()){
                Rect rect = new Rect(0, 0, WIDTH, HEIGHT);
                canvas.drawBitmap(bmpWaterMark, null, rect, null);
            }

            BitmapUtils.destroyBitmap(imgBitmap);
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }

    /**
     * 拼接
     * 拼接方式二
     * ZH: 竖版, 每页上下两张
     */
    public static List<Bitmap> jigsaw_2(List<ImgDaoEntity> images, Bitmap bmpWaterMark){
        // Only a null list returns null; an empty list yields an empty list.
        if(images == null) return null;
        int WIDTH = width_mid;
        int HEIGHT = height_mid;
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bitmap = null;
        ImgDaoEntity imgDaoEntity;
        // Steps by two so that each page carries images i and i + 1; with an odd count the last
        // page holds only the upper image.
        for (int i = 0; i < images.size(); i+=2) {
            bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
            Canvas canvas =new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            float top, left, right, bottom;
            RectF rectF;
            if(i < images.size()){
                imgDaoEntity = images.get(i);
                // A null entry or a file that fails to decode leaves its slot white, but the page
                // is still added.
                if(imgDaoEntity != null) {
                    Bitmap imgBitmap = BitmapFactory.decodeFile(imgDaoEntity.getUsefulImg());
                    if (imgBitmap != null && !imgBitmap.isRecycled()) {
                        // In the upper slot the variable named bottom holds the smaller y (23.93%
                        // of the height, about 1119) and is passed as the rect's top, while top
                        // holds 42.735% (about 1999) and is passed as its bottom.
                        left = WIDTH * 0.2891f;
                        right = WIDTH * 0.6988f;
                        top = HEIGHT * 00.42735f;
                        bottom = HEIGHT * 0.2393f;
                        rectF = new RectF(left, bottom, right, top);
                        canvas.drawBitmap(imgBitmap, null, rectF, null);
                        BitmapUtils.destroyBitmap(imgBitmap);
                    }
                }

                if(i + 1 < images.size()){
                    imgDaoEntity = images.get(i + 1);
                    if(imgDaoEntity != null) {
                        Bitmap imgBitmap = BitmapFactory.decodeFile(imgDaoEntity.getUsefulImg());
                        if (imgBitmap != null && !imgBitmap.isRecycled()) {
                            left = WIDTH * 0.2891f;
                            right = WIDTH * 0.6988f;
                            // The lower slot keeps the same horizontal span and covers
                            // 56.41%–76.068% of the height, about 2638..3558, which leaves a gap
                            // of roughly 640 pixels below the upper slot.
                            top = HEIGHT * 0.76068f;
                            bottom = HEIGHT * 0.5641f;
                            rectF = new RectF(left, bottom, right, top);
                            canvas.drawBitmap(imgBitmap, null, rectF, null);
                            BitmapUtils.destroyBitmap(imgBitmap);
                        }
                    }
                }
                if(bmpWaterMark != null && !bmpWaterMark.isRecycled()){
                    Rect rect = new Rect(0, 0, WIDTH, HEIGHT);
                    canvas.drawBitmap(bmpWaterMark, null,rect,null);
                }
                bitmaps.add(bitmap);
            }
        }
        return bitmaps;
    }


    /**
     * 拼接
     * 拼接方式N*N
     *
     * @param images 图片
     * @param rows 行数量
     * @param columns 列数量
     * @param bmpWaterMark 水印
     */
    public static List<Bitmap> jigsaw_NxN(ArrayList<ImgDaoEntity> images, int rows, int columns,  Bitmap bmpWaterMark){
        int WIDTH = width_big;
        int HEIGHT = height_big;
        if(images==null) return null;

        // Horizontal gaps scale with the page width (3% of 3305 is 99.15), while vertical gaps are
        // a fixed 140.31 pixels.
        float padding_per_image_sides = WIDTH * 0.03f;//每张图片左右的间距
        float padding_per_image_top_bottom = 140.31f;//每张图片上下的间距
        // Cell size is what remains after rows + 1 and columns + 1 gaps; for a 2 x 2 grid the
        // height is (4677 - 3 * 140.31) / 2 = 2128.035 and the width is (3305 - 3 * 99.15) / 2 =
        // 1503.775.
        float height_per_image = (HEIGHT - padding_per_image_top_bottom * (rows + 1)) / rows; //每张图片的高度
        float width_per_image = (WIDTH - padding_per_image_sides * (columns + 1)) / columns;  //每张图片的宽度
        // idx carries over between pages, so each page continues where the previous one stopped
        // and images fill the cells row by row.
        int idx = 0;
        List<Bitmap> bitmaps = new ArrayList<>();
        Bitmap bitmap = null;
        ImgDaoEntity imgDaoEntity;
        while (idx < images.size() ) {
            // ARGB_8888 here, unlike the RGB_565 of the other layouts, so grid pages take twice
            // the memory per pixel.
            bitmap = Bitmap.createBitmap(JigsawUtils.width_big, JigsawUtils.height_big, Bitmap.Config.ARGB_8888);
            Canvas canvas =new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            for (int i = 0; i < rows; i++) {
                for (int j = 0; j < columns && idx < images.size(); j++) {
                    // idx advances even for a null entry, so a null leaves an empty cell and later
                    // images do not shift.
                    imgDaoEntity = images.get(idx++);
                    if(imgDaoEntity != null) {
                        try {
                            // Compressor scales the file down to at most the cell's whole-pixel
                            // size; if it throws IOException, the cell stays white and the loop
                            // goes on.
                            Bitmap imgBitmap = new Compressor(SDAppLication.getAppContext())
                                    .setMaxWidth((int) width_per_image)
                                    .setMaxHeight((int) height_per_image)
                                    .setQuality(CompressorUtils.compressorQuality(""))
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .compressToBitmap(new File(imgDaoEntity.getUsefulImg()));

                            // 保持图片比例, 缩放后居中放入格子内
                            RectF rectF1 = null;
                            // Both branches end with the largest box of the image's proportions
                            // that fits the cell: one starts from the cell width and falls back to
                            // the height if the image would be too tall, the other does the
                            // reverse. For example, a 1000 x 1500 bitmap in a 1503.775 x 2128.035
                            // cell becomes about 1418.69 x 2128.035.
                            if(width_per_image / height_per_image < imgBitmap.getWidth() / imgBitmap.getHeight()){
                                float m_width;
                                float m_height = width_per_image / imgBitmap.getWidth() * imgBitmap.getHeight();
                                if(m_height > height_per_image){
                                    m_width = height_per_image / imgBitmap.getHeight() * imgBitmap.getWidth();
                                    m_height = height_per_image;
                                }else{
                                    m_width =width_per_image;
                                }
                                float m_top, m_left, m_right, m_bottom;
                                // The cell's left edge is one gap plus j cells and j more gaps,
                                // and half the spare width centres the image; for j = 0 in the
                                // example above this is 99.15 + (1503.775 - 1418.69) / 2 ≈ 141.69.
                                m_left = padding_per_image_sides + j * width_per_image + j * padding_per_image_sides + (width_per_image - m_width) / 2;
                                m_right = m_left + m_width;
                                m_top = padding_per_image_top_bottom + i * height_per_image + i * padding_per_image_top_bottom + (height_per_image - m_height) / 2;
                                m_bottom = m_top + m_height;
                                rectF1 = new RectF(m_left, m_top, m_right, m_bottom);

                            }else{
                                float m_height;
                                float m_width = height_per_image / imgBitmap.getHeight() * imgBitmap.getWidth();
                                if(m_width > width_per_image){
                                    m_height = width_per_image / imgBitmap.getWidth() * imgBitmap.getHeight();
                                    m_width = width_per_image;
                                }else{
                                    m_height = height_per_image;
                                }
                                float m_top, m_left, m_right, m_bottom;
                                m_left = padding_per_image_sides + j * width_per_image + j * padding_per_image_sides + (width_per_image - m_width) / 2;
                                m_right = m_left + m_width;
                                m_top = padding_per_image_top_bottom + i * height_per_image + i * padding_per_image_top_bottom + (height_per_image - m_height) / 2;
                                m_bottom = m_top + m_height;
                                rectF1 = new RectF(m_left, m_top, m_right, m_bottom);
                            }

                            Paint mPaint = new Paint();

                            canvas.drawBitmap(imgBitmap, null, rectF1,mPaint);
                            BitmapUtils.destroyBitmap(imgBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Applied once per page after all of its cells, and sized from the page bitmap itself.
            if(bmpWaterMark != null && !bmpWaterMark.isRecycled()){
                        Rect rectwm = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        canvas.drawBitmap(bmpWaterMark, null, rectwm, null);
                    }
            bitmaps.add(bitmap);
        }
        return bitmaps;
    }


}
