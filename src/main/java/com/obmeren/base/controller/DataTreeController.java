/*
 * Keeps one process-wide stack of folders and image projects that tracks where the user is in the
 * tree, and creates new project and image records under that position. push moves down into a
 * folder or project and pop moves back up. getCurrentFloder and getCurrentProj search from the top
 * of the stack for the nearest entry of their kind, and for folders the main folder is the
 * fallback. Each create method first stores the new record through DaoDataOperateHelper. It then
 * adds the record to its parent and saves the parent.
 */
package com.obmeren.base.controller;

import android.text.TextUtils;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.utils.NameUtils;

import java.util.ArrayList;
import java.util.List;

public class DataTreeController {

    /**
     * Holds both FloderDaoEntity and ImgProjDaoEntity entries in one list, and the last element is
     * the innermost level. Nothing else changes it except push and pop.
     */
    private ArrayList<Object> mTreeDataList = new ArrayList<>();
    private volatile static DataTreeController instance;

    private DataTreeController() {
    }

    /**
     * Double-checked locking on the volatile field means the lock is taken only while the instance
     * is still missing.
     */
    public static DataTreeController getInstance() {

        if (instance == null) {
            synchronized (DataTreeController.class) {
                if (instance == null) {
                    instance = new DataTreeController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true for an empty stack or a folder on top, and false only when a project is on top.
     */
    public boolean isCurrentFloder() {
        if (mTreeDataList.size() > 0) {
            if (mTreeDataList.get(mTreeDataList.size() - 1) instanceof FloderDaoEntity) {
                return true;
            }
        } else {
            return true;
        }
        return false;

    }

    public void push(FloderDaoEntity entity) {
        mTreeDataList.add(entity);
    }

    public void push(ImgProjDaoEntity entity) {
        mTreeDataList.add(entity);
    }

    /**
     * Returns the removed top entry, or null when the stack is already empty, so an extra pop does
     * not throw.
     */
    public Object pop() {
        if (mTreeDataList.size() > 0) {
            return mTreeDataList.remove(mTreeDataList.size() - 1);
        }
        return null;
    }

    /**
     * Walks down from the top and returns the first folder. For the stack [folderA, folderB,
     * projC] it returns folderB. With no folder on the stack it returns the main folder from
     * DaoDataOperateHelper, so the result is never taken from an empty search.
     */
    public FloderDaoEntity getCurrentFloder() {
        for (int i = mTreeDataList.size() - 1; i < mTreeDataList.size() && i >= 0; i--) {
            Object temp = mTreeDataList.get(i);
            if (temp instanceof FloderDaoEntity) {
                return (FloderDaoEntity) temp;
            }
        }
        return DaoDataOperateHelper.getInstance().getMainFloder();

    }

    /**
     * 优先查找最后的项目，没有就创建项目
     */
    public ImgProjDaoEntity getAvaiabletProj() {
        // Reuses the nearest project on the stack. Only when there is none is a new project
        // created in the current folder, named from the current workflow AppItem's title, so that
        // AppItem must be set by then.
        ImgProjDaoEntity projEntity = getCurrentProj();
        if (projEntity == null) {
            AppItem item = WorkflowController.getInstance().getAppItem();
            projEntity = DataTreeController.getInstance().createProjDaoEntity(
                    NameUtils.tag(item.title),
                    item.title);
        }
        return projEntity;

    }

    public ImgProjDaoEntity getCurrentProj() {
        if (mTreeDataList != null && mTreeDataList.size() > 0) {
            for (int i = mTreeDataList.size() - 1; i < mTreeDataList.size() && i >= 0; i--) {
                Object temp = mTreeDataList.get(i);
                if (temp instanceof ImgProjDaoEntity) {
                    return (ImgProjDaoEntity) temp;
                }
            }
        }
        return null;
    }

    /**
     * The new project goes into whatever getCurrentFloder resolves to, which is the main folder
     * when the stack holds no folder.
     */
    public ImgProjDaoEntity createProjDaoEntity(String name, String title) {
        return createProjDaoEntity(getCurrentFloder(), name, title);
    }

    public ImgProjDaoEntity createProjDaoEntity(FloderDaoEntity floder, String name, String title) {
        // The same timestamp is passed for both time arguments, so a new project's two times are
        // equal.
        long currentMill = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        // The title goes into the list only when it is not empty, so an empty title leaves the
        // list empty.
        if (!TextUtils.isEmpty(title)) {
            list.add(title);
        }
        ImgProjDaoEntity projEntity = DaoDataOperateHelper.getInstance().createImgProj(
                floder.getId(),
                name,
                false,
                currentMill,
                currentMill,
                list, new ArrayList<>());
        // The folder's project list gets the new id, and then the folder is saved through
        // updateFloder so the stored folder includes it.
        floder.addProjToList(projEntity.getId());
        DaoDataOperateHelper.getInstance().updateFloder(floder);
        return projEntity;
    }


    public ImgDaoEntity createImgDaoEntity(ImgProjDaoEntity proj, String name) {
        long currentMill = System.currentTimeMillis();
        ImgDaoEntity imgEntity = new ImgDaoEntity(
                null,
                false,
                proj.getId(),
                currentMill,
                currentMill,
                "",
                "",
                0,
                name,
                name,
                "",
                "",
                "",
                "",
                0,
                null,
                "",
                "",
                0);
        // The object returned by createImg replaces the local one before it is added to the
        // project, so the project holds the stored version.
        imgEntity = DaoDataOperateHelper.getInstance().createImg(imgEntity);
        proj.addImgToList(imgEntity);
        DaoDataOperateHelper.getInstance().updateImgProj(proj);
        return imgEntity;
    }

    /**
     * Builds an image record with no project id and with empty names. It does not store it or
     * attach it to any project, so the caller decides whether to persist it.
     */
    public ImgDaoEntity createTempImgDaoEntity() {
        long currentMill = System.currentTimeMillis();
        ImgDaoEntity imgEntity = new ImgDaoEntity(
                null,
                false,
                null,
                currentMill,
                currentMill,
                "",
                "",
                0,
                "",
                "",
                "",
                "",
                "",
                "",
                0,
                null,
                "",
                "",
                0);
        return imgEntity;
    }

}
