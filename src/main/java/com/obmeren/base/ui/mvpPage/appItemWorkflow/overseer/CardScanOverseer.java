/*
 * Drives the card scan function on top of NormalOverseer: photos come from the tabbed camera or
 * the album, and the resulting entities open the card jigsaw screen. Album picks can be gated by a
 * test rule that counts uses in shared preferences under the registered overseer's count key.
 * Below a limit the user is sent to login, and at or above it to the VIP purchase window. A scan
 * allows two photos, and a history record opens as a single-image preview.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.ImgPreviewActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.TraditionTabCameraActivity;
import com.obmeren.base.ui.mvpPage.functionJigsawCard.FunctionJigsawCardActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;

public class CardScanOverseer extends NormalOverseer {


    @Override
    public void appClick() {
        super.appClick();
        //上报友盟统计
        UMManager.getInstance().onEvent("Basics", "ID01-01");
    }

    @Override
    public void addToHistory(List<ImgDaoEntity> imgDaoEntities) {
        super.addToHistory(imgDaoEntities);
    }

    @Override
    public void startCamera() {
        TraditionTabCameraActivity.launch(SDAppLication.mCurrentActivity, false);
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView view) {
        view.setTitle("参加活动获得更多权益");
        view.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
    }

    @Override
    public void dealAblumImg(final List<ImageItem> data) {
        // Gating applies only when the test rule is 1; any other value passes the picks straight
        // to the next step.
        if (UserInfoController.getInstance().getTestRule() == 1) {
            // The counter key is read from the overseer registered in WorkflowController, and an
            // unset counter starts at 0.
            final int num = (Integer) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
            // Below the limit the login page is shown. For example, with a limit of 3 and a stored
            // count of 2, login opens and closing it stores 3, so the next pick goes to the VIP
            // window.
            if (num < UserInfoController.getInstance().getRuleLimit()) {
                LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                    @Override
                    public void closeActivity(Activity activity) {
                        Log.e("RRRRRR", "LoginNewInterface closeActivity");
                        // The count written is the value captured when login opened plus one;
                        // leaving through onBack does not count a use.
                        SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), num + 1);
                        // Continuing requires a logged-in user. Otherwise the page closes and the
                        // shared builders and the overseer are released, which ends the workflow.
                        if (UserInfoController.getInstance().isUserLogin()) {
                            dealAblumImgToNext(data);
                            activity.finish();
                        } else {
                            activity.finish();
                            WorkflowController.getInstance().clearImgDaoBuilder();
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                        }
                    }

                    @Override
                    public void onBack(Activity activity, int userType) {
                        activity.finish();
                        WorkflowController.getInstance().clearImgDaoBuilder();
                        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                    }
                });
            } else {
                // At or above the limit the VIP window opens, and the picks continue only if the
                // user is a VIP when it closes; otherwise nothing further happens here.
                GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times",
                        new GetVipWindowActivity.VipBuyInterface() {
                            @Override
                            public void closeVipWindow() {
                                if (UserInfoController.getInstance().isVip()) {
                                    dealAblumImgToNext(data);
                                }
                            }
                        });
            }
        } else {
            dealAblumImgToNext(data);
        }
    }

    @Override
    public void initOperateView(OperateItemView oneView, OperateItemView twoView, OperateItemView threeView, OperateItemView fourView) {
        // Only the first operate view is hidden.
        if (oneView != null) {
            oneView.setVisibility(View.GONE);
        }
    }

    @Override
    public String makeName(int index) {
        return NameUtils.imgs2Card(index, getImgType());
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.CARD_SCAN;
    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity hisEntity) {
        // Wraps the one stored image in a list so the preview page, opened at index 0, can show
        // it.
        ImgDaoEntity daoEntity = DaoDataOperateHelper.getInstance().querryImgByID(hisEntity.getImgDaoEntityId());
        List<ImgDaoEntity> daoEntities = new ArrayList<>();
        daoEntities.add(daoEntity);
        ImgPreviewActivity.startImgPreviewActivity(SDAppLication.mCurrentActivity, null, 0, daoEntities, false);
    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> imgDaoEntities) {
        if (imgDaoEntities == null) {
            return;
        }
        //上报友盟统计
        UMManager.getInstance().onEvent("Basics", "ID01-02");
        // The image type passed on is taken from the registered overseer rather than from this
        // instance.
        FunctionJigsawCardActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getAppOverseer().getImgType(), imgDaoEntities);
    }

    @Override
    public String getAmodeCount() {
        return "CARD_SCAN_NUM";
    }


    @Override
    public int getPhotoLimit() {
        return 2;
    }
}
