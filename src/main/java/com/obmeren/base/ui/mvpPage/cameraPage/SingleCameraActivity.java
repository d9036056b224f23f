/*
 * Single-image camera screen that feeds one picture into an Excel function page. The launch
 * overload with an entity stores it in DataHolder under DATA and passes a retake flag in the
 * intent; initView reads both back. A camera shot or album pick becomes an ImgDaoBuilder in
 * WorkflowController, and then finishTakePic is posted to the UI thread. That method opens
 * NewExcelFunctionOperateActivity with the first saved entity, adding the original entity on a
 * retake, and then releases the overseer.
 */
package com.obmeren.base.ui.mvpPage.cameraPage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.functionOperatePage.NewExcelFunctionOperateActivity;
import com.obmeren.base.ui.activity.CameraSystemActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.cameraPage.baseCameraPage.BaseCameraActivity;
import com.obmeren.base.utils.EventClickReportUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SingleCameraActivity extends BaseCameraActivity {

    /**
     * Key for DataHolder, not an intent extra; the entity is handed over through the holder.
     */
    public static final String DATA = "SingleCameraActivity_DATA";
    /**
     * Intent extra key for the retake flag; the second launch overload writes it using a string
     * literal of the same value.
     */
    public static final String IS_RETAKE = "SingleCameraActivity_IS_RETAKE";

    public static void launch(Activity activity) {
        Boolean isUseSystem = GKConfigController.getInstance().useSystemCamera();
        if (isUseSystem) {
            CameraSystemActivity.startCameraSystemActivity(activity);
        } else {
            Intent it = new Intent(activity, SingleCameraActivity.class);
            activity.startActivity(it);
        }
    }

    public static void launch(Activity activity, ImgDaoEntity imgDaoEntity, boolean isreTake) {
        Boolean isUseSystem = GKConfigController.getInstance().useSystemCamera();
        if (isUseSystem) {
            // On the system camera path, neither the entity nor the retake flag is stored.
            CameraSystemActivity.startCameraSystemActivity(activity);
        } else {
            Intent it = new Intent(activity, SingleCameraActivity.class);
            DataHolder.getInstance().setData(DATA, imgDaoEntity);
            it.putExtra("SingleCameraActivity_IS_RETAKE", isreTake);
            activity.startActivity(it);
        }
    }

    private ImgDaoEntity entity;

    private String reportName;
    private boolean isReTake;

    @Override
    protected void initView() {
        super.initView();

        startOrientationSensor(true);


        // Read back from DataHolder; the retake flag defaults to false when the extra is missing.
        entity = (ImgDaoEntity) DataHolder.getInstance().getData(DATA);
        isReTake = getIntent().getBooleanExtra(IS_RETAKE, false);


        // Default report name; the app item's typeStr replaces it only when it is non-empty.
        reportName = "OCR_EXCEL_SingleCameraActivity";
        if (WorkflowController.getInstance().getAppItem() != null &&
                !TextUtils.isEmpty(WorkflowController.getInstance().getAppItem().typeStr)) {
            reportName = WorkflowController.getInstance().getAppItem().typeStr + "_SingleCameraActivity";
        }
        EventClickReportUtil.getInstance().report(reportName, "expose");//埋点统计
    }


    @Override
    public boolean isSingle() {
        return false;
    }


    @Override
    public void makePictureFinish(String tempSrcPath, String tempThumbSrcPath) {
        // The builder is created on the calling thread, and its chain includes compression and a
        // final "state_finished" step.
        ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(tempSrcPath, tempThumbSrcPath);

        builder.comboOperate("compressImg", "findPoint", "cropImg_system", "fliter", "save_to_buffer", "state_finished");
        WorkflowController.getInstance().addToBuilderList(builder);

        // runOnUiThread runs the Runnable at once when called on the UI thread. In that case
        // finishTakePic happens before super.makePictureFinish; otherwise it is queued and runs
        // later.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);//微微暂停一小段
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finishTakePic();
            }
        });
        super.makePictureFinish(tempSrcPath, tempThumbSrcPath);

    }

    @Override
    public void finishTakePic() {
        super.finishTakePic();
        // get(0) needs at least one saved entity, and an empty list throws
        // IndexOutOfBoundsException. A retake also passes the original entity and extra flags.
        if (isReTake) {
            NewExcelFunctionOperateActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave().get(0), false, false, true, entity, true);
        } else {
            NewExcelFunctionOperateActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave().get(0), false, false);
        }

        // Released after the next screen is launched, so the saved entities are handed over first.
        WorkflowController.getInstance().getAppOverseer().finishAndRelease();
    }

    private Disposable rxPickerDisposable;

    @Override
    public void fromAblum() {//选择相册(按钮点击事件)
        EventClickReportUtil.getInstance().report(reportName, "album");//埋点统计
        // A single-select picker without a camera entry. Each valid picked path gets a builder and
        // posts its own finishTakePic, and invalid paths are skipped.
        rxPickerDisposable = RxPicker.of()
                .camera(false)
                .single(true)
                .start(this)
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) throws Exception {
                        if (imageItems != null && imageItems.size() > 0) {
                            for (ImageItem item : imageItems) {
                                String path = item.getPath();
                                if (TextUtils.isEmpty(path) || !FileUtils.exists(path)) {
                                    continue;
                                }
                                ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path);
                                builder.comboOperate("compressImg", "findPoint", "cropImg_system", "fliter", "save_to_buffer");
                                WorkflowController.getInstance().addToBuilderList(builder);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);//微微暂停一小段
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        finishTakePic();
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * This and the other setting callbacks are left empty, so these settings send no report on
     * this screen.
     */
    @Override
    public void lightSetting() {

    }

    @Override
    public void autoClipSetting() {
    }

    @Override
    public void orientionSetting() {

    }

    @Override
    public void filterSetting() {

    }

    @Override
    public void grideLineSetting() {

    }

    @Override
    public void levelSetting() {

    }

    @Override
    protected void onDestroy() {
        // Disposes the picker subscription, if one was started, before the base teardown.
        if (rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void takeBtn() {
        // Only sends the click report; capture itself is handled by the base class.
        EventClickReportUtil.getInstance().report(reportName, "take_btn");//埋点统计

    }


}
