/*
 * Holds state and defaults shared by overseers: the image type, an image buffer created on first
 * use and an operating project fetched on first use. The photo limit comes from the user info
 * controller, while subclasses supply the item, history and workflow steps.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base;

import com.obmeren.base.controller.DataTreeController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.ImgDaoBuffer;

public abstract class BaseAppOverseer implements AppOverseerImpl {

    protected int imgType = 0;
    protected ImgDaoBuffer imgDaoBuffer = null;
    protected ImgProjDaoEntity imgProjDaoEntity = null;

    @Override
    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    @Override
    public int getImgType() {
        return imgType;
    }

    @Override
    public int getPhotoLimit() {
        return UserInfoController.getInstance().cameraTakeLimite();
    }

    @Override
    public String getAmodeCount() {
        // Returns an empty string unless a subclass overrides it.
        return "";
    }

    @Override
    public ImgDaoBuffer getImgDaoBuffer() {
        // The buffer is created on the first call and the same instance is returned from then on.
        if(imgDaoBuffer == null){
            imgDaoBuffer = new ImgDaoBuffer();
        }
        return imgDaoBuffer;
    }

    @Override
    public ImgProjDaoEntity getOperateImgProj() {
        if(imgProjDaoEntity == null) {
            // The fetch runs only while no project is set, so one set through setOperateImgProj is
            // kept; setting null makes the next call fetch again.
            imgProjDaoEntity = DataTreeController.getInstance().getAvaiabletProj();
        }
        return imgProjDaoEntity;
    }

    @Override
    public void setOperateImgProj(ImgProjDaoEntity imgProjDaoEntity){
        this.imgProjDaoEntity = imgProjDaoEntity;
    }




}
