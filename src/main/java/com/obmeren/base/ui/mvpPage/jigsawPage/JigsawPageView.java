package com.obmeren.base.ui.mvpPage.jigsawPage;

import android.graphics.Bitmap;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;

import java.util.List;

/**
 * 描述： 拼图页面MVP的View
 */

public interface JigsawPageView extends MvpBaseActView {

    /**
     * 更新水印显示状态
     */
    void setWaterMark(String strWaterMark, Bitmap bitmapWater);

    /**
     * 获取工具栏的标题
     *
     * @return 标题
     */
    String getToolbarTitle();

    /**
     * 获取所有拼图布局数据模型状态
     *
     * @return 所有拼图布局数据模型状态
     */
    List<JigsawLayout> getAllJigsawLayouts();
}
