/*
 * Screen contract that IndexPresenter drives: setters for the current folder, its folder and
 * project lists, the two header strips and the login state, plus addNewFloder after a create.
 * getAdapter exposes the adapter whose selection the bulk actions read.
 */
package com.obmeren.base.ui.mvpPage.indexPage;

import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.netNew.entity.UserInfoCoreEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseFragView;
import com.obmeren.base.ui.mvpPage.indexPage.adapter.IndexAdapter;
import com.obmeren.base.view.indexHeaderView.IndexHeaderEntity;

import java.util.List;

public interface IndexView extends MvpBaseFragView{
    void addNewFloder(FloderDaoEntity floderDaoEntity);

    void addFromAblum();
    /**
     * hasPermiss tells the view whether headerList holds a fresh album query or the last stored
     * list.
     */
    void setHeaderAlbumList(boolean hasPermiss,List<IndexHeaderEntity> headerList);

    void setShareFloders(FloderDaoEntity floderDaoEntity);

    void setHeaderImgDaoList(List<IndexHeaderEntity> headerImgDaoList);

    void setFlodersAndProjList(List<FloderDaoEntity> floderDaoEntities,List<ImgProjDaoEntity> projDaoEntities);
     IndexAdapter getAdapter();

    void setFloderDaoEntity(FloderDaoEntity floderDaoEntity);

    void setUserInfo(boolean isLogin, UserInfoCoreEntity userInfoEntity);
}
