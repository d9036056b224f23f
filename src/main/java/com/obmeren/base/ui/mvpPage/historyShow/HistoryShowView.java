/*
 * Screen contract used by HistoryShowPresenter. start drives the toolbar title, showTitle and
 * either showPdf or showImg, and toEdit wraps its background work in showProgress and
 * hideProgress.
 */
package com.obmeren.base.ui.mvpPage.historyShow;

import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface HistoryShowView extends MvpBaseActView {
    void showProgress(String notice);
    void hideProgress();
    /**
     * 展示pdf
     * */
    void showPdf(String path);
    /**
     * 展示图片
     * */
    void showImg(String path);
    /**
     * 设置Toolbar的标题
     * */
    void setToolbarTitle(String title);
    /**
     * 展示文件名称
     * */
    void showTitle(String title,String type);
    /**
     * 被移除了水印
     * */
    void showRemoveWater();
    /**
     * 设置adapter的数据
     * */
    void setData(List<String> paths);
}
