/*
 * Runs the image-to-PDF feature. toPdf lets other screens enter this flow directly with a title
 * and image entities. The workflow callbacks log analytics, show history by its stored title,
 * reopen PDF history and pass images to the PDF list-maker screen. titleStr is the only state kept
 * here. It is set through toPdf or setTitleStr and read when the list-maker screen is launched, so
 * it must be set before dealImgDaoEntityList runs.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.historyShow.NewPdfHistoryShowActivity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.PdfNewImgListMakerActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateActivity;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class Img2PdfOverseer extends NormalOverseer {

    private String titleStr;

    public static void toPdf(String titleStr, List<ImgDaoEntity> entities) {
        // Registering first makes IMG_TO_PDF the controller's current overseer, so the later
        // getAppOverseer calls reach it. The title is set only when that overseer is an
        // Img2PdfOverseer.
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_TO_PDF);
        if (WorkflowController.getInstance().getAppOverseer() instanceof Img2PdfOverseer) {
            ((Img2PdfOverseer) WorkflowController.getInstance().getAppOverseer()).setTitleStr(titleStr);
        }
        // Entities go into the overseer's buffer before the list-maker screen is opened.
        WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(entities);
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(entities);
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    @Override
    public void appClick() {
        // Unlike the other overseers, this one logs the event before the base click handling.
        UMManager.getInstance().onEvent("Basics", "PDF01-01");
        super.appClick();
    }


    @Override
    public AppItem getAppItem() {
        return AppItemCreator.IMG_TO_PDF;
    }


    @Override
    public void historyShow(ImageView iv, TextView titleTv, TextView detailTv, FunctionHistoryEntity entity) {
        titleTv.setText(entity.getTitle());
        detailTv.setText(TimeUtils.historyTimeFormat(entity));
        iv.setImageResource(getAppItem().iconRes);
    }


    @Override
    public void historyClick(View v, FunctionHistoryEntity entity) {
        NewPdfHistoryShowActivity.launch(SDAppLication.mCurrentActivity, entity);
    }


    @Override
    public void dealBuilderList(List<ImgDaoBuilder> imgDaoBuilderlist) {

        // Opens the operate screen without passing the builders along.
        FunctionImgOperateActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void dealImgDaoEntityList(final List<ImgDaoEntity> imgDaoEntities) {
        UMManager.getInstance().onEvent("Basics", "PDF01-02");
        PdfNewImgListMakerActivity.launch(SDAppLication.mCurrentActivity,titleStr, imgDaoEntities);
        // Clears the controller's builder once the list-maker screen has been launched with the
        // entities.
        WorkflowController.getInstance().clearImgDaoBuilder();
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {
        functionDetailVipTipView.setTitle("参加活动获得更多权益");
        functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
    }

    @Override
    public List<ImgDaoEntity> builder2ImgAndSave() {
        // No renaming happens here, so builders keep the names they already have when converted.
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }

    @Override
    public String makeName(int index) {
        return NameUtils.imgs2Pdf(index);
    }



    /**
     * Does the same as the one-argument version: it logs the same event, launches with the stored
     * title and clears the builder.
     */
    public void dealImgDaoEntityList(final List<ImgDaoEntity> imgDaoEntities,boolean isTitleFlag) {
        UMManager.getInstance().onEvent("Basics", "PDF01-02");
        PdfNewImgListMakerActivity.launch(SDAppLication.mCurrentActivity,titleStr, imgDaoEntities);
        WorkflowController.getInstance().clearImgDaoBuilder();

    }

    @Override
    public String getAmodeCount() {
        return "PIC_TO_PDF_NUMBER";
    }
}
