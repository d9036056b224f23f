/*
 * Carries one image-builder change as a plain value: an operation-type string plus the
 * ImgDaoBuilder and ImgDaoEntity it concerns, all public and set by the constructor.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.event;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;

public class ImgDaoBuilderEvent {
    public String operateType;
    public ImgDaoBuilder imgDaoBuilder;
    public ImgDaoEntity imgDaoEntity;

    public ImgDaoBuilderEvent(String operateType, ImgDaoBuilder imgDaoBuilder, ImgDaoEntity imgDaoEntity) {
        this.operateType = operateType;
        this.imgDaoBuilder = imgDaoBuilder;
        this.imgDaoEntity = imgDaoEntity;
    }
}
