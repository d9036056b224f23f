/*
 * Contract the presenter uses to drive the long-image screen: supply the launch entity, show the
 * title and image, read the title back, and render a text watermark.
 */
package com.obmeren.base.ui.mvpPage.longImgEdit;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

public interface LongImgEditView extends MvpBaseActView {

    void showTitle(String title);

    String getToolbarTitle();

    void showImg(boolean isWatermark,String imgPath);

    FunctionHistoryEntity getData();

    void showWatermark(String watermark);
}
