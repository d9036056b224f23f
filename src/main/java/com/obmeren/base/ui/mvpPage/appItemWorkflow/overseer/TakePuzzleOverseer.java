/*
 * Runs the gated entry into the puzzle flow once images have been picked. When the user info's
 * test rule is 1, a counter kept in shared preferences under TAKE_PUZZLE_NUM is checked against
 * the rule limit. Below the limit the login screen is shown and the counter rises when it closes.
 * At or above the limit the VIP purchase window is shown. Every path that goes ahead passes the
 * first image through FunctionOperateActivity, whose callback opens PuzzlePageActivity with the
 * processed entity.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.app.Activity;
import android.view.View;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateActivity;
import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;
import com.obmeren.base.ui.mvpPage.puzzlePage.PuzzlePageActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;

import java.util.List;

public class TakePuzzleOverseer extends NormalOverseer {
    @Override
    public AppItem getAppItem() {
        // Identifies this overseer as the take-puzzle item for the shared workflow code.
        return AppItemCreator.TAKE_PUZZLE;
    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> list) {
        // A null list ends the call, and an empty list also does nothing because of the size check
        // below. Only list.get(0) is ever used, so any extra images are ignored.
        if (list == null) {
            return;
        }

        if (list.size() > 0) {
            // Any test rule other than 1 skips both the counter and the gates and goes straight to
            // the operate-then-puzzle chain in the else branch.
            if (UserInfoController.getInstance().getTestRule() == 1) {
                // The stored value is cast to int and defaults to 0 on first use. For example,
                // with a rule limit of 3, stored values 0, 1 and 2 take the login branch and 3 or
                // more take the VIP branch.
                final int num = (int) SharedPreferencesHelper.getInstance().get("TAKE_PUZZLE_NUM", 0);
                // Free uses exhausted: offer the VIP purchase window instead
                if (num >= UserInfoController.getInstance().getRuleLimit()) {
                    GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                        @Override
                        public void closeVipWindow() {
                            // VIP status is checked again when the window closes, so closing it
                            // without buying leaves the user where they were and nothing is
                            // launched.
                            if (UserInfoController.getInstance().isVip()) {
                                FunctionOperateActivity.launch(MainContainerActivity.sMainContainerActivity, list.get(0), false, new FunctionOperateActivity.FunctionOperateBack() {
                                    @Override
                                    public void funnctionOperateBack(ImgDaoEntity imgDaoEntity) {
                                        PuzzlePageActivity.launch(MainContainerActivity.sMainContainerActivity, imgDaoEntity);
                                    }
                                });
                            }
                        }
                    });
                } else {
                    LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                        @Override
                        public void closeActivity(final Activity activity) {
                            // The count is written before the login check, so it rises by one each
                            // time this callback runs, whether or not the user ended up logged in.
                            // Going from 2 to 3 under a limit of 3 means the next attempt meets
                            // the VIP window.
                            SharedPreferencesHelper.getInstance().put("TAKE_PUZZLE_NUM", num + 1);
                            if (UserInfoController.getInstance().isUserLogin()) {
                                FunctionOperateActivity.launch(MainContainerActivity.sMainContainerActivity, list.get(0), false, new FunctionOperateActivity.FunctionOperateBack() {
                                    @Override
                                    public void funnctionOperateBack(ImgDaoEntity imgDaoEntity) {
                                        PuzzlePageActivity.launch(MainContainerActivity.sMainContainerActivity, imgDaoEntity);
                                    }
                                });
                            }
                            // The login activity is finished on both outcomes of the login check.
                            activity.finish();
                        }

                        @Override
                        public void onBack(final Activity activity, int from) {
                            // Backing out of login deletes the inherited project entity, if one
                            // was created, and clears the pending builders so no half-made project
                            // is left behind. The counter is not changed on this path.
                            if (imgProjDaoEntity != null) {
                                DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                                WorkflowController.getInstance().clearImgDaoBuilder();
                            }
                            activity.finish();
                        }
                    });
                }
            } else {
                FunctionOperateActivity.launch(MainContainerActivity.sMainContainerActivity, list.get(0), false, new FunctionOperateActivity.FunctionOperateBack() {
                    @Override
                    public void funnctionOperateBack(ImgDaoEntity imgDaoEntity) {
                        PuzzlePageActivity.launch(MainContainerActivity.sMainContainerActivity, imgDaoEntity);
                    }
                });
            }
        }
    }

    @Override
    public String makeName(int index) {
        // Items from this flow are given an empty name whatever the index.
        return "";
    }

    @Override
    public void initOperateView(OperateItemView vAblumOperate, OperateItemView vFileOperate, OperateItemView vBatchOcr, OperateItemView vScan) {
        // Only the album entry is hidden. The file, batch and scan views are left as they are.
        if (vAblumOperate != null) {
            vAblumOperate.setVisibility(View.GONE);
        }
    }

    /**
     * An empty override, so this item shows no limit information on the detail tip view.
     */
    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {

    }

    /**
     * Because the body is empty, no base-class click behaviour runs for this item.
     */
    @Override
    public void appClick() {

    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity functionHistoryEntity) {

    }

}
