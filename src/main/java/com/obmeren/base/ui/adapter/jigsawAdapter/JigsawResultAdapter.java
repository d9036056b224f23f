/*
 * Contract for adapters that lay out images as pages of JigsawLayouts inside a LinearLayout.
 * Implementations report the page count, find the visible page under a touch point, append blank
 * pages, forward image taps and apply a watermark.
 */
package com.obmeren.base.ui.adapter.jigsawAdapter;

import android.graphics.Bitmap;
import android.widget.LinearLayout;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.view.IMGMoveSticker.JigsawLayout;

import java.util.List;

/**
 * 拼图的展示内容适配器
 */
public interface JigsawResultAdapter {

    public void release();

    /**
     * 返回全部的可使用的Jigsaw布局
     */
    public List<JigsawLayout> getAllJigsawLayouts();

    /**
     * 返回页面个数
     * 
     * @return 页面数量
     */
    public int getPageCount();

    /**
     * 设置要显示数据 设置完数据后会自动新建View
     */
    public void setItemList(List<ImgDaoEntity> datas, int type, LinearLayout container);

    /**
     * 检测当前显示的ViewPage中，那个位置可点击（即与触屏位置所在的View）
     */
    public JigsawLayout checkJigsawLayout(float x, float y);

    /**
     * Appends one blank page after the current pages.
     */
    public void addEmptyPage();

    public void setImgClickListener(ImgClickListener listener);

    /**
     * Applies the watermark to existing pages and to pages created later.
     */
    public void setWaterMarkBitmap(Bitmap bitmap);

}
