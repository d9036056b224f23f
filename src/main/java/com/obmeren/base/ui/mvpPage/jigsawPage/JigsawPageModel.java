/*
 * Holds the jigsaw page's project entity and image list. On construction it also records the page
 * size in pixels in static fields that other code reads, for example when sizing the watermark.
 */
package com.obmeren.base.ui.mvpPage.jigsawPage;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 拼图页面的模型数据
 */

public class JigsawPageModel extends MvpBaseModel {

    /**
     * 拼图页面的所有图片
     */
    private List<ImgDaoEntity> imgList;
    /**
     * 拼图页面的工程数据
     */
    private ImgProjDaoEntity imgProjDaoEntity;
    /**
     * 拼图页面的宽度
     */
    public static int PAGE_WIDTH = 0;
    /**
     * 拼图页面的高度
     */
    public static int PAGE_HEIGHT = 0;

    public JigsawPageModel(ImgProjDaoEntity imgProjDaoEntity, ArrayList<ImgDaoEntity> imgList) {
        // Every new model overwrites the shared static size, which stays 0 until the first model
        // is built. getDimension returns pixels as a float and the cast truncates, so 750.8
        // becomes 750.
        PAGE_WIDTH = (int) SDAppLication.getAppContext().getResources().getDimension(R.dimen.jigsaw_page_size_width);
        PAGE_HEIGHT = (int) SDAppLication.getAppContext().getResources().getDimension(R.dimen.jigsaw_page_size_height);

        // The list reference is stored as passed, so later changes to that list are seen through
        // getImgList.
        this.imgList = imgList;
        this.imgProjDaoEntity = imgProjDaoEntity;
    }

    public List<ImgDaoEntity> getImgList() {
        return imgList;
    }

    public ImgProjDaoEntity getImgProjDaoEntity() {
        return imgProjDaoEntity;
    }

    public void setImgProjDaoEntity(ImgProjDaoEntity imgProjDaoEntity) {
        this.imgProjDaoEntity = imgProjDaoEntity;
    }
}
