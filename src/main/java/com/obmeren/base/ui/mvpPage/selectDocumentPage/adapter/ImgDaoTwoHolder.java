/*
 * Pairs two images with their indexes so one sub-list row can show two cells; img2 may be null, in
 * which case hasTwo returns false and the row holds one image.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapter;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class ImgDaoTwoHolder {
    public int img1Index;
    public ImgDaoEntity img1;
    public int img2Index;
    public ImgDaoEntity img2;

    public ImgDaoTwoHolder(int img1Index, ImgDaoEntity img1, int img2Index, ImgDaoEntity img2) {
        this.img1Index = img1Index;
        this.img1 = img1;
        this.img2Index = img2Index;
        this.img2 = img2;
    }

    public boolean hasTwo() {
        return img2 != null;
    }
}
