/*
 * Pairs an ImgDaoEntity with a file name and the path used for display. Equality is decided only
 * by the wrapped entity, so a wrapper matches either another wrapper or a bare ImgDaoEntity
 * holding an equal entity. update copies a replacement's fields in place, so existing references
 * to the wrapper see the new data.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker.adapter;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class SubImgDaoEntityWrapper {
    private ImgDaoEntity imgDaoEntity;//原始数据
    private String fileName;//sd卡的位置
    private String showImgPath;//展示的地址

    public SubImgDaoEntityWrapper(ImgDaoEntity imgDaoEntity, String fileName, String showImgPath) {
        this.imgDaoEntity = imgDaoEntity;
        this.fileName = fileName;
        this.showImgPath = showImgPath;
    }

    /**
     * The file name is left null here, and the display path comes from the entity's
     * getUsefulImg().
     */
    public SubImgDaoEntityWrapper(ImgDaoEntity imgDaoEntity) {
        this.imgDaoEntity = imgDaoEntity;
        this.showImgPath = imgDaoEntity.getUsefulImg();
    }

    public ImgDaoEntity getImgDaoEntity() {
        return imgDaoEntity;
    }

    public void setImgDaoEntity(ImgDaoEntity imgDaoEntity) {
        this.imgDaoEntity = imgDaoEntity;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getShowImgPath() {
        return showImgPath;
    }

    public void setShowImgPath(String showImgPath) {
        this.showImgPath = showImgPath;
    }

    public static SubImgDaoEntityWrapper create(ImgDaoEntity imgDaoEntity) {
        return new SubImgDaoEntityWrapper(imgDaoEntity);
    }

    @Override
    public String toString() {
        return hashCode() + "";
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof ImgDaoEntity) {
            result = ((ImgDaoEntity) object).equals(getImgDaoEntity());
        } else if (object instanceof SubImgDaoEntityWrapper) {
            result = ((SubImgDaoEntityWrapper) object).getImgDaoEntity().equals(getImgDaoEntity());
        }
        return result;
    }

    /**
     * Copies all three fields instead of swapping objects, so lists and holders that already point
     * at this wrapper pick up the new values.
     */
    public void update(SubImgDaoEntityWrapper newWrapper) {
        setShowImgPath(newWrapper.showImgPath);
        setFileName(newWrapper.fileName);
        setImgDaoEntity(newWrapper.imgDaoEntity);
    }
}
