/*
 * Pairs an image entity with a stage: IMGMAKING (1), OCRING (2) or FINISH (3); the constructor
 * value replaces the IMGMAKING default.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class ImgDaoOcrMutWrapper {
    ImgDaoEntity imgDaoEntity;
    public static final int IMGMAKING = 1;
    public static final int OCRING = 2;
    public static final int FINISH = 3;
    int state = IMGMAKING;
    public ImgDaoOcrMutWrapper(ImgDaoEntity entity,int s){
        imgDaoEntity = entity;
        state = s;
    }

}
