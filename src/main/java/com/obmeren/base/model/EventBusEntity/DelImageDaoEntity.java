package com.obmeren.base.model.EventBusEntity;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

import java.io.Serializable;

/**
 * Serializable wrapper carrying one ImgDaoEntity, given at construction and replaceable through
 * the setter; serializing it also needs that entity to be serializable.
 */
public class DelImageDaoEntity implements Serializable {

    ImgDaoEntity imgDaoEntity;


    public DelImageDaoEntity(ImgDaoEntity imgDaoEntity){
        this.imgDaoEntity=imgDaoEntity;
    }


    public ImgDaoEntity getImgDaoEntity() {
        return imgDaoEntity;
    }

    public void setImgDaoEntity(ImgDaoEntity imgDaoEntity) {
        this.imgDaoEntity = imgDaoEntity;
    }

}
