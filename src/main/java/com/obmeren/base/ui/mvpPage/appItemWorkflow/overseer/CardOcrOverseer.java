/*
 * Drives the card OCR function on top of NormalOverseer: it starts a fresh capture in the tabbed
 * camera, names and saves the captured card images, and hands the saved entities to the multi-page
 * OCR screen. Most behaviour is inherited. The overrides add analytics events through UMManager,
 * choose the quota banner from VIP state, and open a stored history record straight in
 * CardOcrActivity. The builder list it names and saves is the shared one held by the
 * WorkflowController singleton, and startCamera empties that list first.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.adHelper.AdSwitch;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.activity.ocrResult.CardOcrActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.TraditionTabCameraActivity;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultPageMoveActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class CardOcrOverseer extends NormalOverseer {

    @Override
    public void appClick() {
        super.appClick();
        UMManager.getInstance().onEvent("Basics", "ID02-01");
    }

    @Override
    public void addToHistory(List<ImgDaoEntity> imgDaoEntities) {
        super.addToHistory(imgDaoEntities);
        UMManager.getInstance().onEvent("Basics", "ID02-03");
    }

    @Override
    public void startCamera() {
        // Clears the shared builder list before the camera opens, so images from an earlier
        // session are not named and saved with the new capture.
        WorkflowController.getInstance().clearImgDaoBuilder();
        TraditionTabCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView view) {
        // VIP users see a member title and only the activity item. Others see today's remaining
        // OCR count with the VIP and activity items, plus the ad item when AdSwitch allows it.
        if (UserInfoController.getInstance().isVip()) {
            view.setTitle("尊贵会员");
            view.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
        } else {
            view.setTitle("今日剩余次数：" + UserInfoController.getInstance().getAvailableUserInfo().getOcrtimes());
            if (AdSwitch.isShowAdForDetailActivity()) {
                view.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.VIP, FunctionDetailVipTipView.FunctionDetailVipTipEnum.AD, FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
            } else {
                view.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.VIP, FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
            }
        }
    }

    @Override
    public void initOperateView(OperateItemView oneView, OperateItemView twoView, OperateItemView threeView, OperateItemView fourView) {
        // Only the first and third operate views are hidden; the second and fourth keep whatever
        // visibility they had, and null views are skipped.
        if (oneView != null) {
            oneView.setVisibility(View.GONE);
        }
        if (threeView != null) {
            threeView.setVisibility(View.GONE);
        }
    }


    @Override
    public List<ImgDaoEntity> builder2ImgAndSave() {
        // Names every builder before saving. A single builder gets the unnumbered card name, while
        // with three builders the names get indexes 1, 2 and 3 (position plus one).
        for (int i = 0; i < WorkflowController.getInstance().getImgDaoBuilderList().size(); i++) {
            ImgDaoBuilder imgDaoBuilder = WorkflowController.getInstance().getImgDaoBuilderList().get(i);
            if (WorkflowController.getInstance().getImgDaoBuilderList().size() == 1) {
                imgDaoBuilder.setName(NameUtils.imgs2Card(getImgType()));
            } else {
                imgDaoBuilder.setName(NameUtils.imgs2Card(i + 1, getImgType()));
            }
        }
        // Converts the named builders through WorkflowUtils and keeps the result in the inherited
        // savedImgdaoList as well as returning it.
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }

    @Override
    public String makeName(int index) {
        return NameUtils.imgs2Card(index, getImgType());
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.CARD_OCR;
    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity hisEntity) {
        // Reloads the image by the id stored in the history record and opens the OCR result page
        // with the main item entity that matches that image's card type.
        ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(hisEntity.getImgDaoEntityId());
        CardOcrActivity.launchOcrActivityWithResult(SDAppLication.mCurrentActivity, 0, imgDaoEntity,
                YoutuController.getInstance().getMainItemEntity(imgDaoEntity.getCardType()), 0);
    }

    @Override
    public void historyShow(ImageView preview, TextView renameTv, TextView timeTv, FunctionHistoryEntity historyEntity) {
        super.historyShow(preview, renameTv, timeTv, historyEntity);
    }


    @Override
    public void workFinish() {
        super.workFinish();
        // After the inherited finish, the image buffer is emptied as well, so its entries do not
        // carry into the next run.
        if (imgDaoBuffer != null) {
            imgDaoBuffer.clear();
        }

    }

    @Override
    public void dealAblumImg(List<ImageItem> data) {
        // Album picks go to the inherited edit step rather than straight to the next step.
        dealAblumImgToEdit(data);

    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> imgDaoEntities) {
        // A null list ends here without reporting the analytics event or opening anything.
        if (imgDaoEntities == null) {
            return;
        }
        UMManager.getInstance().onEvent("Basics", "ID02-02");
        // The launch waits about one second on a new thread. If the sleep is interrupted, the
        // stack trace is printed and the launch still happens, using whatever activity is current
        // at that moment.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    LogUtils.e("1111", "deal ocr mult 00000");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                OcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity, imgDaoEntities);
            }
        }).start();

    }

}
