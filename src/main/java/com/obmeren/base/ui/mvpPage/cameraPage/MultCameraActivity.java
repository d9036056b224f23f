/*
 * Runs a multi-shot camera screen that collects several images into the shared WorkflowController
 * before finishing. Both launch overloads open the system camera when GKConfigController asks for
 * it, and otherwise open this activity, with an optional per-launch image limit. Each camera shot
 * becomes an ImgDaoBuilder on a worker thread; album picks become builders in bulk inside
 * startRxThread. finishTakePic then turns every queued builder into saved entities, hands them to
 * the app overseer and releases it. The limit applies only when the current app item is
 * IMGS_2_LONGIMG, and reportName prefixes every click report sent from here.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomOperateMenu.BottomOperateMenuData;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.ui.activity.CameraSystemActivity;
import com.obmeren.base.ui.activity.ProjectActivity;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class MultCameraActivity extends BaseCameraActivity {

    /**
     * Intent extra key for the per-launch image cap; initView reads it with a default of -1, and
     * only values above 0 take effect.
     */
    public static final String LIMIT_COUNT = "MultCameraActivity_limite_count";

    public static void launch(Activity activity) {
        Boolean isUseSystem = GKConfigController.getInstance().useSystemCamera();
        if (isUseSystem) {
            CameraSystemActivity.startCameraSystemActivity(activity);
        } else {
            Intent it = new Intent(activity, MultCameraActivity.class);
            activity.startActivity(it);
        }
    }

    /**
     * Same as launch(Activity), but it puts limitcount into the intent. When the system camera is
     * used, the count is not passed on.
     */
    public static void launch(Activity activity, int limitcount) {
        Boolean isUseSystem = GKConfigController.getInstance().useSystemCamera();
        if (isUseSystem) {
            CameraSystemActivity.startCameraSystemActivity(activity);
        } else {
            Intent it = new Intent(activity, MultCameraActivity.class);
            it.putExtra(LIMIT_COUNT, limitcount);
            activity.startActivity(it);
        }
    }

    /**
     * Per-launch cap from LIMIT_COUNT; it stays -1 when the extra is absent, and fromAblum and
     * takeBtn only honour it when it is above 0.
     */
    private int limit;
    private String reportName;//埋点名称
    private long mTimeRxPicker = 0L;

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // A missing extra yields -1, which every limit check treats as "no per-launch limit".
            limit = getIntent().getIntExtra(LIMIT_COUNT, -1);
        }
        startOrientationSensor(true);
        // Default report name for when the workflow has no app item; with an item whose typeStr is
        // "X" the name becomes "X_MultCameraActivity".
        reportName = "IMG_TO_PDF_MultCameraActivity";
        if (WorkflowController.getInstance().getAppItem() != null) {
            reportName = WorkflowController.getInstance().getAppItem().typeStr + "_MultCameraActivity";
        }
        EventClickReportUtil.getInstance().report(reportName, "expose");//埋点统计
    }

    @Override
    public void makePictureFinish(final String tempSrcPath, final String tempThumbSrcPath) {
        // An empty path or a file that is not on disk ends here with a toast, so neither the
        // builder nor the base makePictureFinish runs.
        if (TextUtils.isEmpty(tempSrcPath) || !FileUtils.exists(tempSrcPath)) {
            ToastUtils.showNormal("无效图片，请重新获取");
            return;
        }
        // Builder creation and compression happen off the UI thread; updateOperateBtn and the base
        // handling run on the UI thread only after the builder is in the workflow list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(tempSrcPath, tempThumbSrcPath);
                // Blocks this worker thread until compression is done, before the remaining named
                // operations are queued.
                builder.compressImgSync();
                // Camera shots use "cropImg_cancel" and "save_to_buffer", while album imports in
                // dealalbum use "cropImg_system" and "save_now".
                builder.comboOperate("findPoint", "cropImg_cancel", "fliter", "save_to_buffer");
                WorkflowController.getInstance().addToBuilderList(builder);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(800);//微微暂停一小段
                            LogUtils.e("aaaa","deal ocr mult 222");
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        LogUtils.e("aaaa","deal ocr mult 333");
                        updateOperateBtn();
                        LogUtils.e("aaaa","deal ocr mult 4444");
                        // The qualified super call is needed because a plain super inside the
                        // anonymous Runnable would refer to the Runnable's own superclass, not to
                        // BaseCameraActivity.
                        MultCameraActivity.super.makePictureFinish(tempSrcPath, tempThumbSrcPath);
                    }
                });
            }
        }).start();
    }

    @Override
    public void finishTakePic() {
        // Base finishing runs first; dealing with the saved entities comes before
        // finishAndRelease, so the overseer is released only after it has used them.
        super.finishTakePic();
        // builder2ImgAndSave is called once. Its result is used for this log line and for dealing.
        List<ImgDaoEntity> imgDaoEntities = WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
        LogUtils.e("aaaa", "p:" + imgDaoEntities.size());
        WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(imgDaoEntities);
        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
    }

    /**
     * Kept so onDestroy can dispose the album picker subscription if the screen closes while the
     * picker is still open.
     */
    private Disposable rxPickerDisposable;

    @Override
    public void fromAblum() {
        EventClickReportUtil.getInstance().report(reportName, "album");//埋点统计

        // The remaining count is the global camera limit minus the builders already queued; for
        // example, a limit of 20 with 5 queued lets 15 images be picked.
        int curcount = WorkflowController.getInstance().getImgBuilderCount();
        int totalcount = UserInfoController.getInstance().cameraTakeLimite() - curcount;

        // For long-image mode with a positive per-launch limit, that limit replaces the global
        // one. With limit 9 and 5 queued, the picker allows 4; with 9 or more queued, a toast is
        // shown and the picker is not opened.
        if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.IMGS_2_LONGIMG) {
            if (limit > 0) {
                if (curcount >= limit) {
                    ToastUtils.showNormal("数量已达上限");
                    return;
                }
                totalcount = (limit - curcount);
            }
        }
        // Opens the album picker without a camera entry and in multi-select mode, bounded to at
        // most totalcount images; a null or empty result list is ignored.
        rxPickerDisposable = RxPicker.of()
                .camera(false)
                .single(false)
                .limit(0, totalcount)//选择几张图
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) throws Exception {
                        if (System.currentTimeMillis() - mTimeRxPicker < 300) {
                            return;
                        }
                        if (imageItems != null && imageItems.size() > 0) {
                            dealalbum(imageItems);
                        }
                    }
                });
    }

    /**
     * Imports the picked images on startRxThread with a progress message, then routes the result
     * in finish depending on the app item.
     */
    private void dealalbum(final List<ImageItem> imageItems) {
        startRxThread(true, false, "正在导入", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                List<ImgDaoEntity> mlist = new ArrayList<>();
                for (int i = 0; i < imageItems.size(); i++) {
                    String path = imageItems.get(i).getPath();
                    // Entries with an empty path or a missing file are skipped silently, so fewer
                    // builders than picked images can be added.
                    if (TextUtils.isEmpty(path) || !FileUtils.exists(path)) {
                        continue;
                    }
                    // Album images have no separate thumbnail, so the same path serves as both
                    // source and thumbnail.
                    ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path);
                    //不立刻存储文件
                    mlist.add(builder.getImgdaoEntity());
                    // Compression and the unfinished save run synchronously before the crop and
                    // filter chain is queued, so each builder already has a compressed file when
                    // it joins the list.
                    builder.comboOperateSync("compressImg", "save_not_finish");//压缩图和小图
                    builder.comboOperate("findPoint", "cropImg_system", "fliter", "save_now");
                    WorkflowController.getInstance().addToBuilderList(builder);
                    Thread.sleep(2);
                }
            }

            @Override
            public void finish() {
                // For TAKE_AND_SCAN, the image buffer is saved into the project being operated on,
                // and ProjectActivity opens with a bottom menu built from the saved entities.
                // Builders are cleared only after that save, and then this screen closes. Every
                // other app item goes through finishTakePic instead.
                if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.TAKE_AND_SCAN) {
                    ImgProjDaoEntity entity = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
                    List<ImgDaoEntity> imgBuffers = WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(false, entity);
                    int operController = 1;
                    BottomOperateMenuData operateMenuData = new BottomOperateMenuData(operController, entity,
                            imgBuffers);

                    ProjectActivity.startProjectActivity(SDAppLication.mCurrentActivity, entity, false, operateMenuData);
                    WorkflowController.getInstance().clearImgDaoBuilder();
                    MultCameraActivity.this.finish();
                } else {
                    finishTakePic();
                }
            }
        });

    }

    @Override
    public boolean isSingle() {
        return false;
    }

    /**
     * This and the other setting callbacks below only send their click report; the setting itself
     * is handled by the base class.
     */
    @Override
    public void lightSetting() {
        EventClickReportUtil.getInstance().report(reportName, "light");//埋点统计
    }

    @Override
    public void autoClipSetting() {
        EventClickReportUtil.getInstance().report(reportName, "auto_clip");//埋点统计
    }

    @Override
    public void orientionSetting() {
        EventClickReportUtil.getInstance().report(reportName, "orientation");//埋点统计
    }

    @Override
    public void filterSetting() {
        EventClickReportUtil.getInstance().report(reportName, "fliter");//埋点统计
    }

    @Override
    public void grideLineSetting() {
        EventClickReportUtil.getInstance().report(reportName, "gride");//埋点统计
    }

    @Override
    public void levelSetting() {
        EventClickReportUtil.getInstance().report(reportName, "level");//埋点统计
    }

    @Override
    protected void onDestroy() {
        // The picker subscription is disposed and cleared before the base teardown, so a late
        // picker result does not reach a destroyed activity.
        if (rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
            rxPickerDisposable = null;
        }
        super.onDestroy();

    }

    @Override
    public void takeBtn() {
        EventClickReportUtil.getInstance().report(reportName, "take_btn");//埋点统计
        if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.IMGS_2_LONGIMG
                && limit > 0
        ) {
            int curcount = WorkflowController.getInstance().getImgBuilderCount();
            if (curcount >= limit) {
                ToastUtils.showNormal("数量已达上限");
            }
        }

    }
}
