/*
 * Creates a new image project, with a generated name, inside the main folder. It then saves the
 * folder so that the folder's project list includes the new entry.
 */
package com.obmeren.base.helper.entity;

import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.utils.NameUtils;

public class EntityCreatorHelper {

    /**
     * 创建文档保存在主文件夹
     * 1. 创建ProjectEntity
     * 2. 数据库数据更新
     */
    public static ImgProjDaoEntity creatorProjInMainFloder() {
        FloderDaoEntity mainFloder = DaoDataOperateHelper.getInstance().getMainFloder();
        ImgProjDaoEntity projectEntity = DataTreeController.getInstance().createProjDaoEntity(mainFloder, NameUtils.createProjectName(), "");
        // The project must be in the folder's list before updateFloder runs, or the saved folder
        // would not reference it.
        mainFloder.addProjToList(projectEntity);
        DaoDataOperateHelper.getInstance().updateFloder(mainFloder);
        return projectEntity;
    }

}
