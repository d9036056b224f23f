/*
 * Pairs a stored image entity with the output file name chosen for it and the path of the image to
 * show. It gives list lookups an identity based on the wrapped entity: equals matches either
 * another wrapper or a bare entity with an equal wrapped entity. List.indexOf and remove in the
 * holders depend on that match.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker.adapter;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class ImgDaoEntityWrapper {
    private ImgDaoEntity imgDaoEntity;//img对象
    private String fileName;//生成的pdf文件名
    private String showImgPath;//需要显示的图片路径【大图的最优图】

    public ImgDaoEntityWrapper(ImgDaoEntity imgDaoEntity) {
        this.imgDaoEntity = imgDaoEntity;
        // The one-argument form takes the entity's useful image as the display path and leaves
        // fileName null until the title view reports one.
        this.showImgPath = imgDaoEntity.getUsefulImg();
    }

    public ImgDaoEntityWrapper(ImgDaoEntity imgDaoEntity, String fileName, String showImgPath) {
        this.imgDaoEntity = imgDaoEntity;
        this.fileName = fileName;
        this.showImgPath = showImgPath;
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

    public static ImgDaoEntityWrapper create(ImgDaoEntity imgDaoEntity) {
        return new ImgDaoEntityWrapper(imgDaoEntity);
    }

    @Override
    public String toString() {
        return hashCode() + "";
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is neither an entity nor a wrapper is unequal. Comparison goes through
        // the entity's equals, so the other wrapper's entity must be non-null.
        boolean equal = false;
        if (obj instanceof ImgDaoEntity) {
            equal = ((ImgDaoEntity) obj).equals(getImgDaoEntity());
        } else if (obj instanceof ImgDaoEntityWrapper) {
            equal = ((ImgDaoEntityWrapper) obj).getImgDaoEntity().equals(getImgDaoEntity());
        }
        return equal;
    }

    public void update(ImgDaoEntityWrapper obj) {
        // Copies all three fields from another wrapper in place. The instance, and with it its
        // list position, stays the same while its contents change.
        this.setShowImgPath(obj.showImgPath);
        this.setFileName(obj.fileName);
        this.setImgDaoEntity(obj.imgDaoEntity);
    }

}
