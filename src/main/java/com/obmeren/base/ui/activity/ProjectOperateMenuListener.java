/*
 * Adapts a bottom operate menu to its owning ProjectActivity: on dismiss it copies the project's
 * title into the toolbar, its share action calls the owner's share with no event category, and its
 * album action calls the owner's fromAlbum.
 */
package com.obmeren.base.ui.activity;

import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuFragment;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.util.List;

class ProjectOperateMenuListener implements BottomOperateMenuFragment.BottomOperateMenuListener {
    final ProjectActivity owner;

    ProjectOperateMenuListener(ProjectActivity owner) {
        this.owner = owner;
    }

    @Override
    public void dismiss(int type, ImgProjDaoEntity imgProjDaoEntity, List<ImgDaoEntity> list) {
        this.owner.mCtoolbar.setTitle(imgProjDaoEntity.getTitle());
    }

    @Override
    public void shareAction(List<ImgDaoEntity> selectEntityListOut) {
        this.owner.share(selectEntityListOut, null);
    }

    @Override
    public void fromAblum() {
        this.owner.fromAlbum();
    }
}
