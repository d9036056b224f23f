/*
 * Decides for each entity whether it may be selected, and which tip to show when it may not.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public interface SelectImgdaoFliter {
    boolean selectAble(ImgDaoEntity imgDaoEntity);
    String enableTips(ImgDaoEntity imgDaoEntity);
}
