/*
 * Connects the editing screen to its model. On creation it shows the current image and points,
 * then builds the filter thumbnails in a background step and hands the list to the view. Filter
 * taps are forwarded to the model, and the resulting bitmap is shown. save gathers points and
 * rotation from the view, scales the points back by the model's rate, writes the clip, filter and
 * rotation results, stores the entity and posts a refresh event. When the model has no points yet,
 * a progress dialog stays up until a findPoint ImgDaoBuilderEvent reloads the entity.
 */
package com.obmeren.base.ui.mvpPage.functionOperatePage;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.UmMengEventHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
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
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.refactor.ui.mvpPage.imgListMaker.event.SubChangeType;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.PointUtils;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;

public class FunctionOperatePresenter extends MvpBaseActPresenter<FunctionOperateView> {
    private FunctionOperateModel mModel;

    public FunctionOperatePresenter(FunctionOperateModel model, FunctionOperateView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        mModel = model;
    }

    /**
     * Reloads the model with the entity whose points were just found, shows them, and closes the
     * dialog that showPoint opened while points were missing.
     */
    @Override
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent event) {
        if (event.operateType == "findPoint") {
            mModel.update(event.imgDaoEntity);
            showPoint();
            hideIndeterminateProgressDialog();
        }
    }

    public void selectFliterMode(int position) {
        // The analytics event is sent before the same-mode check, so repeated taps on the current
        // filter are still counted.
        UmMengEventHelper.onEventFliter(position);
        if (position == mModel.getFliterMode()) {
            return;
        } else {
            theView.showImg(mModel.selectFliterMode(position));
        }
    }

    /**
     * Reapplies the current filter to the unfiltered source and shows it; does nothing before an
     * entity is loaded.
     */
    public void refreshFliter(){
        if(mModel.getImgDaoEntity() != null){
            theView.showImg(mModel.makeFliterBitmap());
        }
    }

    /**
     * Written by the run step below and read by finish once run has completed.
     */
    private ArrayList<FliterAdapter.FliterHolder> fliterEntityList;
    @Override
    protected void onCreate() {
        super.onCreate();

        theView.showImg(mModel.getShowBitmap());
        showPoint();


        // run builds one thumbnail per filter, which waits on each filter in turn, and finish
        // passes the list to the view.
        startRxThread(true, true, SDAppLication.mCurrentActivity.getString(R.string.loading), new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                fliterEntityList= mModel.getFliterEntityList();
            }

            @Override
            public void finish() {
                theView.showFliterEntityList(fliterEntityList);
            }
        });
    }

    private synchronized void showPoint() {
        // Null points mean detection has not finished yet. selectMode 0 shows the points, and any
        // other mode hides them.
        if (mModel.getPoints() != null) {
            if (mModel.getImgDaoEntity().selectMode == 0) {
                theView.showPoints(true);
            } else {
                theView.showPoints(false);
            }
        } else {
            showIndeterminateProgressDialog("正在操作图片...", true);
        }
    }

    /**
     * Releases the model's bitmaps and thread pool when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mModel != null) {
            mModel.onDestroy();
        }
    }

    public TempPoint[] getPoints() {
        return mModel.getPoints();
    }

    public void save() {
        startRxThread(true, true, "正在保存...", new BaseActivity.RxBack() {
            @Override
            public void run() throws ExecutionException, InterruptedException {
                ImgDaoEntityWrapper imgDaoEntityWrapper =
                        ImgDaoEntityWrapper.create(mModel.getImgDaoEntity());
                // Points come from the view in working-copy coordinates and are scaled by rate
                // back to the original file, e.g. by 2 when the original is twice as wide.
                TempPoint[] points = theView.getPoints();
                if (points != null) {
                    points = PointUtils.zoomPoint(points, mModel.getRate());
                }
                ImgDaoEntity mEntity = mModel.getImgDaoEntity();
                mEntity.setPoints(points);
                int rotate = theView.getRotate();
                mEntity.setRotation(rotate);
                mEntity.setFliter(mModel.getFliterMode());
                // Clipping and filtering run on the entity first. Rotation is then applied to the
                // file at the result path and written back to that same path.
                ScanOperateHelper.getInstance().entityClip(mEntity);
                ScanOperateHelper.getInstance().entityFliter(mEntity);
                ScanOperateHelper.getInstance().pathRotate(mEntity.getResultPath(), rotate, mEntity.getResultPath());
                mEntity.setUpdateDate(System.currentTimeMillis());
                // 删除旧的签名图和签名蒙版图
                if (FileUtils.exists(mEntity.getSignImgPath())) {
                    FileUtils.deleteFile(mEntity.getSignImgPath());
                }
                if(!TextUtils.isEmpty(mEntity.getSignMaskImgPath())) {
                    FileUtils.deleteFile(mEntity.getSignMaskImgPath());
                    mEntity.setSignMaskImgPath("");
                }
                mEntity.setIsFinished(true);

                // The wrapper shows a watermarked image when a system watermark is set, and the
                // plain result otherwise.
                if (WatermarkHelper.getInstance().hasSystemWaterMark()) {
                    imgDaoEntityWrapper.setShowImgPath(WatermarkHelper.getInstance().
                            entitySystemWater(mEntity));
                } else {
                    imgDaoEntityWrapper.setShowImgPath(mEntity.getResultPath());
                }
                // Entities without an id are not written to the database, but the refresh event is
                // still posted.
                if (mEntity.getId() != null) {
                    DaoDataOperateHelper.getInstance().updateImg(mEntity);
                }
                EventBus.getDefault().post(WrapperChangeEvent.create(SubChangeType.REFRESH, imgDaoEntityWrapper));
            }

            @Override
            public void finish() {
                hideIndeterminateProgressDialog();
                theView.setBackResult(mModel.getImgDaoEntity());
                // An extra analytics event is sent only when the current workflow item is
                // TAKE_AND_SCAN.
                if (WorkflowController.getInstance().getAppOverseer().getAppItem() == AppItemCreator.TAKE_AND_SCAN) {
                    UMManager.getInstance().onEvent("Basics","CAM01-03");
                }
            }
        });
    }

    public void clearImgDaoEntity() {
        mModel.clearImgdaoEntity();
    }

}
