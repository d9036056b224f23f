/*
 * Configures the high-precision OCR feature in the shared workflow. It sets image type 16 at
 * construction, opens the multi-shot camera and logs analytics at the click, history and
 * processing steps. Its limit view shows the remaining cloud count, and captured images go to the
 * multi-page OCR screen. History rows show the stored image's name or creation time, and a click
 * reopens that stored image in the OCR result screen.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.controller.YoutuController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.activity.ocrResult.OcrActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.MultCameraActivity;
import com.obmeren.base.ui.mvpPage.multOcr.OcrMultPageMoveActivity;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.discount.umengpush.UMManager;

import java.util.List;

public class HighOcrOverseer extends NormalOverseer {

    public HighOcrOverseer() {
        // Type 16 is set here instead of by overriding getImgType. It is the same value passed to
        // the result and multi-page screens below.
        setImgType(16);
    }

    @Override
    public void startCamera() {
        MultCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public String makeName(int index) {
        return NameUtils.highOcr(index);
    }

    @Override
    public void appClick() {
        super.appClick();
        UMManager.getInstance().onEvent("Basics", "EXA01-01");
    }

    @Override
    public void addToHistory(List<ImgDaoEntity> imgDaoEntities) {
        super.addToHistory(imgDaoEntities);
        UMManager.getInstance().onEvent("Basics", "EXA01-03");
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {
        // The title shows the remaining count from the available user info. Only the HIGHBUY item
        // is shown, whatever the membership.
        functionDetailVipTipView.setTitle("高精度剩余次数：" + UserInfoController.getInstance().getAvailableUserInfo().getCloud_count());
        functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.HIGHBUY);
    }

    @Override
    public void historyShow(ImageView iv, TextView titleTv, TextView detailTv, FunctionHistoryEntity entity) {
        // Unlike the spreadsheet overseer, the title always comes from the stored image: its name,
        // or its creation time formatted to the minute when the name is empty.
        ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(entity.getImgDaoEntityId());
        titleTv.setText(TextUtils.isEmpty(imgDaoEntity.getName()) ? TimeUtils.stampToStr_yMdHm(imgDaoEntity.getCreateDate()) : imgDaoEntity.getName());
        detailTv.setText(TimeUtils.historyTimeFormat(entity));
        iv.setImageResource(getAppItem().iconRes);
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.HIGH_OCR;
    }

    @Override
    public void historyClick(View v, FunctionHistoryEntity entity) {
        ImgDaoEntity functionHistoryEntity = DaoDataOperateHelper.getInstance().querryImgByID(entity.getImgDaoEntityId());
        OcrActivity.launchOcrActivityWithResult(SDAppLication.mCurrentActivity, 0, functionHistoryEntity, YoutuController.getInstance().getMainItemEntity(16), 0);
    }

    @Override
    public void dealImgDaoEntityList(final List<ImgDaoEntity> imgDaoEntityList) {
        // A null list returns before the event is logged or any screen opens.
        if (imgDaoEntityList == null) {
            return;
        }
        UMManager.getInstance().onEvent("Basics", "EXA01-02");
        OcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity, 16, imgDaoEntityList);
    }

    @Override
    public String getAmodeCount() {
        return "HIGH_OCR_NUM";
    }

}
