/*
 * Defines the document typesetting item for the shared overseer workflow. It names results with a
 * fixed typeset name, uses the tabbed camera, and sends the whole image list, or a picked history
 * entry, to DocumentTypesetActivity. After a live result it finishes and releases the workflow.
 * The limit tip shows the same activity prompt to every user.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.TabCameraActivity;
import com.obmeren.base.ui.mvpPage.documentTypeset2.DocumentTypesetActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class TypesetOverseer extends NormalOverseer {

    @Override
    public String makeName(int index) {
        // The index is ignored, so every result gets the same typeset name.
        return NameUtils.typeset();
    }

    @Override
    public void appClick() {
        // The base click behaviour runs before the analytics event is logged.
        super.appClick();
        UMManager.getInstance().onEvent("Basics", "TXT01-01");
    }

    @Override
    public void addToHistory(List<ImgDaoEntity> imgDaoEntityList) {
        super.addToHistory(imgDaoEntityList);
    }

    @Override
    public void startCamera() {
        TabCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {
        // Unlike the OCR and translate items, there is no VIP check here. Every user sees the same
        // title and only the activity item, and the view must be non-null.
        functionDetailVipTipView.setTitle("参加活动获得更多权益");
        functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
    }

    @Override
    public String getAmodeCount() {
        // A constant key string naming this item's usage counter for callers of getAmodeCount.
        return "WORD_SETTING_NUM";
    }

    @Override
    public void historyShow(ImageView image, TextView tvName, TextView tvOtherInfo, FunctionHistoryEntity functionHistoryEntity) {
        tvName.setText(functionHistoryEntity.getTitle());
        tvOtherInfo.setText(TimeUtils.historyTimeFormat(functionHistoryEntity));
        image.setImageResource(getAppItem().iconRes);
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.TEXT_TYPESETTING;
    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity functionHistoryEntity) {
        DocumentTypesetActivity.launch(SDAppLication.mCurrentActivity, functionHistoryEntity);
    }

    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> imgDaoEntityList) {
        // A null or empty list does nothing. Otherwise every image, not just the first, goes to
        // the typeset screen.
        if (imgDaoEntityList != null && imgDaoEntityList.size() > 0) {
            UMManager.getInstance().onEvent("Basics", "TXT01-02");
            DocumentTypesetActivity.launch(SDAppLication.mCurrentActivity, imgDaoEntityList);
            // Runs only after the typeset screen has been launched with the list, so the workflow
            // is finished after the hand-off.
            finishAndRelease();
        }
    }

    @Override
    public void initOperateView(OperateItemView vAblumOperate, OperateItemView vFileOperate, OperateItemView vBatchOcr, OperateItemView vScan) {
        // None of the four views is null-checked here, so the caller must supply all of them.
        vBatchOcr.setVisibility(View.GONE);
        vFileOperate.setVisibility(View.GONE);
        vScan.setVisibility(View.VISIBLE);
        vAblumOperate.getTvTitle().setText("可转换的文档");
    }

}
