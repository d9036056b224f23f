/*
 * Handles the feature that joins several images into one long image. It logs analytics on click
 * and on processing. History entries reopen in the long-image editor and use their own row layout.
 * Chosen images go to the image list-maker screen with an empty title. Builders are converted and
 * saved without renaming, and the limit view always shows the ACTIVITY item.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerActivity;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateActivity;
import com.obmeren.base.ui.mvpPage.longImgEdit.LongImgEditActivity;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class Img2PiiicOverseer extends NormalOverseer {

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.IMGS_2_LONGIMG;
    }

    @Override
    public void appClick() {
        super.appClick();
        UMManager.getInstance().onEvent("Basics", "PLU01-01");
    }


    @Override
    public void historyClick(View v, FunctionHistoryEntity entity) {
        // The whole history entry goes to the editor, rather than a stored image looked up by id.
        LongImgEditActivity.launch(SDAppLication.mCurrentActivity, entity);
    }


    @Override
    public void dealBuilderList(List<ImgDaoBuilder> imgDaoBuilderlist) {
        // The builders are not passed on; the operate screen is opened with the activity only.
        FunctionImgOperateActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public int getHistoryLayotId() {
        // 需要特殊的样式
        return R.layout.item_functionhistory_img;
    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> imgDaoEntities) {
        UMManager.getInstance().onEvent("Basics", "PLU01-02");
        // An empty title is passed, unlike the PDF flow, which passes its stored titleStr.
        ImgListMakerActivity.launch(SDAppLication.mCurrentActivity, "", imgDaoEntities);
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {
        functionDetailVipTipView.setTitle("参加活动获得更多权益");
        functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
    }

    @Override
    public List<ImgDaoEntity> builder2ImgAndSave() {
        // The result is kept in savedImgdaoList as well as returned.
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }

    @Override
    public String makeName(int index) {
        return NameUtils.imgs2Long(index);
    }

    @Override
    public String getAmodeCount() {
        return "PIC_TO_LONGIMG_NUMBER";
    }
}
