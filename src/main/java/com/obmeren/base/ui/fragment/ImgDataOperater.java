/*
 * Serializable contract that exposes an ImgDaoEntity, edit and finished flags, and several
 * finishing calls that take no argument, a saved picture id or a project id, plus a crop-to-filter
 * step and a settable long time flag.
 */
package com.obmeren.base.ui.fragment;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

import java.io.Serializable;

public interface ImgDataOperater extends Serializable {
    ImgDaoEntity getImgDaoEntity();

    boolean isEdit();

    boolean isFinished();

    void finishAct();

    void finishAct(String savedPicId);

    void cropToFliter();

    void finishToProj(long projId);

    long getTimeFlag();

    void setTimeFlag(long t);
}
