/*
 * Defines the document translation item for the shared overseer workflow. Clicking the item logs
 * an analytics event and opens the function detail page. Capture uses the tabbed camera. The first
 * resulting image, or a picked history entry, opens the translate activity. Other overrides set
 * the operate buttons, the history row and a limit tip based on VIP status and the remaining OCR
 * count.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.adHelper.AdSwitch;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.translate.NewDocumentTranslateActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.TabCameraActivity;
import com.obmeren.base.ui.mvpPage.functionDetailPage.FunctionDetailActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class TranslateOverseer extends NormalOverseer{
    
    @Override
    public String makeName(int index) {
        // The index is ignored, so every result gets the name NameUtils.translate() gives.
        return NameUtils.translate();
    }

    @Override
    public void appClick(){
        // The base appClick is not called. Only the event is logged and the detail page is opened.
        UMManager.getInstance().onEvent("Basics", "TRA01-01");
        FunctionDetailActivity.launch(SDAppLication.mCurrentActivity);
     }

    @Override
    public void addToHistory(List<ImgDaoEntity> imgDaoEntityList) {
        // Adds nothing beyond the base history behaviour.
        super.addToHistory(imgDaoEntityList);
    }

    @Override
    public void startCamera() {
        TabCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {
        // The tip view must be non-null here, because unlike the OCR item this method has no null
        // guard.
        if(UserInfoController.getInstance().isVip()){
            functionDetailVipTipView.setTitle("尊贵会员");
            functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
        }else {
            // The remaining count shown is the user's OCR times value, so translation and OCR show
            // the same number.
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
        return "TXT_TRANSALTE_NUM";
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.TEXT_TRANSLATION;
    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity functionHistoryEntity) {
        // A history entry reopens the translate screen with the stored entity rather than with an
        // image.
        NewDocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, "翻译",
                functionHistoryEntity);
    }

    @Override
    public void historyShow(ImageView image, TextView tvName, TextView tvOtherInfo, FunctionHistoryEntity functionHistoryEntity) {
        // Each history row shows the stored title, a time formatted from the entry, and this
        // item's own icon.
        tvName.setText(functionHistoryEntity.getTitle());
        tvOtherInfo.setText(TimeUtils.historyTimeFormat(functionHistoryEntity));
        image.setImageResource(getAppItem().iconRes);
    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> imgDaoEntityList) {
        // A null or empty list does nothing and logs no event. Otherwise only the first image is
        // translated.
        if (imgDaoEntityList != null && imgDaoEntityList.size() > 0) {
            UMManager.getInstance().onEvent("Basics", "TRA01-02");
            NewDocumentTranslateActivity.launch(SDAppLication.mCurrentActivity, "翻译",
                    imgDaoEntityList.get(0));
        }

    }

    @Override
    public void initOperateView(OperateItemView vAblumOperate, OperateItemView vFileOperate, OperateItemView vBatchOcr, OperateItemView vScan) {
        // Batch and file entries are hidden, scan is forced visible, and the album entry is
        // retitled to say it holds translatable documents. Each view is skipped if it is null.
        if (vBatchOcr != null) {
            vBatchOcr.setVisibility(View.GONE);
        }
        if (vFileOperate != null) {
            vFileOperate.setVisibility(View.GONE);
        }
        if (vScan != null) {
            vScan.setVisibility(View.VISIBLE);
        }
        if (vAblumOperate != null && vAblumOperate.getTvTitle() != null) {
            vAblumOperate.getTvTitle().setText("可翻译的文档");
        }
    }

}
