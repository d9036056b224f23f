/*
 * Holds the card's image type and image list for the jigsaw screen and loads the image project on
 * demand. getImgProj asks DataTreeController on its first call and caches the result. A null
 * result is not cached, so the next call asks again.
 */
package com.obmeren.base.ui.mvpPage.functionJigsawCard;

import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

import java.util.ArrayList;
import java.util.List;

public class FunctionJigsawCardModel extends MvpBaseModel {
    private int imgType;
    private List<ImgDaoEntity> mList = new ArrayList<>();
    private ImgProjDaoEntity imgProjDaoEntity;

    public FunctionJigsawCardModel(int imgType, List<ImgDaoEntity> list) {
        this.imgType = imgType;
        // The constructor replaces the default empty list with the one passed in, which may be
        // null.
        mList = list;
    }

    public List<ImgDaoEntity> getList() {
        return mList;
    }

    public ImgProjDaoEntity getImgProj() {
        if (imgProjDaoEntity != null) {
            return imgProjDaoEntity;
        } else {
            imgProjDaoEntity = DataTreeController.getInstance().getAvaiabletProj();
            return imgProjDaoEntity;
        }
    }

    public int getImgType() {
        return imgType;
    }


}
