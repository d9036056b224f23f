/*
 * Event posted on the default EventBus when one image's processing starts or finishes; it carries
 * that image and which of the two phases was reached.
 */
package com.obmeren.base.ui.mvpPage.multOcr.helper;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class OcrMultDealImgEvent {
    //开始处理图片
    public final static int START = 1;
    //完成图片处理
    public final static int FINISH = 2;

    //当前是哪一张图
    public ImgDaoEntity imgDaoEntity;
    //状态
    public int status;

    public OcrMultDealImgEvent(int status, ImgDaoEntity item) {
        this.status = status;
        this.imgDaoEntity = item;
    }
}
