/*
 * Declares the callback a page view uses to ask its owner to run recognition again for one image
 * entity.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public interface RetryOcrBack {
    void retryOcr(IViewMaker iViewMaker, ImgDaoEntity imgDaoEntity);
}
