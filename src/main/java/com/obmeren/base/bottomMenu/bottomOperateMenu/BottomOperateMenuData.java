/*
 * Bundles a menu mode, an image project and a list of images into one serializable value, with a
 * check for whether any images exist.
 */
package com.obmeren.base.bottomMenu.bottomOperateMenu;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.io.Serializable;
import java.util.List;

public class BottomOperateMenuData implements Serializable {


    public int mode;
    public ImgProjDaoEntity imgProjDaoEntity;
    public List<ImgDaoEntity> list;


    public BottomOperateMenuData(int mode, ImgProjDaoEntity imgProjDaoEntity, List<ImgDaoEntity> list) {
        this.mode = mode;
        this.imgProjDaoEntity = imgProjDaoEntity;
        this.list = list;

    }

    /**
     * True only for a non-null list with at least one element; a null or empty list gives false.
     */
    public boolean hasData() {
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


}
