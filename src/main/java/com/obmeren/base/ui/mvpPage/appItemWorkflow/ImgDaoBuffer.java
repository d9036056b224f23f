/*
 * Collects image entities for one workflow and writes them out in a batch. addToBuffer and
 * addListToBuffer fill the first list, skipping nulls and entries already queued. saveToProj
 * persists that list through DaoDataOperateHelper, empties it and appends the saved items to the
 * second list. Every method is synchronized on the buffer, so adds from worker threads and a save
 * cannot interleave.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of one workflow in two stages: the first buffer holds the pages waiting to be saved,
 * the second the pages saveToProj has saved, so the flow can still read them afterwards.
 */
public class ImgDaoBuffer {

    private final List<ImgDaoEntity> firstBuffer = new ArrayList<>();
    private final List<ImgDaoEntity> secondBuffer = new ArrayList<>();

    public synchronized void addToBuffer(ImgDaoEntity imgDaoEntity) {
        // contains uses the entity's equals, so an entity already queued is not saved twice.
        if (imgDaoEntity != null && !firstBuffer.contains(imgDaoEntity)) {
            firstBuffer.add(imgDaoEntity);
        }
    }

    public synchronized void addListToBuffer(List<ImgDaoEntity> imgDaoEntities) {
        if (imgDaoEntities != null) {
            for (ImgDaoEntity imgDaoEntity : imgDaoEntities) {
                addToBuffer(imgDaoEntity);
            }
        }
    }

    /**
     * Saves the waiting pages: a new page goes into the project (the overseer's current one when
     * null), marked finished or not; a page that is stored already is updated where it is.
     */
    public synchronized List<ImgDaoEntity> saveToProj(boolean isFinished, ImgProjDaoEntity projDaoEntity) {
        // A copy is iterated and returned, so the caller keeps the list after firstBuffer is
        // cleared.
        List<ImgDaoEntity> saved = new ArrayList<>(firstBuffer);
        if (!saved.isEmpty()) {
            ImgProjDaoEntity proj = projDaoEntity != null ? projDaoEntity
                    : WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
            for (ImgDaoEntity imgDaoEntity : saved) {
                // For example, with two queued pages, one with a null id and one with id 5: the
                // first is created under proj and added to its list, the second is only updated,
                // and proj is then written once.
                if (imgDaoEntity.getId() == null) {
                    imgDaoEntity.setIsFinished(isFinished);
                    imgDaoEntity.setParentProjId(proj.getId());
                    DaoDataOperateHelper.getInstance().createImg(imgDaoEntity);
                    proj.addImgToList(imgDaoEntity);
                } else {
                    DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
                }
            }
            DaoDataOperateHelper.getInstance().updateImgProj(proj);
        }
        // This runs even when nothing was queued, so an empty save still ends with an empty first
        // buffer.
        firstBuffer.clear();
        secondBuffer.addAll(saved);
        return saved;
    }

    public synchronized void clearFirstBuffer() {
        firstBuffer.clear();
    }

    public synchronized void clearSecondBuffer() {
        secondBuffer.clear();
    }

    public synchronized void clear() {
        firstBuffer.clear();
        secondBuffer.clear();
    }
}
