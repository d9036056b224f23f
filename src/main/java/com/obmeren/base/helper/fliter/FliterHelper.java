/*
 * Shared entry point for applying filters to a Bitmap or to an image file. It chooses the GPUImage
 * path or the native scanner path from the mode code, and keeps one GPUImage and one scanner
 * helper for all calls. Both filter methods are synchronized because they share that GPUImage
 * instance.
 */
package com.obmeren.base.helper.fliter;

import android.graphics.Bitmap;

import com.teltedor.gkscan.ScannerHelper;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.scanner.ScanOperateHelper;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

public class FliterHelper {

    private static volatile FliterHelper instance;

    private ScannerHelper mScannerHelper;
    private GPUImage mGPUImage;
    private GPUImageFilterGroup mFilterGroup;

    /**
     * Linear search by mode; an unknown mode returns the first entry, which is the empty filter in
     * FliterData's order.
     */
    public FliterEntity getFliterEntity(int mode) {
        for (int i = 0; i < mFliterList.size(); i++) {
            if (mFliterList.get(i).fliterMode == mode) {
                return mFliterList.get(i);
            }
        }
        return mFliterList.get(0);
    }

    public List<FliterEntity> getFliterList() {
        return mFliterList;
    }

    /**
     * Built once in the constructor, so the labels keep the locale that was active on the first
     * getInstance call.
     */
    private List<FliterEntity> mFliterList;

    private void initFliterList() {
        mFliterList = FliterData.getFliterList();
    }

    public static FliterHelper getInstance() {
        synchronized (FliterHelper.class) {
            if (instance == null) {
                instance = new FliterHelper();
            }
        }
        return instance;
    }

    /**
     * Gets the scanner helper from ScanOperateHelper, so that helper must be able to initialise
     * when this one is first used.
     */
    private FliterHelper() {
        mScannerHelper = ScanOperateHelper.getInstance().getScannerHelper();
        mGPUImage = new GPUImage(SDAppLication.getAppContext());
        mFilterGroup = new GPUImageFilterGroup();
        mFilterGroup.addFilter(new GPUImageGrayscaleFilter());
        initFliterList();
    }

    /**
     * 对Bitmap的图片进行处理滤镜
     * 会返回一个处理后的Bitmap，如果处理结果失败，就返回一个原先的副本
     */
    public synchronized Bitmap doBitmapFliter(Bitmap bitmap, int filterMode) {
        Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), true);
        if (FliterData.isGPUFliter(filterMode)) {
            copyBitmap = FliterUtils.doGPUFliterAction_Bitmap(mGPUImage, copyBitmap, FliterData.getGPUFliter(filterMode));
        } else {
            FliterUtils.doSoFliterAction_Bitmap(mScannerHelper, copyBitmap, filterMode);
        }
        return copyBitmap;
    }

    /**
     * 对图片资源进行原图滤镜
     */
    public synchronized void doFileFliter(String path, int filterMode) {
        if (FliterData.isGPUFliter(filterMode)) {
            FliterUtils.doGPUFliterAction_Path(mGPUImage, path, FliterData.getGPUFliter(filterMode));
        } else {
            FliterUtils.doSoFliterAction_Path(mScannerHelper, path, filterMode);
        }
    }


}
