/*
 * Declares what FloderPagePresenter needs from the folder page screen: the folder it opens and its
 * list adapter, plus hooks to show the title, the folder, the subfolder and project lists, a newly
 * created folder, the album picker and a shared-folder setter.
 */
package com.obmeren.base.ui.mvpPage.floderPage;

import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActView;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexAdapter;

import java.util.List;

public interface FloderPageView extends MvpBaseActView {
    void setFlodersAndProjList(List<FloderDaoEntity> floderDaoEntities,List<ImgProjDaoEntity> projDaoEntities);

    FloderDaoEntity getFloder();

    IndexAdapter getAdapter();

    void setTitle(String title);

    void setFloderDaoEntity(FloderDaoEntity floderDaoEntity);

    void setShareFloders(FloderDaoEntity renameFloderId);

    void addFromAblum();

    void addNewFloder(FloderDaoEntity floder);

}
