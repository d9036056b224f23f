/*
 * Drives the picture-to-spreadsheet feature inside the shared workflow. It opens the single-shot
 * camera, logs analytics events at each stage, fills this feature's history rows and reopens past
 * results. Finished images go to the multi-page screen once the user is logged in. Album images
 * are built in the background into WorkflowController's builder list, one ImgDaoBuilder per
 * readable file. Back on the main thread they are saved through builder2ImgAndSave and opened in
 * the edit screen. The imgDaoBuffer and imgProjDaoEntity fields it clears or deletes come from
 * NormalOverseer.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer;

import android.app.Activity;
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
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.refactor.ui.activity.NewExcelOcrActivity;
import com.obmeren.base.refactor.ui.mvpPage.imgOperate.NewExcelFunctionImgOperateActivity;
import com.obmeren.base.refactor.ui.mvpPage.multOcr.NewOcrMultPageMoveActivity;
import com.obmeren.base.ui.activity.LoginNewActivity;
import com.obmeren.base.ui.activity.leftDrawer.LoginActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base.NormalOverseer;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleCameraActivity;
import com.obmeren.base.ui.mvpPage.functionDetailPage.FunctionDetailActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.descAndOperate.FunctionDetailVipTipView;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Type 13 is used both as this feature's image type and as the id passed to the result and
 * multi-page screens.
 */
public class ExcelOverseer extends NormalOverseer {
    @Override
    public void startCamera() {
        // Uses the single-shot camera, unlike HighOcrOverseer, which opens the multi-shot one.
        SingleCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void appClick() {
        super.appClick();
        // The click event is logged after the base click handling has run.
        UMManager.getInstance().onEvent("Basics", "FOR01-01");
    }

    @Override
    public void addToHistory(List<ImgDaoEntity> imgDaoEntities) {
        super.addToHistory(imgDaoEntities);
        // Logged only after the base class has added the entries to history.
        UMManager.getInstance().onEvent("Basics", "FOR01-03");
    }

    @Override
    public void initLimitView(FunctionDetailVipTipView functionDetailVipTipView) {
        // Members get the member title and only the ACTIVITY item; everyone else gets an empty
        // title and both the VIP and ACTIVITY items.
        if (UserInfoController.getInstance().isVip()) {
            functionDetailVipTipView.setTitle("尊贵会员");
            functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
        } else {
            functionDetailVipTipView.setTitle("");
            functionDetailVipTipView.showItem(FunctionDetailVipTipView.FunctionDetailVipTipEnum.VIP, FunctionDetailVipTipView.FunctionDetailVipTipEnum.ACTIVITY);
        }
    }

    @Override
    public void historyShow(ImageView iv, TextView titleTv, TextView detailTv, FunctionHistoryEntity entity) {

        // Starts from the history entry's own title; a negative image id means there is no stored
        // image to look up, so that title is kept.
        String nameStr = entity.getTitle();
        if (entity.getImgDaoEntityId() >= 0) {
            ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(entity.getImgDaoEntityId());
            // A stored image whose name is empty also leaves the history title in place, so the
            // image name wins only when it is non-empty.
            if (imgDaoEntity != null && !TextUtils.isEmpty(imgDaoEntity.getName())) {
                nameStr = imgDaoEntity.getName();
            }
        }

        titleTv.setText(nameStr);
        detailTv.setText(TimeUtils.historyTimeFormat(entity));
        iv.setImageResource(getAppItem().iconRes);
    }

    @Override
    public void dealAblumImg(List<ImageItem> imageItemList) {
        ablumImgToEdit(imageItemList);
    }

    /**
     * 将图片处理成编辑页可识别的数据
     *
     * @param imageItemList
     */
    private void ablumImgToEdits(final List<ImageItem> imageItemList) {
        // A null or empty list returns at once, before any dialog is shown or workflow state is
        // touched.
        if (imageItemList == null || imageItemList.size() <= 0) {
            return;
        }
        // Any failure while showing the dialog is swallowed, so image processing still starts.
        try {
            // The progress dialog is attached to the feature detail screen if that screen is still
            // alive, otherwise to whatever activity is current.
            Activity tempActivity = GKActivityManager.getInstance().getActivity(FunctionDetailActivity.class);
            if (tempActivity == null) {
                tempActivity = SDAppLication.mCurrentActivity;
            }
            // One dialog is kept in the field and reused; a later call only shows it again if it
            // is hidden.
            if (mProgressMaterialDialog == null) {
                mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(tempActivity, "正在处理...", true)
                        .cancelable(true).show();
            } else {
                if (!mProgressMaterialDialog.isShowing())
                    mProgressMaterialDialog.show();
            }
        } catch (Exception e) {

        }
        Observable mObservable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Clears the shared builder list first, so builders from an earlier pick are not
                // mixed into this batch.
                WorkflowController.getInstance().clearBuilderList();
                for (int i = 0; i < imageItemList.size(); ++i) {
                    ImageItem imageItem = imageItemList.get(i);
                    if (null == imageItem) {
                        ToastUtils.showNormal("图片读取失败请重试");
                        return;
                    }
                    String path = imageItem.getPath();
                    // Items with an empty path or a missing file are skipped, so the builder list
                    // can be shorter than the pick.
                    if (!TextUtils.isEmpty(path) && FileUtils.exists(path)) {
                        //----直接从异步线程生成，不要再异步构造----
                        ImgDaoBuilder builder = WorkflowUtils.createImgDaoBuilder(path, path, "" + i);
                        // Compression and point finding both run synchronously on this worker
                        // thread, so each builder is fully prepared before it joins the list.
                        builder.compressImgSync();
                        builder.findPointSync();
                        // A single pick gets makeName(-1); with several picks each gets its
                        // zero-based index, so three images give makeName(0), makeName(1) and
                        // makeName(2).
                        if (imageItemList.size() == 1) {
                            builder.setName(makeName(-1));
                        } else {
                            builder.setName(makeName(i));
                        }
                        builder.comboOperate("cropImg_system", "save_to_buffer");
                        WorkflowController.getInstance().addToBuilderList(builder);
                    }
                }
                // Emits once after the whole list is processed; the consumer does not read the
                // value.
                emitter.onNext(1);
            }
        });

        Consumer mConsumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                // Runs on the main thread. It hides the dialog, converts and saves the builders
                // through the registered overseer, then opens the edit screen with the
                // controller's single builder.
                MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave();
                NewExcelFunctionImgOperateActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getSingleImgDaoBuilder());
            }
        };

        mObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(mConsumer);
    }

    @Override
    public String makeName(int index) {
        // Passes the index to NameUtils unchanged, including -1.
        return NameUtils.imgs2Excel(index);
    }

    @Override
    public List<ImgDaoEntity> builder2ImgAndSave() {
        // Renames every builder in the controller's list before saving. A lone builder gets the
        // index-free name; otherwise names are one-based, so builders 0, 1 and 2 become
        // imgs2Excel(1), imgs2Excel(2) and imgs2Excel(3).
        for (int i = 0; i < WorkflowController.getInstance().getImgDaoBuilderList().size(); i++) {
            ImgDaoBuilder imgDaoBuilder = WorkflowController.getInstance().getImgDaoBuilderList().get(i);
            LogUtils.e("1111", "excel:"+imgDaoBuilder.isSelectAll());
            if (WorkflowController.getInstance().getImgDaoBuilderList().size()==1){
                imgDaoBuilder.setName(NameUtils.imgs2Excel());
            }else{
                imgDaoBuilder.setName(NameUtils.imgs2Excel(i+1));
            }
        }
        // The saved list is kept in savedImgdaoList as well as returned.
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }

    @Override
    public void workFinish() {
        super.workFinish();
        // After the base cleanup, the image buffer is emptied if one exists.
        if (imgDaoBuffer != null) {
            imgDaoBuffer.clear();
        }
    }

    /**
     * Does nothing when no buffer exists; the same holds for clearSecondBuffer.
     */
    public void clearFirstBuffer() {
        if (imgDaoBuffer != null) {
            imgDaoBuffer.clearFirstBuffer();
        }
    }

    public void clearSecondBuffer() {
        if (imgDaoBuffer != null) {
            imgDaoBuffer.clearSecondBuffer();
        }
    }

    @Override
    public AppItem getAppItem() {
        return AppItemCreator.TEXT_OCR_EXCEL;
    }

    @Override
    public void historyClick(View v, FunctionHistoryEntity entity) {
        // Looks up the stored image for the history entry and reopens it in the spreadsheet result
        // screen with the main item for type 13.
        ImgDaoEntity functionHistoryEntity = DaoDataOperateHelper.getInstance().querryImgByID(entity.getImgDaoEntityId());
        NewExcelOcrActivity.launchOcrActivityWithResult(SDAppLication.mCurrentActivity, 0, functionHistoryEntity, YoutuController.getInstance().getMainItemEntity(13), 0);
    }

    @Override
    public void dealImgDaoEntityList(final List<ImgDaoEntity> mImgDaoEntitiessList) {
        // A null list returns before the event is logged or any screen opens.
        if (mImgDaoEntitiessList == null) {
            return;
        }
        UMManager.getInstance().onEvent("Basics", "FOR01-02");
        // Without a login, both login screens are launched, and only the first callback that
        // closes with the user logged in continues to the multi-page screen.
        if (!UserInfoController.getInstance().isUserLogin()) {
            // A one-element array lets both anonymous callbacks read and change the same flag,
            // since captured locals must be effectively final.
            final boolean[] multPageLaunched = {false};
            LoginNewActivity.launch(SDAppLication.mCurrentActivity, new LoginNewActivity.LoginNewInterface() {
                @Override
                public void closeActivity(Activity mActivity) {
                    if (UserInfoController.getInstance().isUserLogin() && !multPageLaunched[0]) {
                        multPageLaunched[0] = true;
                        NewOcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity, 13, mImgDaoEntitiessList);
                    }
                    mActivity.finish();
                }

                @Override
                public void onBack(Activity mActivity, int LoginBacktype) {
                    // Backing out of login deletes the current image project, if there is one, and
                    // clears the builder, so the unfinished work is dropped.
                    if (imgProjDaoEntity != null) {
                        DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                        WorkflowController.getInstance().clearImgDaoBuilder();
                    }
                    mActivity.finish();
                }

            });
            LoginActivity.launch(SDAppLication.mCurrentActivity, new LoginActivity.LoginBackInterface() {
                @Override
                public void closeActivity(Activity mActivity) {
                    if (UserInfoController.getInstance().isUserLogin() && !multPageLaunched[0]) {
                        multPageLaunched[0] = true;
                        NewOcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity, 13, mImgDaoEntitiessList);
                    }
                    mActivity.finish();
                }

                @Override
                public void onBack(Activity mActivity, int LoginBacktype) {
                    // Same cleanup as the back handler of the other login screen.
                    if (imgProjDaoEntity != null) {
                        DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
                        WorkflowController.getInstance().clearImgDaoBuilder();
                    }
                    mActivity.finish();
                }
            });

        } else {
            // A logged-in user goes straight to the multi-page screen.
            NewOcrMultPageMoveActivity.launch(SDAppLication.mCurrentActivity, 13, mImgDaoEntitiessList);
        }
    }

    @Override
    public void initOperateView(OperateItemView operateItemView1, OperateItemView operateItemView2, OperateItemView operateItemView3, OperateItemView operateItemView4) {
        // Only the first operate view is hidden; the other three keep whatever state the caller
        // gave them.
        operateItemView1.setVisibility(View.GONE);
    }

    @Override
    public String getAmodeCount() {
        return "PIC_TO_EXCEL_NUM";
    }

    @Override
    public int getImgType() {
        // Matches the 13 passed to the result and multi-page screens in this class.
        return 13;
    }
}
