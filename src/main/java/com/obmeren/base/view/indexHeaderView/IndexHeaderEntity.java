/*
 * Instances come only from the two factories, and there are no setters. equals is not overridden,
 * so lists such as the header's selection match entries by identity.
 */
package com.obmeren.base.view.indexHeaderView;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

/**
 * 首页头部的一张缩略图：相册图片（只有路径）或已保存的页面（带图片 id）
 */
public class IndexHeaderEntity {

    private int index;
    private String imgPath;
    /**
     * -1 marks an album image. createImgDao replaces it with the database entity's id.
     */
    private long imgdaoIds = -1;

    //相册图片
    public static IndexHeaderEntity createImg(int index, String imgPath) {
        IndexHeaderEntity entity = new IndexHeaderEntity();
        entity.index = index;
        entity.imgPath = imgPath;
        return entity;
    }

    //数据库中的图片
    public static IndexHeaderEntity createImgDao(int index, ImgDaoEntity imgDaoEntity) {
        // The thumbnail path is whatever getUsefulImg returns for that entity.
        IndexHeaderEntity entity = createImg(index, imgDaoEntity.getUsefulImg());
        entity.imgdaoIds = imgDaoEntity.getId();
        return entity;
    }

    public int getIndex() {
        return index;
    }

    public String getImgPath() {
        return imgPath;
    }

    public long getImgdaoIds() {
        return imgdaoIds;
    }
}
