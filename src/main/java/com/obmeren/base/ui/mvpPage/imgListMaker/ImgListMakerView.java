/*
 * Callbacks the presenter uses to show the wrapped image list, refresh all of it or one item by
 * position or entity, and set or read the toolbar title.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;

import java.util.List;

public interface ImgListMakerView extends MvpBaseActView {
    void showList(List<ImgDaoEntityWrapper> list);
    void notifyDataChanged();
    void notifyItemChanged(int i);
    void notifyItemChanged(ImgDaoEntity entity);
    void setToolbarTitle(String str);
    String getToolbarTitle();
}
