/*
 * Runs the image-to-PDF step of a sub-app, using a title the caller supplies. toPdf registers the
 * PDF preview app item with WorkflowController and passes the title on if the current overseer is
 * this class. It then adds the images to the overseer's buffer and calls dealImgDaoEntityList. For
 * test-rule-1 users, that method gates the result behind a stored usage count, showing either a
 * VIP window or a login screen; other users go straight to SubImgListMakerActivity. Pending image
 * builders are cleared on every path through that method.
 */
package com.obmeren.base.refactor.ui.mvpPage.appItemWorkflow.overseer;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.SharedPreferencesHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.SubImgListMakerActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.historyShow.HistoryShowActivity;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateActivity;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

//子app带改名的转pdf
public class SubImg2PdfOverseer extends NormalOverseer {

    /**
     * Title passed to SubImgListMakerActivity; it is set only by toPdf, and stays null if the
     * registered overseer is another class.
     */
    private String titleStr;

    //静态方法, 启动它
    public static void toPdf(String titleStr, List<ImgDaoEntity> imgDaoEntityList){
        WorkflowController.getInstance().registerAppItem(AppItemCreator.IMG_PDF_PREVIEW);

        // The registered overseer may be a different NormalOverseer subclass, so the cast is
        // guarded; in that case no title is set, but the images are still buffered and processed.
        if(WorkflowController.getInstance().getAppOverseer() instanceof SubImg2PdfOverseer){
            SubImg2PdfOverseer overseer = (SubImg2PdfOverseer) WorkflowController.getInstance().getAppOverseer();
            overseer.setTitleStr(titleStr);
        }

        WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(imgDaoEntityList);

        //走完工作流
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntityList);
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void appClick(){
        //友盟功能点统计

        UMManager.getInstance().onEvent("Basics", "PDF01-01");

    }


    public AppItem getAppItem(){
        return AppItemCreator.IMG_PDF_PREVIEW;
    }


    /**
     * Fills one history row: the entity's title, its formatted time, and the PDF preview item's
     * icon.
     */
    public void historyShow(ImageView logoView, TextView titleView, TextView desc, FunctionHistoryEntity entity){
        titleView.setText(entity.getTitle());
        desc.setText(TimeUtils.historyTimeFormat(entity));
        logoView.setImageResource(getAppItem().iconRes);
    }

    public void historyClick(View v, FunctionHistoryEntity entity){
        HistoryShowActivity.launch(SDAppLication.mCurrentActivity, entity);
    }


    //功能没完成时的逻辑
    public void dealBuilderList(List<ImgDaoBuilder> builders) {
        // Ignores the builder list and opens the image operation screen to finish the work.
        FunctionImgOperateActivity.launch(SDAppLication.mCurrentActivity);
    }

    ///功能执行完成时的逻辑
    public void dealImgDaoEntityList(final List<ImgDaoEntity> list) {

        //转pdf app 统计
        UMManager.getInstance().onEvent("Basics", "PDF01-02");

        // Only rule value 1 is gated; any other value shows the result directly in the else
        // branch.
        if (UserInfoController.getInstance().getTestRule() == 1) {//测试组

            // The count is read under the overseer's getAmodeCount key and defaults to 0. Example:
            // with limit 3, a count of 3 opens the VIP window, while a count of 2 opens login, and
            // closing login stores 3.
            Integer count = (Integer) SharedPreferencesHelper.getInstance().get(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), 0);
            final int finalCount = count;
            if (finalCount >= UserInfoController.getInstance().getRuleLimit()) {
                //付费activity
                GetVipWindowActivity.launchActivity(SDAppLication.mCurrentActivity, "BaseGetOrRenewVipActivity_type_times", new GetVipWindowActivity.VipBuyInterface() {
                    @Override
                    public void closeVipWindow() {
                        // The result opens only if the user is a VIP when the window closes;
                        // otherwise nothing is shown.
                        if (UserInfoController.getInstance().isVip()) {//付费了就直接出结果
                            SubImgListMakerActivity.launch(SDAppLication.mCurrentActivity, titleStr, list);
                        }
                    }
                });

                //清理掉没有处理完的列表
                WorkflowController.getInstance().clearImgDaoBuilder();
                // Returning here skips the login branch; builders were already cleared just above.
                return;
            }

            LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                @Override
                public void closeActivity(Activity activity) {
                    //点击了跳过的时候记录的使用次数
                    SharedPreferencesHelper.getInstance().put(WorkflowController.getInstance().getAppOverseer().getAmodeCount(), finalCount + 1);
                    if (UserInfoController.getInstance().isUserLogin()) {
                        SubImgListMakerActivity.launch(SDAppLication.mCurrentActivity, titleStr, list);
                    }
                    activity.finish();
                }

                @Override
                public void onBack(Activity activity, int source) {
                    // On back, an existing image project (the inherited field) is deleted and
                    // builders cleared, and no result is shown.
                    if(imgProjDaoEntity!=null){
                        DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                        WorkflowController.getInstance().clearImgDaoBuilder();
                    }

                    activity.finish();
                }
            });
        } else {
            SubImgListMakerActivity.launch(SDAppLication.mCurrentActivity, titleStr, list);
        }

        //清理掉没有处理完的列表
        WorkflowController.getInstance().clearImgDaoBuilder();
    }

    //初始化 介绍页
    public void initLimitView(FunctionDetailVipTipView view) {
        // Sets the tip view's title and shows its ACTIVITY item.
        view.setTitle("参加活动获得更多权益");
        view.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
    }

    public List<ImgDaoEntity> builder2ImgAndSave(){
        // Turns the controller's current builders into entities through WorkflowUtils and keeps
        // them in the inherited savedImgdaoList, which is also returned.
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }


    @Override
    public String makeName(int count) {
        // Default names for generated PDFs come from NameUtils, based on the given count.
        return NameUtils.imgs2Pdf(count);
    }
}
