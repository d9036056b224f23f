/*
 * Lists what the signing presenter needs from its screen: the history and image records, the
 * toolbar title, a way to show the signature count and list, and the add-signature and share
 * actions.
 */
package com.obmeren.base.ui.mvpPage.documentSignPage;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.model.entity.LocalSignEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;

import java.util.List;

public interface DocumentSignView extends MvpBaseActView {
    FunctionHistoryEntity getFunctionHistoryEntity();

    ImgDaoEntity getImgDaoEntity();

    String getToolbarTitle();

    void setSignData(String str, List<LocalSignEntity> list);

    void showAddSignWindow();

    void toShare();
}
