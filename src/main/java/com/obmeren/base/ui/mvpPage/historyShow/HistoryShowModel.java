/*
 * Holds the history entity the page shows and writes changes through AppHistoryController. delete
 * and rename persist only when the entity has an id, while rename changes the in-memory title
 * either way.
 */
package com.obmeren.base.ui.mvpPage.historyShow;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.ui.mvpPage.controller.AppHistoryController;

public class HistoryShowModel extends MvpBaseModel {
    FunctionHistoryEntity entity;

    public HistoryShowModel(FunctionHistoryEntity entity) {
        this.entity = entity;
    }

    /**
     * Never returns null. A missing entity is replaced by a new empty one, which is kept and
     * returned on later calls.
     */
    public FunctionHistoryEntity getEntity() {
        if (entity == null) {
            entity = new FunctionHistoryEntity();
        }
        return entity;
    }

    public void delete() {
        if (entity != null && entity.getId() != null) {
            AppHistoryController.getInstance().deleteAppHistory(entity);
        }
    }

    /**
     * Without an id the new title lives only on this in-memory entity.
     */
    public void rename(String name) {
        if (entity != null) {
            entity.setTitle(name);
            if (entity.getId() != null)
                AppHistoryController.getInstance().updateAppHistory(entity);
        }
    }
}
