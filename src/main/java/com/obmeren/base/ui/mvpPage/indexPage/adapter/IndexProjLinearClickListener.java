/*
 * Callbacks from IndexProjLinearAdapter: selectCountChanged after each toggle, selectModeChanged
 * when select mode starts or ends, projClick for a row tap outside select mode.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.util.List;

public interface IndexProjLinearClickListener {
    void selectCountChanged(List<ImgProjDaoEntity> selectProjDatas, boolean isSelect, int idx, ImgProjDaoEntity data);
    void selectModeChanged(boolean isSelectMode);
    void projClick( int idx, ImgProjDaoEntity data );
}
