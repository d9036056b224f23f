/*
 * Accepts every entity and gives an empty tip, so bindData never shows the not-selectable label.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class NoneFliter implements SelectImgdaoFliter {
    @Override
    public boolean selectAble(ImgDaoEntity imgDaoEntity) {
        return true;
    }

    @Override
    public String enableTips(ImgDaoEntity imgDaoEntity) {
        return "";
    }
}
