/*
 * Holds the FunctionHistoryEntity for the long-image screen; the presenter and the activity read
 * and replace it. getEntity swaps a null entity for a fresh empty one. getImgPath and getTitle
 * read the stored field directly.
 */
package com.obmeren.base.ui.mvpPage.longImgEdit;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;

public class LongImgEditModel extends MvpBaseModel {

    private FunctionHistoryEntity mEntity;

    public LongImgEditModel(FunctionHistoryEntity entity) {
        mEntity = entity;
    }

    public FunctionHistoryEntity getEntity() {
        if(mEntity==null){
            mEntity = new FunctionHistoryEntity();
        }
        return mEntity;
    }

    public void setEntity(FunctionHistoryEntity entity) {
        mEntity = entity;
    }

    public String getImgPath() {
        return mEntity.getFilePath();
    }

    public String getTitle() {
        return mEntity.getTitle();
    }
}
