/*
 * Defines the filter mode codes and turns a code into a filter. Codes above 1000 go to GPUImage
 * filters, and all other codes go to the native scanner filters. getFliterList builds the labelled
 * menu of choices.
 */
package com.obmeren.base.helper.fliter;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;

/**
 * 会用到的滤镜列表
 */
public class FliterData {

    /**
     * Code for "no filter". It is the first menu entry, so it is also the fallback in
     * FliterHelper.getFliterEntity.
     */
    public final static int FLITERMODE_EMPTY = -1;

    public final static int FLITERMODE_COMPLEX = 1;
    public final static int FLITERMODE_AUTO = 17;
    public final static int FLITERMODE_LINEAR = 15;
    public final static int FLITERMODE_GRAY = 10;
    public final static int FLITERMODE_BLACK_WHITE = 16;

    /**
     * gpu 基准点
     */
    public final static int BASE_GPUIMAGE_FLITER = 1000;
    public final static int GPUMODE_COLOR_INVERT = 1001;
    public final static int GPUMODE_EXPOSURE = 1002;
    public final static int GPUMODE_MONOCHROME = 1003;

    /**
     * 是否是GPUIMAGE的处理库
     *
     * @param mode
     * @return
     */
    public static boolean isGPUFliter(int mode) {
        return mode > BASE_GPUIMAGE_FLITER;
    }

    /**
     * gpuImage 处理数据
     *
     * @param mode
     * @return
     */
    public static GPUImageFilter getGPUFliter(int mode) {
        switch (mode) {
            case GPUMODE_COLOR_INVERT:
                //颜色反转
                return new GPUImageColorInvertFilter();
            case GPUMODE_EXPOSURE:
                //曝光
                return new GPUImageExposureFilter();
            case GPUMODE_MONOCHROME:
                //单色
                return new GPUImageMonochromeFilter();
            default:
                return new GPUImageGrayscaleFilter();
        }
    }

    /**
     * 定义过滤器数据
     */
    public static List<FliterEntity> getFliterList() {
        List<FliterEntity> fliterList = new ArrayList<>();
        fliterList.add(new FliterEntity(FLITERMODE_EMPTY, SDAppLication.getAppContext().getString(R.string.fliter_empty)));
        fliterList.add(new FliterEntity(FLITERMODE_LINEAR, SDAppLication.getAppContext().getString(R.string.fliter_linear)));
        fliterList.add(new FliterEntity(FLITERMODE_COMPLEX, SDAppLication.getAppContext().getString(R.string.fliter_complex)));
        fliterList.add(new FliterEntity(FLITERMODE_GRAY, SDAppLication.getAppContext().getString(R.string.fliter_gray)));
        fliterList.add(new FliterEntity(FLITERMODE_BLACK_WHITE, SDAppLication.getAppContext().getString(R.string.fliter_white_black)));

        fliterList.add(new FliterEntity(GPUMODE_COLOR_INVERT, SDAppLication.getAppContext().getString(R.string.gpu_fliter_color_invert)));
        fliterList.add(new FliterEntity(GPUMODE_EXPOSURE, SDAppLication.getAppContext().getString(R.string.gpu_fliter_exposure)));
        fliterList.add(new FliterEntity(GPUMODE_MONOCHROME, SDAppLication.getAppContext().getString(R.string.gpu_fliter_monochrome)));
        return fliterList;
    }

}
