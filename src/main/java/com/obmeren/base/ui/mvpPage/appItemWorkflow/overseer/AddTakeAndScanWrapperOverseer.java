/*
 * Wraps another overseer and forwards almost every workflow call to it, so an existing function's
 * history handling, saving and view setup are reused under a different entry flow. When the
 * wrapped overseer is null, each forwarded call is skipped and the getters fall back to fixed
 * values: the TAKE_AND_SCAN item, the default history layout, or null lists. Two steps are never
 * forwarded. Starting the camera always opens the multi-shot camera on the current activity. A
 * finished image list is posted on the default EventBus as an ADD list change instead of going to
 * the wrapped overseer.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.AppOverseerImpl;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.BaseAppOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.MultCameraActivity;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event.SubChangeType;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.MakerListDataChangeEvent;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.picker.bean.ImageItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTakeAndScanWrapperOverseer extends BaseAppOverseer {
    /**
     * Receives the forwarded calls and is supplied by the constructor; it may be null, in which
     * case every forwarded method does nothing or returns its fallback.
     */
    AppOverseerImpl appOverseer;

    public AddTakeAndScanWrapperOverseer(AppOverseerImpl appOverseer) {
        this.appOverseer = appOverseer;
    }


    @Override
    public void appClick() {
        if (appOverseer != null) {
            appOverseer.appClick();
        }
    }

    /**
     * Reports the wrapped overseer's item when there is one, so the wrapper takes on that
     * function's identity; without one it presents itself as TAKE_AND_SCAN.
     */
    @Override
    public AppItem getAppItem() {
        if (appOverseer != null) {
            return appOverseer.getAppItem();
        }

        return AppItemCreator.TAKE_AND_SCAN;
    }

    @Override
    public void historyShow(ImageView preview, TextView renameTv, TextView timeTv, FunctionHistoryEntity historyEntity) {
        if (appOverseer != null) {
            appOverseer.historyShow(preview, renameTv, timeTv, historyEntity);
        }
    }

    @Override
    public void historyAddAll(List<FunctionHistoryEntity> hisList) {
        if (appOverseer != null) {
            appOverseer.historyAddAll(hisList);
        }
    }

    @Override
    public void historyAdd(FunctionHistoryEntity historyEntity) {
        if (appOverseer != null) {
            appOverseer.historyAdd(historyEntity);
        }
    }

    @Override
    public void historyUpdata(FunctionHistoryEntity hisEntity) {
        if (appOverseer != null) {
            appOverseer.historyUpdata(hisEntity);
        }
    }

    @Override
    public void historyRemove(FunctionHistoryEntity hisEntity) {
        if (appOverseer != null) {
            appOverseer.historyRemove(hisEntity);
        }
    }

    /**
     * Returns null, not an empty list, when nothing is wrapped, so callers must check for null.
     */
    @Override
    public List<FunctionHistoryEntity> historyListGet() {
        if (appOverseer != null) {
            return appOverseer.historyListGet();
        }
        return null;
    }


    @Override
    public void addToHistory(List<ImgDaoEntity> imgDaoEntities) {
        if (appOverseer != null) {
            appOverseer.addToHistory(imgDaoEntities);
        }
    }

    @Override
    public void historyClick(View view, FunctionHistoryEntity hisEntity) {
        if (appOverseer != null) {
            appOverseer.historyClick(view, hisEntity);
        }
    }

    @Override
    public void dealBuilderList(List<ImgDaoBuilder> list) {
        if (appOverseer != null) {
            appOverseer.dealBuilderList(list);
        }
    }

    /**
     * Without a delegate, nothing is converted or saved and null is returned.
     */
    @Override
    public List<ImgDaoEntity> builder2ImgAndSave() {
        if (appOverseer != null) {
            return appOverseer.builder2ImgAndSave();
        }
        return null;
    }

    @Override
    public List<ImgDaoEntity> getCurrentImgDaoEntity() {
        if (appOverseer != null) {
            return appOverseer.getCurrentImgDaoEntity();
        }
        return null;
    }

    /**
     * Does not reach the wrapped overseer: the finished entities are broadcast as an ADD change on
     * the default EventBus, so whichever subscriber handles MakerListDataChangeEvent receives
     * them.
     */
    @Override
    public void dealImgDaoEntityList(List<ImgDaoEntity> list) {
        EventBus.getDefault().post(MakerListDataChangeEvent.create(SubChangeType.ADD, list));
    }

    @Override
    public void finishAndRelease() {
        if (appOverseer != null) {
            appOverseer.finishAndRelease();
        }
    }

    /**
     * Ignores the wrapped overseer's own camera choice and always opens the multi-shot camera from
     * the activity held in SDAppLication.mCurrentActivity.
     */
    @Override
    public void startCamera() {
        MultCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void workFinish() {
        if (appOverseer != null) {
            appOverseer.workFinish();
        }
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView view) {
        if (appOverseer != null) {
            appOverseer.initLimitView(view);
        }
    }

    @Override
    public void initOperateView(OperateItemView oneView, OperateItemView twoView, OperateItemView threeView, OperateItemView fourView) {
        if (appOverseer != null) {
            appOverseer.initOperateView(oneView, twoView, threeView, fourView);
        }
    }

    /**
     * Falls back to the image history item layout when no delegate is wrapped.
     */
    @Override
    public int getHistoryLayotId() {
        if (appOverseer != null) {
            return appOverseer.getHistoryLayotId();
        }
        return R.layout.item_functionhistory_img;
    }

    @Override
    public void dealAblumImg(List<ImageItem> data) {
        if (appOverseer != null) {
            appOverseer.dealAblumImg(data);
        }
    }


}
