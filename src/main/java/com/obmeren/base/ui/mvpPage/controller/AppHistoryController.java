/*
 * Provides one shared access point to stored function-history records, passing queries, inserts,
 * updates and deletes to the FunctionHistoryEntityDaoHelper singleton. Null arguments to the write
 * methods are ignored.
 */
package com.obmeren.base.ui.mvpPage.controller;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.history.FunctionHistoryEntityDaoHelper;
import com.obmeren.base.utils.FileUtils;

import java.util.List;

public class AppHistoryController {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile AppHistoryController instance;
    private final FunctionHistoryEntityDaoHelper mDaoHelper;

    private AppHistoryController() {
        mDaoHelper = FunctionHistoryEntityDaoHelper.getInstance();
    }

    public static AppHistoryController getInstance() {
        if (instance == null) {
            synchronized (AppHistoryController.class) {
                if (instance == null) {
                    instance = new AppHistoryController();
                }
            }
        }
        return instance;
    }

    public List<FunctionHistoryEntity> getAppHistoryList(int type) {
        return mDaoHelper.querryByTypeFromFunctionHistoryEntityDao( type);
    }

    public void addToAppHistoryList(FunctionHistoryEntity entity) {
        if(entity == null) return;
        mDaoHelper.insertOrReplaceToFunctionHistoryEntityDao(entity);
    }

    public void addAllToAppHistoryList(List<FunctionHistoryEntity> list) {
        if(list == null) return;
        mDaoHelper.insertOrReplaceInTxToFunctionHistoryEntityDao(list);
    }

    public void deleteAppHistory(FunctionHistoryEntity entity) {
        if(entity == null) return;

        // Removes the files at the entity's getFilePath and getWatermarkPath before deleting its
        // row; both paths come from the entity passed in, not from a fresh query.
        FileUtils.deleteFile(entity.getFilePath());
        FileUtils.deleteFile(entity.getWatermarkPath());

        mDaoHelper.deleteFromFunctionHistoryEntityDao(entity);
    }

    public void updateAppHistory(FunctionHistoryEntity entity){
        if(entity == null) return;
        // Stamps the update time in milliseconds since the epoch, then writes the whole entity
        // through insert-or-replace, so an entity not yet stored is inserted.
        entity.setUpdateDate(System.currentTimeMillis());
        mDaoHelper.insertOrReplaceToFunctionHistoryEntityDao(entity);
        return;
    }
}
