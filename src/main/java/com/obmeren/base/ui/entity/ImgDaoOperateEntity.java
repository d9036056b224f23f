/*
 * Holds an ImgDaoEntity together with an int operation type in a Serializable object. Both fields
 * can be changed through setters, and toString prints both of them.
 */
package com.obmeren.base.ui.entity;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

import java.io.Serializable;

public class ImgDaoOperateEntity implements Serializable {
    /**
     * The only type constant defined here. The constructor accepts any int, so nothing limits type
     * to this value.
     */
    public static final int REFRESH = 1000;
    private ImgDaoEntity imgDaoEntity;
    private int type;

    public ImgDaoOperateEntity(ImgDaoEntity imgDaoEntity,int type){
        this.imgDaoEntity = imgDaoEntity;
        this.type = type;
    }

    public ImgDaoEntity getImgDaoEntity() {
        return imgDaoEntity;
    }

    @Override
    public String toString() {
        return "ImgDaoOperateEntity{" +
                "imgDaoEntity=" + imgDaoEntity +
                ", type=" + type +
                '}';
    }

    public void setImgDaoEntity(ImgDaoEntity imgDaoEntity) {
        this.imgDaoEntity = imgDaoEntity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
