/*
 * Drives the text recognition workflow from capture or album choice through to the multi-page
 * result screen. toTextOcr registers the item with WorkflowController and hands album images to
 * the overseer the controller then returns. builder2ImgAndSave names the controller's pending
 * builders and turns them into saved entities. workFinish clears both the buffer and the builders.
 * Results and history entries open the recognition activities, and initLimitView shows VIP status
 * or today's remaining OCR count.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;

import com.obmeren.base.adHelper.AdSwitch;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.activity.ocrResult.NewOcrActivity;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.NewOcrMultPageMoveActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleCameraActivity;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.List;

public class TextOcrOverseer extends NormalOverseer {

    /**
     * ocr 制造流程
     * @param files
     */
    public static void toTextOcr(List<ImageItem> files) {
        // Registration must come before getAppOverseer, because the overseer that receives the
        // files is the one the controller holds after this item is registered.
        WorkflowController.getInstance().registerAppItem(AppItemCreator.TEXT_OCR);
        WorkflowController.getInstance().getAppOverseer().dealAblumImg(files);
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.TEXT_OCR;
    }

    @Override
    public void startCamera() {
        // Capture for this item uses the single-shot camera.
        SingleCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity functionHistoryEntity) {
        // History only stores the image id, so the entity is read back from the database before
        // the result screen is opened with it.
        ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(functionHistoryEntity.getImgDaoEntityId());
        NewOcrActivity.launchOcrActivityWithResult(SDAppLication.mCurrentActivity,
                0, imgDaoEntity,
                YoutuController.getInstance().getMainItemEntity(7), 0);
    }

    @Override
    public List<ImgDaoEntity> builder2ImgAndSave() {
        // The builder list size is read again on each pass, and the loop assumes it does not
        // change while names are set.
        for (int i = 0;i < WorkflowController.getInstance().getImgDaoBuilderList().size(); i++) {
            ImgDaoBuilder imgDaoBuilder = WorkflowController.getInstance().getImgDaoBuilderList().get(i);
            // A lone builder gets index -1, while several builders get 1-based indices. For
            // example, three builders are named with 1, 2 and 3.
            if (WorkflowController.getInstance().getImgDaoBuilderList().size() == 1) {
                imgDaoBuilder.setName(NameUtils.textOcr(-1));
            } else {
                imgDaoBuilder.setName(NameUtils.textOcr(i + 1));
            }
        }

        // The converted entities are kept in the inherited savedImgdaoList as well as returned, so
        // later steps of the base workflow can use them.
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());

        return savedImgdaoList;
    }

    @Override
    public void workFinish() {
        // The base clean-up runs first, then this item's buffer, if present, and the controller's
        // builders are cleared so the next run starts empty.
        super.workFinish();
        if (imgDaoBuffer != null) {
            imgDaoBuffer.clear();
        }

        WorkflowController.getInstance().clearImgDaoBuilder();
    }

    @Override
    public void dealAblumImg(List<ImageItem> files) {
        // Album picks go through the inherited edit step rather than straight to recognition.
        ablumImgToEdit(files);
    }

    @Override
    public String makeName(int index) {
        // Passes the index straight to NameUtils, so the single-versus-multiple rule in
        // builder2ImgAndSave does not apply here.
        return NameUtils.textOcr(index);
    }

    @Override
    public void dealImgDaoEntityList(final List<ImgDaoEntity> imgDaoEntityList) {
        // Only null is turned away. An empty list is still passed to the multi-page activity.
        if (imgDaoEntityList == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    LogUtils.e("1111", "deal ocr mult 00000");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtils.e("1111", "deal ocr mult ");
            }
        }).start();
        NewOcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity,7,imgDaoEntityList);
    }
    /**
     * Same as dealImgDaoEntityList, but also passes isMult on to the multi-page activity.
     */
    public void dealMultImgDaoEntityList(final List<ImgDaoEntity> imgDaoEntityList,boolean isMult) {
        if (imgDaoEntityList == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    LogUtils.e("1111", "deal ocr mult 00000");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtils.e("1111", "deal ocr mult ");
            }
        }).start();
        NewOcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity,7,imgDaoEntityList,isMult);
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {
        // A null tip view is skipped, so callers may pass one that is not present on the screen.
        if(functionDetailVipTipView==null){
            return;
        }
        if(UserInfoController.getInstance().isVip()){
            functionDetailVipTipView.setTitle("尊贵会员");
            functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
        }else {
            // Non-VIP users see today's remaining OCR count in the title, and the advert item is
            // added only when the ad switch allows it on the detail page.
            functionDetailVipTipView.setTitle("今日剩余次数："+UserInfoController.getInstance().getAvailableUserInfo().getOcrtimes());
            if(AdSwitch.isShowAdForDetailActivity()){
                functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.VIP,
                        FunctionDetailVipTipView.FunctionDetailVipTipEnum.AD,
                        FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
            }else {
                functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.VIP,
                        FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
            }
        }

    }
    @Override
    public String getAmodeCount() {
        // A constant key string naming this item's usage counter for callers of getAmodeCount.
        return "TXT_OCR_NUM";
    }
}
