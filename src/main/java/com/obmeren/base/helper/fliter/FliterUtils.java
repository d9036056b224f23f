/*
 * Runs one filter, either on a file or on a Bitmap, through GPUImage or through the native scanner
 * library. The file variants decode, filter and write the result back to the same path, with a
 * quality taken from CompressorUtils. The native variants open a working-thread handle, use it,
 * and then destroy it.
 */
package com.obmeren.base.helper.fliter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teltedor.gkscan.GscannerHelp;
import com.teltedor.gkscan.ScannerHelper;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * 滤镜效果的实现
 */

public class FliterUtils {

    /**
     * gpuImage的所有滤镜都是使用path进行原图操作，最后会覆盖原图
     */
    public static void doGPUFliterAction_Path(GPUImage gpuImage, String path, GPUImageFilter filter) {
        if (gpuImage == null || filter == null) {
            return;
        }
        // An unreadable or undecodable path gives null, and the file is left untouched.
        Bitmap srcBitmap = BitmapFactory.decodeFile(path);
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return;
        }
        gpuImage.setImage(srcBitmap);
        gpuImage.setFilter(filter);
        Bitmap fliterBitmap = gpuImage.getBitmapWithFilterApplied();
        // Releases the image held by GPUImage before saving, so the shared instance does not keep
        // this bitmap between calls.
        gpuImage.deleteImage();
        //对同一个路径覆盖
        FileUtils.saveImgBitmapToPath(fliterBitmap, path, CompressorUtils.compressorQuality(path));
    }

    /**
     * 使用bitmap进行gpuImage滤镜操作，销毁原bitmap
     * 返回处理后的bitmap，无法处理时返回原bitmap
     */
    public static Bitmap doGPUFliterAction_Bitmap(GPUImage gpuImage, Bitmap srcBitmap, GPUImageFilter filter) {
        // On invalid input the source is returned as is and not destroyed; otherwise the source is
        // destroyed and only the new bitmap remains valid.
        if (gpuImage == null || filter == null || srcBitmap == null || srcBitmap.isRecycled()) {
            return srcBitmap;
        }
        gpuImage.setImage(srcBitmap);
        gpuImage.setFilter(filter);
        Bitmap fliterBitmap = gpuImage.getBitmapWithFilterApplied();
        gpuImage.deleteImage();
        BitmapUtils.destroyBitmap(srcBitmap);
        return fliterBitmap;
    }


    /**
     * 使用Path进行原图操作，最后原图覆盖
     */
    public static void doSoFliterAction_Path(ScannerHelper scannerHelper, String path, int mode) {
        if (scannerHelper == null) {
            return;
        }
        // The handles must be released in reverse order of creation: the loaded image is recycled
        // before its thread handle is destroyed.
        int openImg = scannerHelper.createGKImgThread();
        int loadImg = scannerHelper.loadImg4Path(path);
        scannerHelper.fliterLoadImg(openImg, loadImg, mode);
        scannerHelper.saveImg2Path(loadImg, path, CompressorUtils.compressorQuality(path));
        scannerHelper.recyclerImage(loadImg); //回收内存
        scannerHelper.destroyGKImageThread(openImg);
    }

    /**
     * 使用bitmap操作，直接在传入的bitmap上处理滤镜
     */
    public static void doSoFliterAction_Bitmap(ScannerHelper scannerHelper, Bitmap srcBitmap, int mode) {
        // scannerHelper only decides whether the call runs; the work goes through the static
        // GscannerHelp methods and changes srcBitmap in place.
        if (scannerHelper == null) {
            return;
        }
        int openImg = GscannerHelp.createGKImgThread();
        GscannerHelp.fliter2Bitmap(openImg, srcBitmap, mode);
        GscannerHelp.destroyGKImageThread(openImg);
    }
}
