/*
 * Process-wide singleton that owns one ScannerHelper built from the application context. It routes
 * clip, point lookup, filter and rotate requests to ScannerUtils, FliterHelper and the bitmap
 * utilities. The requests can name an image path, a byte array or an ImgDaoEntity. Every clip call
 * passes allClip=false, so cropping happens whenever at least four points are given; otherwise
 * ScannerUtils writes the source unchanged. Rotation is done entirely in this class.
 */
package com.obmeren.base.helper.scanner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.teltedor.gkscan.ScannerHelper;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.utils.BitmapRotateUtils;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileUtils;

/**
 * 扫描的图片操作
 */

public class ScanOperateHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed helper
     * to other threads.
     */
    private volatile static ScanOperateHelper instance;
    private final ScannerHelper mScannerHelper;

    /***************** 单例 ********************/
    public static ScanOperateHelper getInstance() {
        if (instance == null) {
            synchronized (ScanOperateHelper.class) {
                if (instance == null) {
                    instance = new ScanOperateHelper();
                }
            }
        }
        return instance;
    }
    private ScanOperateHelper() {
        super();
        // One ScannerHelper is shared by every operation, and getScannerHelper hands out this same
        // instance.
        mScannerHelper = new ScannerHelper(SDAppLication.getAppContext());
    }

    public ScannerHelper getScannerHelper() {
        return mScannerHelper;
    }

    /**
     * 剪切操作 单一剪切
     */
    public void entityClip(ImgDaoEntity daoEntity) {
        ScannerUtils.clipPath(mScannerHelper,false,daoEntity.getPoints(),daoEntity.getSrcPath(),daoEntity.getResultPath());
    }


    public void dataClip(byte[] srcData,TempPoint[] points,String resultPath) {
        ScannerUtils.clipData(mScannerHelper,false,points,srcData,resultPath);
    }

    public void pathClip(String srcPath,TempPoint[] points,String resultPath) {
        ScannerUtils.clipPath(mScannerHelper,false,points,srcPath,resultPath);
    }

    /**
     * 单一查找剪切点
     * @param path
     * @return
     */
    public TempPoint[] pathFindpoints(String path) {
        // ScannerUtils.findPointPath returns null for any input, so this method and
        // entityFindpoints always yield null.
        return ScannerUtils.findPointPath(mScannerHelper, path);
    }
    public TempPoint[] entityFindpoints(ImgDaoEntity imgDaoEntity) {
        return pathFindpoints(imgDaoEntity.getSrcPath());
    }

    /**
     * 滤镜操作
     * @param daoEntity
     */
    public void entityFliter(ImgDaoEntity daoEntity) {
        // The filter is applied to the file at the entity's result path, not at its source path.
        FliterHelper.getInstance().doFileFliter(daoEntity.getResultPath(),daoEntity.getFliter());
    }

    /**
     * 旋转操作
     * @param srcPath
     * @param degree
     * @param resultPath
     */
    public void pathRotate(String srcPath,int degree,String resultPath) {

        // Any multiple of 360, such as 0, 720 or -360, needs no rotation. If both paths are the
        // same nothing is done; otherwise the source is copied to resultPath.
        if((degree % 360) == 0) {
            if(!TextUtils.isEmpty(srcPath) && srcPath.equals(resultPath)) {
                return;
            } else {
                FileUtils.copyFile(srcPath,resultPath);
            }
             return;
        }

        // The image is decoded at full resolution. If decoding fails the method returns silently
        // and resultPath is not written.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Bitmap bitmapRotate = BitmapRotateUtils.adjustBitmapRotation(bitmap, degree);
        // The save quality is derived from the source path by CompressorUtils.compressorQuality.
        FileUtils.saveImgBitmapToPath(bitmapRotate,resultPath, CompressorUtils.compressorQuality(srcPath));
        // Both the decoded bitmap and the rotated bitmap are released after the save.
        BitmapUtils.destroyBitmap(bitmap);
        BitmapUtils.destroyBitmap(bitmapRotate);
    }
}
