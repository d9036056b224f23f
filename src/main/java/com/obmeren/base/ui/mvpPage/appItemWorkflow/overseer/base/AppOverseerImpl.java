/*
 * Declares what a workflow overseer must provide for one app item. It covers the image type, the
 * photo limit and the image buffer, and the project that images go into. It covers the item's
 * history list and how its rows are drawn and clicked. It also covers the steps that take album or
 * camera images through builders into saved entities and then close the workflow.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.ImgDaoBuffer;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.List;

public interface AppOverseerImpl {
    int getImgType();

    int getPhotoLimit();

    String getAmodeCount();

    ImgDaoBuffer getImgDaoBuffer();

    AppItem getAppItem();

    void initLimitView(FunctionDetailVipTipView functionVipView);

    void workFinish();

    void appClick();

    void initOperateView(OperateItemView oiv0, OperateItemView oiv1, OperateItemView oiv2, OperateItemView oiv3);

    List<FunctionHistoryEntity> historyListGet();

    void historyAdd(FunctionHistoryEntity historyEntity);

    void historyAddAll(List<FunctionHistoryEntity> functionHistoryList);

    void historyRemove(FunctionHistoryEntity historyEntity);

    int getHistoryLayotId();

    void historyUpdata(FunctionHistoryEntity historyEntity);

    void historyShow(ImageView ivIcon, TextView tvTitle, TextView tvDate, FunctionHistoryEntity historyEntity);

    void historyClick(View v, FunctionHistoryEntity historyEntity);


    void dealImgDaoEntityList(List<ImgDaoEntity> ImgDaoEntityList);

    void dealBuilderList(List<ImgDaoBuilder> builders);

    /**
     * In NormalOverseer the converted list is also stored, and getCurrentImgDaoEntity returns that
     * same list afterwards.
     */
    List<ImgDaoEntity> builder2ImgAndSave();
    List<ImgDaoEntity> getCurrentImgDaoEntity();

    void finishAndRelease();

    void dealAblumImg(List<ImageItem> ablumImgList);

    void startCamera();

    void setImgType(int imgType);

    ImgProjDaoEntity getOperateImgProj();
    void setOperateImgProj(ImgProjDaoEntity imgProjDaoEntity);

    /**
     * NormalOverseer turns each entity in the list into a history entry and hands them all to
     * historyAddAll in one call.
     */
    void addToHistory(List<ImgDaoEntity> currentImgDaoEntity);
}
