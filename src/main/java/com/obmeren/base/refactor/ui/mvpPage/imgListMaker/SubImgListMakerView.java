/*
 * Declares what the image list presenter needs from its screen: the toolbar title used to name the
 * PDF, list display, change notifications by index or by entity, and watermark removal.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;

import java.util.List;

public interface SubImgListMakerView extends MvpBaseActView {

    String getToolbarTitle();

    void setToolbarTitle(String title);

    void showList(List<ImgDaoEntityWrapper> wrapperList);

    void notifyDataChanged();

    void notifyItemChanged(int index);

    void notifyItemChanged(ImgDaoEntity imgDaoEntity);

    void removeWater();

}
