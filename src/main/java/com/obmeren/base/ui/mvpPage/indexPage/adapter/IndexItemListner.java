/*
 * Collects in one interface the project callbacks of IndexProjLinearClickListener, a long-press
 * callback with its anchor view, and two folder callbacks parallel to showFloderDetail and
 * selectFloder, each given the row index and entity.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import android.view.View;

import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.util.List;

public interface IndexItemListner {
    void selectCountChanged(List<ImgProjDaoEntity> selectProjDatas, boolean isSelect, int idx, ImgProjDaoEntity data);
    void selectModeChanged(boolean isSelectMode);
    void projClick(int idx, ImgProjDaoEntity data);
    void projLongClick(int idx, View anchorView, ImgProjDaoEntity data);
    void itemFloderClick(int idx, FloderDaoEntity data);
    void itemFloderSelect(int idx, FloderDaoEntity data);
}
