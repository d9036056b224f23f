/*
 * Contract for a per-page view holder: binding an entity, toggling loading overlays and the
 * empty/error panel, and showing or hiding the full result.
 */
package com.obmeren.base.ui.mvpPage.multOcr.adapter;

import android.view.View;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public interface IViewMaker {
    void setImgDaoEntity(ImgDaoEntity imgDaoEntity);
    View getView();
    ImgDaoEntity getImgDaoEntity();
    void startOcr();
    void finishOcr();
    void excelVipTip();
    void setProofread(boolean isProofread);
    void dealImgLoading();
    void dealImgFinish();
    void ocrFail(String err);
    void setEmptyInfo(boolean isShow,String msg);
    void hideAll();
    void showAll();
    void destory();
}
