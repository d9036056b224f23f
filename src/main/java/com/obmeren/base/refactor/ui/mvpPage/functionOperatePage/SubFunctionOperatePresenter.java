/*
 * Drives one image's edit page. onCreate shows the current bitmap, then either draws the stored
 * crop points or holds a progress dialog until a "findPoint" builder event supplies them, and it
 * loads the filter preview list inside a startRxThread task. Filter choices re-render the image
 * through the model. save() runs inside startRxThread: it writes the view's points (scaled by the
 * model's rate), rotation and filter onto the shared entity, then clips, filters and rotates the
 * result file. It also drops old signature images, marks the entity finished and posts a REFRESH
 * event carrying a wrapper whose display path may be watermarked.
 */
package com.obmeren.base.refactor.ui.mvpPage.functionOperatePage;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.base.BaseActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateModel;
import com.obmeren.base.ui.mvpPage.functionOperatePage.FunctionOperateView;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event.SubChangeType;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PointUtils;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

/**
 * The model holds the entity, points, filter mode and bitmaps; the view only displays them and
 * reports the user's rotation and point edits.
 */
public class SubFunctionOperatePresenter extends MvpBaseActPresenter<FunctionOperateView> {

    private FunctionOperateModel mModel;
    /**
     * Filled in onCreate's run() and read in finish(), so it is null until that load completes.
     */
    private ArrayList<FliterAdapter.FliterHolder> fliterEntityList;

    public SubFunctionOperatePresenter(FunctionOperateModel model, FunctionOperateView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        mModel = model;
    }

    @Override
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent event) {
        // Only the edge-detection result is handled here. The model takes the new entity first so
        // that showPoint() then finds its points, and the progress dialog that showPoint() opened
        // in onCreate is hidden last.
        if (event.operateType == "findPoint") {//寻找边框
            mModel.update(event.imgDaoEntity);
            showPoint();
            hideIndeterminateProgressDialog();
        }
    }

    public void selectFliterMode(int fliterMode) {
        // The choice is reported even when it matches the current mode; only the re-rendering is
        // skipped.
        UmMengEventHelper.onEventFliter(fliterMode);
        if (fliterMode == mModel.getFliterMode()) {//相同模式,不做操作
            return;
        }
        theView.showImg(mModel.selectFliterMode(fliterMode));
    }

    public void refreshFliter() {
        // Nothing is rendered while the model has no entity, for example after
        // clearImgDaoEntity().
        if (mModel.getImgDaoEntity() != null) {
            theView.showImg(mModel.makeFliterBitmap());
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        theView.showImg(mModel.getShowBitmap());
        showPoint();
        // The filter previews are fetched inside startRxThread's run(), and the view receives the
        // list in finish().
        startRxThread(true, true, SDAppLication.mCurrentActivity.getString(R.string.loading), new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                fliterEntityList = mModel.getFliterEntityList();
            }

            @Override
            public void finish() {
                theView.showFliterEntityList(fliterEntityList);
            }
        });
    }

    /**
     * With points known, selectMode 0 shows them as true and any other mode as false. With no
     * points yet, a progress dialog stays up until onImgDaoBuilderEvent hides it.
     */
    private synchronized void showPoint() {
        if (mModel.getPoints() != null) {//已经寻找过边框了
            if (mModel.getImgDaoEntity().selectMode == 0) {
                theView.showPoints(true);
            } else {
                theView.showPoints(false);
            }
        } else {
            showIndeterminateProgressDialog("正在操作图片...", true);
        }
    }

    public TempPoint[] getPoints() {
        return mModel.getPoints();
    }

    public void save() {
        startRxThread(true, true, "正在保存...", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                ImgDaoEntityWrapper wrapper = ImgDaoEntityWrapper.create(mModel.getImgDaoEntity());
                //保存上一次的选区
                TempPoint[] currentPoints = theView.getPoints();
                // If the view has no points, null is stored as is; otherwise the points are scaled
                // by the model's rate before being saved.
                TempPoint[] resultPoints = currentPoints;
                if (currentPoints != null) {
                    resultPoints = PointUtils.zoomPoint(currentPoints, mModel.getRate());//按比例放大现在的点
                }

                ImgDaoEntity entity = mModel.getImgDaoEntity();
                entity.setPoints(resultPoints);

                // The same rotation is recorded on the entity and also applied to the result file
                // below.
                int rotation = theView.getRotate();
                entity.setRotation(rotation);
                entity.setFliter(mModel.getFliterMode());
                //剪裁
                ScanOperateHelper.getInstance().entityClip(entity);
                //滤镜
                ScanOperateHelper.getInstance().entityFliter(entity);
                // Runs after clipping and filtering, and rotates the result file in place because
                // the source and target path are the same.
                ScanOperateHelper.getInstance().pathRotate(entity.getResultPath(), rotation, entity.getResultPath());
                entity.setUpdateDate(System.currentTimeMillis());
                // Earlier signature images are removed and the mask path is blanked, so the saved
                // entity no longer refers to them.
                if (FileUtils.exists(entity.getSignImgPath())) {
                    FileUtils.deleteFile(entity.getSignImgPath());
                }
                if (!TextUtils.isEmpty(entity.getSignMaskImgPath())) {
                    FileUtils.deleteFile(entity.getSignMaskImgPath());
                    entity.setSignMaskImgPath("");
                }
                entity.setIsFinished(true);
                // The wrapper's display path is a watermarked copy when a system watermark is on,
                // otherwise the plain result file.
                if (WatermarkHelper.getInstance().hasSystemWaterMark()) {
                    wrapper.setShowImgPath(WatermarkHelper.getInstance().entitySystemWater(entity));
                } else {
                    wrapper.setShowImgPath(entity.getResultPath());
                }
                entity.getId();
                // Listeners get the refreshed wrapper before finish() hands the entity back to the
                // view.
                EventBus.getDefault().post(WrapperChangeEvent.create(SubChangeType.REFRESH, wrapper));

            }

            @Override
            public void finish() {
                // Returns the updated entity to the view as the page result; the analytics event
                // is sent only for the TAKE_AND_SCAN app item.
                hideIndeterminateProgressDialog();
                theView.setBackResult(mModel.getImgDaoEntity());
                if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.TAKE_AND_SCAN) {
                    UMManager.getInstance().onEvent("Basics", "CAM01-03");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the model release its resources, guarded in case no model was set.
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    public void clearImgDaoEntity() {
        mModel.clearImgdaoEntity();
    }
}
