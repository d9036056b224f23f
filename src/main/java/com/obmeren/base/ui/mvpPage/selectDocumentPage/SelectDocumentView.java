/*
 * Contract by which the presenter hands the page its project tree, each project paired with its
 * images grouped two per row.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage;

import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter.DataTree;
import com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter.ImgDaoTwoHolder;

import java.util.List;

public interface SelectDocumentView extends MvpBaseActView {

    void setData(List<DataTree<ImgProjDaoEntity, ImgDaoTwoHolder>> data);

}
