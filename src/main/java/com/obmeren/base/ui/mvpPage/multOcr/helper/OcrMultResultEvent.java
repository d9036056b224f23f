/*
 * Event posted on the default EventBus with one image after its recognition ends; status holds the
 * error code on failure and stays 0 on success.
 */
package com.obmeren.base.ui.mvpPage.multOcr.helper;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class OcrMultResultEvent {
    public int status;
    public ImgDaoEntity imgDaoEntity;

    public OcrMultResultEvent(ImgDaoEntity imgDaoEntity) {
        this.imgDaoEntity = imgDaoEntity;
    }
    public OcrMultResultEvent(ImgDaoEntity imgDaoEntity, int status) {
        this.imgDaoEntity = imgDaoEntity;
        this.status = status;
    }
}
