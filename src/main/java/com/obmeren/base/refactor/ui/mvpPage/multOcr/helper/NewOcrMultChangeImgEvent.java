/*
 * Pairs an ImgDaoEntity with an int status so both travel as one event object; change, value 1, is
 * the only status constant declared.
 */
package com.obmeren.base.refactor.ui.mvpPage.multOcr.helper;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

/**
 * @description: 多图OCR帮助类 事件
 */
public class NewOcrMultChangeImgEvent {
    public static final int  change = 1;
    public int status;
    public ImgDaoEntity imgDaoEntity;


    public NewOcrMultChangeImgEvent(int status, ImgDaoEntity imgDaoEntity) {
        this.status = status;
        this.imgDaoEntity = imgDaoEntity;
    }
}
