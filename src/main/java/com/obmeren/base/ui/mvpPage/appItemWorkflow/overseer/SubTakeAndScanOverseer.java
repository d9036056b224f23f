/*
 * Runs the capture-and-scan sub-workflow. A click opens the common camera, builder2ImgAndSave
 * turns the workflow's image builders into buffered images, and dealImgDaoEntityList routes the
 * result. One image goes to the single-image preview; several are saved into the operated project
 * and shown on the project page. When getTestRule() returns 1, a use counter in shared preferences
 * gates that routing, with one key for single captures and one for multi captures. Below the rule
 * limit a login screen comes first and the counter grows. At or above the limit a VIP window
 * appears, and the images open only if the user is VIP when it closes.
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

public class SubTakeAndScanOverseer extends NormalOverseer {
    @Override
    public AppItem getAppItem() {
        return AppItemCreator.TAKE_AND_SCAN_SUB;
    }

    /**
     * Left empty, so this workflow records no history entries.
     */
    @Override
    public void addToHistory(List<ImgDaoEntity> entityList) {
    }

    @Override
    public void appClick() {
        //相机控制流
        CameraCommonActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void dealImgDaoEntityList(final List<ImgDaoEntity> list) {
        // A null or empty list only gets a toast and goes no further.
        if (list != null && list.size() > 0) {
            LogUtils.e("RRRRRR","getTestRule = ="+ UserInfoController.getInstance().getTestRule());
            // Any other rule value skips the counter and the login and VIP screens and routes the
            // images at once, in the last else branch.
            if (UserInfoController.getInstance().getTestRule() == 1) {
                if ( list.size()  == 1) {
                    // Single-image captures are counted under their own key, which reads as 0 when
                    // nothing has been stored yet.
                    final int  num = (int) SharedPreferencesHelper.getInstance().get("SUB_PIC_TAKE_SCAN", 0);
                    // With a limit of 3, stored counts of 0, 1 and 2 lead to the login screen, and
                    // each time it is left one more is stored. Once 3 is stored, the next single
                    // capture opens the VIP window instead.
                    if (num >= UserInfoController.getInstance().getRuleLimit()) {
                        GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                            @Override
                            public void closeVipWindow() {
                                // The image opens only if the user is VIP at the moment the window
                                // closes; otherwise nothing opens and the counter stays unchanged.
                                if (UserInfoController.getInstance().isVip()) {
                                    if (list.size() == 1) {
                                        FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, list.get(0), "action_to_imgpre", false, false);
                                    } else {
                                        ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                                        List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false,imgProjDaoEntity);
                                        BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                                        ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                                    }
                                }
                            }
                        });
                        // This runs right after the window is launched, not when it closes, so the
                        // builder list is already empty when closeVipWindow runs. The captured
                        // list itself is still held by the callback.
                        WorkflowController.getInstance().clearImgDaoBuilder();
                    } else {
                        // Below the limit the login screen comes first. The counter is raised
                        // whether that screen is closed or backed out of.
                        LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                            @Override
                            public void closeActivity(Activity activity) {
                                // num is the value read before the login screen opened, so the
                                // stored count becomes that value plus one.
                                SharedPreferencesHelper.getInstance().put("SUB_PIC_TAKE_SCAN", num + 1);
                                // The image opens only for a logged-in user. In either case the
                                // login activity is finished afterwards.
                                if (UserInfoController.getInstance().isUserLogin()) {
                                    if (list.size() == 1) {
                                        FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, list.get(0), "action_to_imgpre", false, false);
                                    } else {
                                        ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                                        List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false,imgProjDaoEntity);
                                        BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                                        ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                                    }
                                }
                                activity.finish();
                            }

                            @Override
                            public void onBack(Activity activity, int requestCode) {
                                // Backing out also uses up one count, and a user who is logged in
                                // still gets the image.
                                SharedPreferencesHelper.getInstance().put("SUB_PIC_TAKE_SCAN", num + 1);
                                if (UserInfoController.getInstance().isUserLogin()) {
                                    if (list.size() == 1) {
                                        FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, list.get(0), "action_to_imgpre", false, false);
                                    } else {
                                        ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                                        List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false,imgProjDaoEntity);
                                        BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                                        ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                                    }
                                }
                                activity.finish();
                            }
                        });
                    }
                } else {
                    // Multi-image captures use a separate key, so the single and multi limits are
                    // reached independently of each other.
                    final int  num = (int) SharedPreferencesHelper.getInstance().get("SUB_PIC_TAKE_SCAN_MUILT", 0);
                    if (num >= UserInfoController.getInstance().getRuleLimit()) {
                        // When the window closes, a VIP user gets the images saved into the
                        // operated project and the project page opened. A non-VIP user gets
                        // nothing.
                        GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times",  new GetVipWindowActivity.VipBuyInterface() {
                            @Override
                            public void closeVipWindow() {
                                if (UserInfoController.getInstance().isVip()) {
                                    ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                                    // The list returned by saveToProj travels with the project in
                                    // the bottom menu data, so the project page opens with those
                                    // images.
                                    List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false,imgProjDaoEntity);
                                    BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                                }
                            }
                        });
                        WorkflowController.getInstance().clearImgDaoBuilder();
                    } else {
                        LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                            @Override
                            public void closeActivity(Activity activity) {
                                // The count is raised only when the login screen is closed;
                                // backing out below takes a different path.
                                SharedPreferencesHelper.getInstance().put("SUB_PIC_TAKE_SCAN_MUILT", num + 1);
                                if (UserInfoController.getInstance().isUserLogin()) {
                                    ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                                    List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false,imgProjDaoEntity);
                                    BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                                }
                                activity.finish();
                            }

                            @Override
                            public void onBack(Activity activity, int requestCode) {
                                // Unlike the single-image path, backing out here does not raise
                                // the counter. It deletes the inherited image project, if one is
                                // set, and clears the builder list, so the capture is discarded.
                                if (imgProjDaoEntity != null){
                                    DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                                    WorkflowController.getInstance().clearImgDaoBuilder();
                                }
                                activity.finish();
                            }
                        });
                    }
                }
            } else {
                // Ungated path: one image goes straight to the preview, and several are saved into
                // the operated project and shown on the project page.
                if (list.size() == 1) {
                    FunctionOperateActivity.launch(SDAppLication.mCurrentActivity, list.get(0), "action_to_imgpre", false, false);
                } else {
                    ImgProjDaoEntity imgProjDaoEntity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                    List<ImgDaoEntity> imgDaoEntityList = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false,imgProjDaoEntity);
                    BottomOperateMenuData bottomOperateMenuData = new BottomOperateMenuData(1, imgProjDaoEntity, imgDaoEntityList);
                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, imgProjDaoEntity, false, bottomOperateMenuData);
                }
            }
        } else {
            // Reached only for a null or empty list.
            ToastUtils.showNormal("无效图片，请重新获取");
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
    public List<ImgDaoEntity> builder2ImgAndSave() {
        //保存生成的图片到imgbuffer中
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }

    @Override
    public void initOperateView(OperateItemView mOneView, OperateItemView mOcrView, OperateItemView mPdfView, OperateItemView mReCameView) {
        // Only the first operate view is hidden, and only when it is given. The OCR, PDF and
        // retake views are left as the caller set them.
        if (mOneView != null){
            mOneView.setVisibility(View.GONE);
        }
    }

    @Override
    public String makeName(int type) {
        // Returns an empty name for every type.
        return "";
    }
}
