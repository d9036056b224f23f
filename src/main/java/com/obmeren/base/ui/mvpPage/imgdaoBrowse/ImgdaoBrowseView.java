/*
 * Contract the browse presenter uses to push the loaded image-document list to its screen.
 */
package com.obmeren.base.ui.mvpPage.imgdaoBrowse;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface ImgdaoBrowseView  extends MvpBaseActView{

    void setAllList(List<ImgDaoEntity> list);
}
