/*
 * Model that fetches the image-document list from the data helper and keeps the latest result in
 * mList.
 */
package com.obmeren.base.ui.mvpPage.imgdaoBrowse;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

import java.util.List;

public class ImgdaoBrowseModel extends MvpBaseModel{

    public List<ImgDaoEntity> getAllList(){

        // Passes -1 where the index model passes a count.
        mList = DaoDataOperateHelper.getInstance().querryAllFromImgDaoOrderUpdate(-1);
        return mList;
    }

    private List<ImgDaoEntity> mList;
}
