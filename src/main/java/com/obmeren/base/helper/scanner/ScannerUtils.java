/*
 * Crops a four-point region out of an image using the native ScannerHelper, with the input given
 * as bytes or as a file path. Both clip methods run the same sequence. They create a worker index
 * and load the image. Then they either clip and save it, or write the input unchanged when points
 * are missing or allClip is set. They always finish by recycling the image and destroying the
 * worker. Point lookup returns null.
 */
package com.obmeren.base.helper.scanner;

import android.graphics.BitmapFactory;

import com.teltedor.gkscan.ScannerHelper;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;

/**
 * 图片剪切相关
 */

public class ScannerUtils {

    /**
     * 真实剪切
     *
     * @param mScannerHelper
     * @param points
     * @param data
     * @param resultPath
     */
    public static void clipData(ScannerHelper mScannerHelper, boolean allClip, TempPoint[] points, byte[] data, String resultPath) {
        // The worker index from createGKImgThread is passed to clipTheImg and destroyed at the
        // end. The image is loaded even on the fallback branch, so it is recycled there too.
        int imageDealIndex = mScannerHelper.createGKImgThread();
        int img_addr = mScannerHelper.loadImage4Data(data);

        // The eight slots hold four x,y pairs in point order. For example, points (10,20) and
        // (300,20) fill the first four slots with 10, 20, 300, 20.
        int[] pointsArr = new int[8];
        // With allClip true, null points or fewer than four points, the raw bytes are saved to
        // resultPath without cropping.
        if (!allClip && null != points && points.length >= 4) {
            for (int i = 0; i < points.length; i++) {
                int index = i * 2;
                pointsArr[index] = points[i].x;
                pointsArr[index + 1] = points[i].y;
            }
            // The last argument is the configured picture height from GKConfigController; how
            // clipTheImg uses it is up to the native helper.
            mScannerHelper.clipTheImg(imageDealIndex, img_addr, pointsArr, GKConfigController.getInstance().getConfig().getPicSize().getHeight());

            // Byte input has no source file, so the quality is derived from an empty path.
            int quanlity = CompressorUtils.compressorQuality("");
            mScannerHelper.saveImg2Path(img_addr, resultPath, quanlity);
        } else {
            FileUtils.saveDataToPath(data,resultPath);
        }
        // The native image is released before its worker index, on both branches.
        mScannerHelper.recyclerImage(img_addr);
        mScannerHelper.destroyGKImageThread(imageDealIndex);
    }

    public static void clipPath(ScannerHelper mScannerHelper, boolean allClip, TempPoint[] points, String srcPath, String resultPath) {
        int imageDealIndex = mScannerHelper.createGKImgThread();
        int img_addr = mScannerHelper.loadImg4Path(srcPath);

        int[] pointsArr = new int[8];
        if (!allClip && null != points && points.length >= 4) {
            for (int i = 0; i < points.length; i++) {
                int index = i * 2;
                pointsArr[index] = points[i].x;
                pointsArr[index + 1] = points[i].y;
            }
            mScannerHelper.clipTheImg(imageDealIndex, img_addr, pointsArr, GKConfigController.getInstance().getConfig().getPicSize().getHeight());

            // Here the quality is derived from the source file path.
            int quanlity = CompressorUtils.compressorQuality(srcPath);
            mScannerHelper.saveImg2Path(img_addr, resultPath, quanlity);
        } else {
            // Without a usable crop, the source file is copied unchanged.
            FileUtils.copyFile(srcPath,resultPath);
        }
        mScannerHelper.recyclerImage(img_addr);
        mScannerHelper.destroyGKImageThread(imageDealIndex);
    }


    /**
     * Reads only the bounds of the file. It returns true when the first four points are exactly
     * the image corners, clockwise from the top left: (0,0), (w,0), (w,h), (0,h). The points array
     * must hold at least four entries.
     */
    private boolean isSelectAll(TempPoint[] points, String srcImgPath) {
        /** 判断是否全选 */
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcImgPath, options);

        if (points[0].x == 0 && points[0].y == 0 &&
                points[1].x == options.outWidth && points[1].y== 0 &&
                points[2].x == options.outWidth && points[2].y == options.outHeight &&
                points[3].x == 0 && points[3].y == options.outHeight) { // 可全选
            return true;
        }

        return false;
    }

    /**
     * 接口已经废弃，请根据ROM -- dataClip(byte[] data,TempPoint[] points,String destPath) --
     * @param mScannerHelper
     * @param destPath
     */
    public static TempPoint[] findPointPath(ScannerHelper mScannerHelper, String destPath) {
        // Returns null whatever the arguments.
        return null;
    }
}
