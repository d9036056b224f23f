/*
 * Drives the my-document workflow. A click logs an analytics event and opens the document list,
 * and the camera step opens a single-mode camera. Captured images go to the multi-page adjust
 * screen. The image project held in the inherited imgProjDaoEntity field is filled from the first
 * captured image when it is not yet set, so that workFinish can later open that project's page.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;

import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleTraditionTabCameraActivity;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultPageMoveActivity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.MyDocumentActivity;
import com.obmeren.base.ui.mvpPage.myDocumentPage.MyDocumentProjActivity;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class MyDocumentOverseer extends NormalOverseer {
    @Override
    public void appClick() {
        UMManager.getInstance().onEvent("Basics", "INF01-01");
        MyDocumentActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void startCamera() {
        //相机控制流
        SingleTraditionTabCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.MY_DOCUMENT;
    }

    /**
     * Left empty, so images from this workflow add no history entries.
     */
    @Override
    public void addToHistory(List<ImgDaoEntity> entityList) {
    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> entityList) {
        // A null or empty list does nothing here: no screen opens and no message is shown, unlike
        // the scan workflows, which show a toast.
        if (entityList != null && entityList.size() > 0) {
            //多页微调
            OcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity, entityList);
            //释放
            finishAndRelease();
            //传进来的是一个图集，后续针对这个图集进行加图片操作，因此proj 必须不能为null
            if (null == imgProjDaoEntity){
                // Only the first entry's parent project ID is read, so all images in the list are
                // taken to share one project. A project that is already set is kept unchanged.
                imgProjDaoEntity = DaoDataOperateHelper.getInstance().querryImgProjByID(entityList.get(0).getParentProjId());
            }
        }
    }

    @Override
    public void historyClick(View v, FunctionHistoryEntity entity) {

    }

    @Override
    public void initLimitView(FunctionDetailVipTipView limitTv) {
        limitTv.setTitle("参加活动获得更多权益");
        limitTv.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
    }

    @Override
    public String makeName(int type) {
        return "";
    }

    @Override
    public void workFinish() {
       // Opens the page for the project set during dealImgDaoEntityList and passes along the
       // document type held in DataHolder.
       MyDocumentProjActivity.startMyDocumentProjActivity(SDAppLication.mCurrentActivity,imgProjDaoEntity, DataHolder.getMyDocumentType());
    }

    public void clear(){
        // The buffer is checked before emptying because it may not exist yet.
        if (imgDaoBuffer != null)
            imgDaoBuffer.clear();
    }
}
