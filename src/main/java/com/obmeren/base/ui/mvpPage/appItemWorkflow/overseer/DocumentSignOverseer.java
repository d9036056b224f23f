package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.AppOverseerImpl;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleCameraActivity;
import com.obmeren.base.ui.mvpPage.documentSignPage.DocumentSignActivity;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.List;

public class DocumentSignOverseer extends NormalOverseer {
    /**
     * Passed to DocumentSignActivity on every launch; it stays 0 until setMode is called.
     */
    private int mode;

    public static void toDocumentSign(int mode, ImgDaoEntity imgDaoEntity) {
        List<ImgDaoEntity> list = new ArrayList<>();
        list.add(imgDaoEntity);
        toDocumentSign(mode, list);
    }

    /**
     * Registration must come first so that getAppOverseer returns the signing overseer. The mode
     * is set only if the registered overseer is of this type, and the images are buffered before
     * being dispatched.
     */
    public static void toDocumentSign(int mode, List<ImgDaoEntity> imgDaoEntities) {
        WorkflowController.getInstance().registerAppItem(AppItemCreator.DOCUMENT_SIGN);
        AppOverseerImpl appOverseer = WorkflowController.getInstance().getAppOverseer();
        if (appOverseer instanceof DocumentSignOverseer) {
            ((DocumentSignOverseer) appOverseer).setMode(mode);
        }
        WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addListToBuffer(imgDaoEntities);
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntities);
    }


    @Override
    public void appClick() {
        super.appClick();
        //上报友盟统计
        UMManager.getInstance().onEvent("Basics", "SIG01-01");
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.DOCUMENT_SIGN;
    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity hisEntity) {
        // Reopens the signing page from a history record, using the mode last set on this
        // instance.
        DocumentSignActivity.launch(SDAppLication.mCurrentActivity, getMode(), hisEntity);
    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> imgDaoEntities) {
        // Null or empty lists do nothing, not even the analytics event; only the first entity is
        // signed even when more are given.
        if (imgDaoEntities != null && imgDaoEntities.size() > 0) {
            //上报友盟统计
            UMManager.getInstance().onEvent("Basics", "SIG01-02");
            DocumentSignActivity.launch(SDAppLication.mCurrentActivity, getMode(), imgDaoEntities.get(0), 1);
        }
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView view) {
        view.setTitle("参加活动获得更多权益");
        view.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
    }

    @Override
    public String makeName(int index) {
        // Every image gets the same signing name; the index is ignored.
        return NameUtils.imgSign();
    }

    @Override
    public void startCamera() {
        SingleCameraActivity.launch(SDAppLication.mCurrentActivity);
    }


    @Override
    public String getAmodeCount() {
        return "DOCUMENT_SIGN_NUM";
    }
}
