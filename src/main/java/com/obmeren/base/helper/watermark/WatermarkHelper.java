/*
 * Single shared entry point that forwards watermark requests and holds no state of its own.
 * Path-based calls go to SystemWaterUtils and return the path of the new image, while Bitmap calls
 * go to PicWaterUtils and return a Bitmap. Whether a system watermark applies is read from
 * UserInfoController each time hasSystemWaterMark is called.
 */
package com.obmeren.base.helper.watermark;

import android.graphics.Bitmap;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.utils.NameUtils;

/**
 * 水印
 */

public class WatermarkHelper {

    private volatile static WatermarkHelper instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see only a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static WatermarkHelper getInstance() {
        if (instance == null) {
            synchronized (WatermarkHelper.class) {
                if (instance == null) {
                    instance = new WatermarkHelper();
                }
            }
        }
        return instance;
    }

    private WatermarkHelper() {

    }


    public boolean hasSystemWaterMark() {
        return UserInfoController.getInstance().isShowWater();
    }


    /**
     * @param arrayImgPath 需要添加水印的图片的路径
     * @param filePath     可使用路径
     * @return 水印新地址
     */
    public String imgSystemWater(String arrayImgPath, String filePath) {
        return SystemWaterUtils.img(arrayImgPath, filePath);
    }

    /**
     * @param newPath 需要添加水印的图片的路径
     * @return 水印新地址
     */
    public String bitmapSystemWater(String newPath) {
        return SystemWaterUtils.bitmap(newPath);
    }

    /**
     * @param entity 需要添加水印的图片
     * @return 水印新地址
     */
    public String entitySystemWater(ImgDaoEntity entity) {
        // Both arguments come from the entity's result path, its file name first and then the full
        // path, in the same order imgSystemWater takes them.
        return SystemWaterUtils.img(NameUtils.getFileName(entity.getResultPath()), entity.getResultPath());
    }

    /**
     * 添加水印到 用于生成PDF的图片
     *
     * @param entity 需要添加水印的图片
     * @return 水印新地址
     */
    public String entitySystemWaterpdf(ImgDaoEntity entity) {
        // Same as entitySystemWater, but uses the entity's useful image path instead of its result
        // path.
        return SystemWaterUtils.img(NameUtils.getFileName(entity.getUsefulImg()), entity.getUsefulImg());
    }


    public Bitmap bitmapPicWater(Bitmap bitmap, String[] strings, boolean isData) {
        return PicWaterUtils.watermark_bitmap(bitmap, strings, isData);
    }


    public Bitmap bitmapPicWater(Bitmap bitmap, String string, boolean isData) {
        // Wraps the single string in a one-element array so it goes through the array overload.
        return bitmapPicWater(bitmap, new String[]{string}, isData);
    }

    public Bitmap bitmapPicWater(int width, int height, String[] strings) {
        return PicWaterUtils.watermark_bitmap(width, height, strings);
    }

    public Bitmap bitmapPicWater(int width, int height, String string) {
        return PicWaterUtils.watermark_bitmap(width, height, new String[]{string});
    }

}
