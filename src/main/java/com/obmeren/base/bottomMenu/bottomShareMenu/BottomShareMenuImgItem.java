/*
 * One share-menu row: its selection flag, the image file path it shows, and its ImgDaoEntity,
 * which is null for the pdf placeholder.
 */
package com.obmeren.base.bottomMenu.bottomShareMenu;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class BottomShareMenuImgItem {
    public boolean isSelect;
    public String showImg;
    public ImgDaoEntity imgDaoEntity;

    public BottomShareMenuImgItem(boolean isSelect, String showImg, ImgDaoEntity imgDaoEntity) {
        this.isSelect = isSelect;
        this.showImg = showImg;
        this.imgDaoEntity = imgDaoEntity;

    }
}
