/*
 * Runs the main capture-and-scan workflow. The common camera captures images and
 * builder2ImgAndSave buffers them. dealImgDaoEntityList then sends one image to the single-image
 * preview, or saves several into the operated project and opens the project page. When
 * getTestRule() returns 1, one shared-preferences counter covers all captures and decides whether
 * the user first sees a login screen or, once the counter reaches the rule limit, a VIP window.
 * The builder list in WorkflowController is cleared after direct routing, after the VIP window is
 * launched and after the login screen closes.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.app.Activity;
import android.view.View;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.CameraCommonActivity;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;

import java.util.List;

public class TakeAndScanOverseer extends NormalOverseer {


    @Override
    public AppItem getAppItem() {
        return AppItemCreator.TAKE_AND_SCAN;
    }
    @Override
    public void appClick() {
        //相机控制流
        CameraCommonActivity.launch(SDAppLication.mCurrentActivity);
    }
    @Override
    public List<ImgDaoEntity> builder2ImgAndSave(){
        //保存生成的图片到imgbuffer中
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }
    @Override
    public void dealImgDaoEntityList(final List<ImgDaoEntity> list) {
        if (list!=null && list.size()>0){
            // Any other rule value routes the images at once, without the login or VIP screens.
            if (UserInfoController.getInstance().getTestRule() == 1) {
                // Single and multi captures share this one key, unlike the sub workflow, which
                // counts them separately. The count reads as 0 when nothing has been stored yet.
                final  int  num = (int) SharedPreferencesHelper.getInstance().get("PIC_TAKE_PHKOT", 0);
                // With a limit of 2, stored counts of 0 and 1 lead to the login screen, and
                // closing it stores 1 and then 2. The third capture finds 2 stored and opens the
                // VIP window.
                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                        @Override
                        public void closeVipWindow() {
                            if (UserInfoController.getInstance().isVip()) {
                                if (list.size() == 1) {
                                    FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, list.get(0), "action_to_imgpre", false, false);
                                } else {
                                    ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                                    List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false, imgProjDaoEntity);
                                    BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                                }
                            }
                        }
                    });
                    // This runs right after the window is launched, not when it closes. The
                    // callback still uses the captured list it holds.
                    WorkflowController.getInstance().clearImgDaoBuilder();
                } else {
                    LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                        @Override
                        public void closeActivity(Activity activity) {
                            // Only closing the login screen raises the counter; backing out does
                            // not.
                            SharedPreferencesHelper.getInstance().put("PIC_TAKE_PHKOT", num + 1);
                            // The images open only for a logged-in user. The login activity is
                            // finished and the builders cleared either way.
                            if (UserInfoController.getInstance().isUserLogin()) {
                                if (list.size() == 1) {
                                    FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, list.get(0), "action_to_imgpre", false, false);
                                } else {
                                    ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                                    List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false, imgProjDaoEntity);
                                    BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                                }
                            }
                            activity.finish();
                            WorkflowController.getInstance().clearImgDaoBuilder();
                        }

                        @Override
                        public void onBack(Activity activity, int requestCode) {
                            // Backing out discards the capture: the inherited image project is
                            // deleted when one is set, and only then is the builder list cleared.
                            if (imgProjDaoEntity != null) {
                                DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                                WorkflowController.getInstance().clearImgDaoBuilder();
                            }
                            activity.finish();
                        }
                    });
                }
            } else {
                // Ungated path: one image opens in the preview, and several are saved into the
                // operated project.
                if (list.size()  == 1) {
                    FunctionOperateActivity.launch(SDAppLication.mCurrentActivity,list.get(0), "action_to_imgpre",false,false);
                    LogUtils.e("5555","camera FunctionOperateActivity");
                }else {
                    ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                    //保存图片到图集中
                    List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false,imgProjDaoEntity);
                    LogUtils.e("aaaa","deal:"+imgDaoEntityList.size());
                    // The saved list travels with the project so the project page's bottom menu
                    // works on those images.
                    BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1,imgProjDaoEntity,imgDaoEntityList);
                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity,imgProjDaoEntity,false,bottomOperateMenuData);
                }
                // Cleared after either branch, so the next capture starts with no leftover
                // builders.
                WorkflowController.getInstance().clearImgDaoBuilder();
            }
        }else {
            // Reached only for a null or empty list.
            ToastUtils.showNormal("无效图片，请重新获取");
        }
    }

    /**
     * Left empty, so this workflow records no history entries.
     */
    @Override
    public void addToHistory(List<ImgDaoEntity> entityList) {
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
    public void initOperateView(OperateItemView mOneView, OperateItemView mOcrView, OperateItemView mPdfView, OperateItemView mReCameView) {
        // Only the first operate view is hidden, and only when it is given; the other three are
        // left unchanged.
        if(mOneView!= null){
            mOneView.setVisibility(View.GONE);
        }
    }
    @Override
    public String makeName(int type) {
        // Returns an empty name for every type.
        return "";
    }
}
