/*
 * Implements the common overseer flow, with history kept through AppHistoryController and the
 * camera and detail pages opened from the current activity. Album images are turned into image
 * builders on a new background thread, and the result returns to the main thread. Each album flow
 * clears the workflow controller's builder list and adds one builder per readable path. It then
 * either opens an edit page or converts the builders into entities at once. Conversion stores its
 * result in savedImgdaoList, and finishAndRelease clears the builders, so conversion must run
 * first. Subclasses supply the app item and makeName.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.overseer.base;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.manager.GKActivityManager;
import com.obmeren.base.refactor.ui.mvpPage.imgOperate.NewExcelFunctionImgOperateActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.cameraPage.CameraCommonActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.MultCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.PuzzleCameraAcitivity;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.SingleTraditionTabCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.TabCameraActivity;
import com.obmeren.base.ui.mvpPage.cameraPage.TraditionTabCameraActivity;
import com.obmeren.base.ui.mvpPage.controller.AppHistoryController;
import com.obmeren.base.ui.mvpPage.functionDetailPage.FunctionDetailActivity;
import com.obmeren.base.ui.mvpPage.functionMultEditPage.FunctionMultEditPageActivity;
import com.obmeren.base.ui.mvpPage.imgOperate.FunctionImgOperateActivity;
import com.obmeren.base.ui.view.OperateItemView;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.TimeUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.picker.bean.ImageItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class NormalOverseer extends BaseAppOverseer {

    /**
     * Set by builder2ImgAndSave and stays null until then; getCurrentImgDaoEntity replaces null
     * with an empty list.
     */
    protected List<ImgDaoEntity> savedImgdaoList = null;

    /**
     * Shared by all three album flows: created on first use, then shown again if hidden, and
     * hidden by the success or error handler.
     */
    protected MaterialDialog mProgressMaterialDialog;

    @Override
    public void appClick() {
        // Opens the detail page from the activity the application currently tracks as active.
        FunctionDetailActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public List<FunctionHistoryEntity> historyListGet() {
        // Asks the history controller only for entries matching getAppItem().type, which the
        // subclass provides.
        return AppHistoryController.getInstance().getAppHistoryList(getAppItem().type);
    }

    @Override
    public void historyAdd(FunctionHistoryEntity historyEntity) {
        AppHistoryController.getInstance().addToAppHistoryList(historyEntity);
    }

    @Override
    public void historyAddAll(List<FunctionHistoryEntity> functionHistoryList) {
        AppHistoryController.getInstance().addAllToAppHistoryList(functionHistoryList);
    }

    @Override
    public void historyRemove(FunctionHistoryEntity historyEntity) {
        AppHistoryController.getInstance().deleteAppHistory(historyEntity);
    }

    @Override
    public int getHistoryLayotId() {
        return R.layout.item_functionhistory_normal;
    }

    @Override
    public void historyUpdata(FunctionHistoryEntity historyEntity) {
        AppHistoryController.getInstance().updateAppHistory(historyEntity);
    }

    @Override
    public void historyShow(ImageView ivIcon, TextView tvTitle, TextView tvDate, FunctionHistoryEntity historyEntity) {


        // The date is set from the history entry whether or not a linked image entity is found
        // below.
        tvDate.setText(TimeUtils.historyTimeFormat(historyEntity));

        // The path and title stored on the history entry are the defaults; a linked image entity
        // can override both.
        String displayImg = historyEntity.getFilePath();
        String title = historyEntity.getTitle();
        // A negative id means no linked entity, so no database lookup runs and the stored path and
        // title are used.
        if(historyEntity.getImgDaoEntityId() >= 0){
            ImgDaoEntity imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(historyEntity.getImgDaoEntityId());
            if(imgDaoEntity != null){
                displayImg = imgDaoEntity.getUsefulImg();
                // An empty entity name keeps the history title, while the entity's image replaces
                // the stored path whenever the entity exists.
                if(!TextUtils.isEmpty(imgDaoEntity.getName())){
                    title = imgDaoEntity.getName();
                }
            }
        }

        tvTitle.setText(title);

        // With no image path, Glide is not called at all and the ImageView keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(displayImg)) {
            // Skipping the memory cache and using the current time as signature gives every call a
            // new cache key, so an image re-saved under the same path is loaded afresh.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.img_holer_hor)
                    .error(R.mipmap.img_holer_hor)
                    .override(historyEntity.POSTER_W, historyEntity.POSTER_H)
                    .skipMemoryCache(true)
                    .signature(new ObjectKey((System.currentTimeMillis())))
                    .centerCrop();

            Glide.with(ivIcon.getContext())
                    .load(displayImg)
                    .apply(requestOptions)
                    .into(ivIcon);
        }
    }

    /**
     * Leaves all four operate views unchanged.
     */
    @Override
    public void initOperateView(OperateItemView oiv0, OperateItemView oiv1, OperateItemView oiv2, OperateItemView oiv3) {

    }

    @Override
    public void dealBuilderList(List<ImgDaoBuilder> builders) {
        // A null list is ignored.
        if (builders == null) {
            return;
        }
        // Only a list of exactly one builder opens the single-image operate page; empty lists and
        // lists of two or more do nothing here.
        if (builders.size() == 1) {
            FunctionImgOperateActivity.launch(SDAppLication.mCurrentActivity);
        }
    }

    @Override
    public List<ImgDaoEntity> builder2ImgAndSave() {
        // Converts whatever builders the workflow controller holds at this moment, so it must run
        // before finishAndRelease clears them.
        savedImgdaoList = WorkflowUtils.transformBuilder2ImgAndToBuffer(WorkflowController.getInstance().getImgDaoBuilderList());
        return savedImgdaoList;
    }

    @Override
    public List<ImgDaoEntity> getCurrentImgDaoEntity() {
        // Before any conversion this returns an empty list, which is kept so later calls return
        // the same instance.
        if(savedImgdaoList == null){
            savedImgdaoList = new ArrayList<>();
        }
        return savedImgdaoList;
    }

    @Override
    public void finishAndRelease() {
        // Closes each of the seven camera screen classes the workflow can open.
        GKActivityManager.getInstance().closeActivity(SingleCameraActivity.class);
        GKActivityManager.getInstance().closeActivity(MultCameraActivity.class);
        GKActivityManager.getInstance().closeActivity(TabCameraActivity.class);
        GKActivityManager.getInstance().closeActivity(TraditionTabCameraActivity.class);
        GKActivityManager.getInstance().closeActivity(CameraCommonActivity.class);
        GKActivityManager.getInstance().closeActivity(PuzzleCameraAcitivity.class);
        GKActivityManager.getInstance().closeActivity(SingleTraditionTabCameraActivity.class);
        // Builders are cleared after the screens close, so any conversion has to happen before
        // this call.
        WorkflowController.getInstance().clearImgDaoBuilder();
    }

    @Override
    public void dealAblumImg(List<ImageItem> ablumImgList) {
        // Album picks are sent to the flow that processes every image and converts the result
        // without an edit page.
        dealAblumImgToNext(ablumImgList);
    }

    @Override
    public void startCamera() {
        // The multi-image camera is opened by default.
        MultCameraActivity.launch(SDAppLication.mCurrentActivity);
    }

    @Override
    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    @Override
    public void workFinish() {

    }

    @Override
    public void addToHistory(List<ImgDaoEntity> currentImgDaoEntity) {
        // A null list adds nothing; an empty list still calls historyAddAll with an empty list.
        if(currentImgDaoEntity == null){
            return;
        }
        List<FunctionHistoryEntity> functionHistoryEntityList = new ArrayList<>();
        for(int i = 0;i < currentImgDaoEntity.size();i++){
            // Each entry links one image's id and the source item's type string, and it also
            // receives the whole entity list.
            FunctionHistoryEntity tempFunctionHistoryEntity = FunctionHistoryEntity.createWithImgDaoEntityId("",currentImgDaoEntity.get(i).getId(), WorkflowController.getInstance().getSourceItem().typeStr,currentImgDaoEntity);
            // If an equal entry is already present it is removed before being inserted again, so
            // it appears only once.
            if(functionHistoryEntityList.contains(tempFunctionHistoryEntity)){
                functionHistoryEntityList.remove(tempFunctionHistoryEntity);
            }
            // Inserting at index 0 reverses the order: entities A, B, C give the list C, B, A.
            functionHistoryEntityList.add(0,tempFunctionHistoryEntity);
        }
        historyAddAll(functionHistoryEntityList);
    }


    /**
     * Builds image builders from the album picks and opens the multi-image edit page. Conversion
     * and release wait until that page reports back. A null or empty list does nothing.
     */
    protected void dealAblumImgToEdit(final List<ImageItem> ablumImgList) {
        //显示进度条
        if (ablumImgList != null && ablumImgList.size() > 0) {
            // Any failure while showing the dialog is swallowed, so image processing still starts
            // without it.
            try {
                // The dialog goes on the detail page if the activity manager holds one, otherwise
                // on the current activity.
                Activity currentTopActivity = GKActivityManager.getInstance().getActivity(FunctionDetailActivity.class);
                if (currentTopActivity == null) {
                    currentTopActivity = SDAppLication.mCurrentActivity;
                }

                // An existing dialog is reused and shown only if it is hidden, so repeated picks
                // do not stack dialogs.
                if (mProgressMaterialDialog == null) {
                    mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(currentTopActivity, "正在处理...", true)
                            .cancelable(true).show();
                } else {
                    if (!mProgressMaterialDialog.isShowing()) {
                        mProgressMaterialDialog.show();
                    }
                }
            } catch (Exception e) {
            }


            //启动子线程函数耗时操作
            Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    // Clearing first means builders left over from an earlier pick are never mixed
                    // into this batch.
                    WorkflowController.getInstance().clearBuilderList();
                    for (int i = 0; i < ablumImgList.size(); i++) {
                        ImageItem ablumImgItem = ablumImgList.get(i);
                        // A null item stops the whole batch without emitting, so neither the
                        // success nor the error handler below runs.
                        if(ablumImgItem == null){
                            ToastUtils.showNormal("图片读取失败请重试");
                            return;
                        }
                        String tempImgPath = ablumImgItem.getPath();

                        // Items with an empty path or a missing file are skipped, but the index
                        // still counts them: with item 1 missing, the builders get ids "0" and
                        // "2".
                        if (!TextUtils.isEmpty(tempImgPath) && FileUtils.exists(tempImgPath)) {
                            ImgDaoBuilder tempImgDaoBuilder = WorkflowUtils.createImgDaoBuilder(tempImgPath, tempImgPath, "" + i);
                            // Compression and point finding run synchronously on this background
                            // thread, before the crop and save steps are passed to comboOperate.
                            tempImgDaoBuilder.compressImgSync();
                            tempImgDaoBuilder.findPointSync();
                            // The check uses the album list size, not the number of valid images,
                            // so a lone pick gets makeName(-1) and each of several picks gets its
                            // index.
                            if(ablumImgList.size() == 1){
                                tempImgDaoBuilder.setName(makeName(-1));
                            }else{
                                tempImgDaoBuilder.setName(makeName(i));
                            }
                            tempImgDaoBuilder.comboOperate("cropImg_system", "save_to_buffer");
                            WorkflowController.getInstance().addToBuilderList(tempImgDaoBuilder);
                        }
                    }
                    // A single value is emitted only after every item has been handled, and it
                    // triggers the main-thread handler.
                    e.onNext(1);
                }
            });

            //回来UI操作
            Consumer<Integer> consumer = new Consumer<Integer>() {
                @Override
                public void accept(Integer jasonObject) throws Exception {

                    MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    // The edit page receives the controller's builder list, and its callback
                    // ignores the list it is given back.
                    FunctionMultEditPageActivity.launch(SDAppLication.mCurrentActivity, WorkflowController.getInstance().getImgDaoBuilderList(), new FunctionMultEditPageActivity.FunctionMultEditPageBackListener() {
                        @Override
                        public void functionMultEditPageBack(List<ImgDaoBuilder> imgDaoBuilderList) {
                            // The builders are converted and handled first, because
                            // finishAndRelease on the next line clears them.
                            WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                            WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                        }
                    });
                }
            };

            //请求
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, new Consumer<Throwable>() {
                        // Any exception from the background work ends up here, where the dialog is
                        // hidden and a retry message is shown.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                            ToastUtils.showNormal("图片读取失败请重试");
                        }
                    });
        }
    }

    /**
     * Receives -1 when exactly one album image was picked, otherwise the image's position in the
     * album list.
     */
    public abstract String makeName(int pos);

    /**
     * Builds builders the same way as dealAblumImgToEdit but opens the single-image operate page,
     * without converting or releasing here.
     */
    protected void ablumImgToEdit(final List<ImageItem> ablumImgList) {
        //显示进度条
        if (ablumImgList != null && ablumImgList.size() > 0) {

            try {
                Activity currentTopActivity = GKActivityManager.getInstance().getActivity(FunctionDetailActivity.class);
                if (currentTopActivity == null) {
                    currentTopActivity = SDAppLication.mCurrentActivity;
                }

                if (mProgressMaterialDialog == null) {
                    mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(currentTopActivity, "正在处理...", true)
                            .cancelable(true).show();
                } else {
                    if (!mProgressMaterialDialog.isShowing()) {
                        mProgressMaterialDialog.show();
                    }
                }
            } catch (Exception e) {
            }


            //启动子线程函数耗时操作
            Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    WorkflowController.getInstance().clearBuilderList();
                    for (int i = 0; i < ablumImgList.size(); i++) {
                        ImageItem ablumImgItem = ablumImgList.get(i);
                        if(ablumImgItem == null){
                            ToastUtils.showNormal("图片读取失败请重试");
                            return;
                        }
                        String tempImgPath = ablumImgItem.getPath();

                        if (!TextUtils.isEmpty(tempImgPath) && FileUtils.exists(tempImgPath)) {
                            ImgDaoBuilder tempImgDaoBuilder = WorkflowUtils.createImgDaoBuilder(tempImgPath, tempImgPath, "" + i);
                            tempImgDaoBuilder.compressImgSync();
                            tempImgDaoBuilder.findPointSync();
                            if(ablumImgList.size() == 1){
                                tempImgDaoBuilder.setName(makeName(-1));
                            }else{
                                tempImgDaoBuilder.setName(makeName(i));
                            }
                            tempImgDaoBuilder.comboOperate("cropImg_system", "save_to_buffer");
                            WorkflowController.getInstance().addToBuilderList(tempImgDaoBuilder);
                        }
                    }
                    e.onNext(1);
                }
            });

            //回来UI操作
            Consumer<Integer> consumer = new Consumer<Integer>() {
                @Override
                public void accept(Integer jasonObject) throws Exception {

                    MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    // The page is given the builder returned by getSingleImgDaoBuilder, after the
                    // dialog is hidden on the main thread.
                    NewExcelFunctionImgOperateActivity.launch(SDAppLication.mCurrentActivity,WorkflowController.getInstance().getSingleImgDaoBuilder());
                }
            };

            //请求
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                            ToastUtils.showNormal("图片读取失败请重试");
                        }
                    });
        }
    }

    /**
     * Processes the album picks and converts them straight away, with no edit page in between; a
     * null or empty list does nothing.
     */
    protected void dealAblumImgToNext(final List<ImageItem> ablumImgList) {
        //显示进度条
        if (ablumImgList != null && ablumImgList.size() > 0) {
            try {
                Activity currentTopActivity = GKActivityManager.getInstance().getActivity(FunctionDetailActivity.class);
                if (currentTopActivity == null) {
                    currentTopActivity = SDAppLication.mCurrentActivity;
                }
                if (mProgressMaterialDialog == null) {
                    mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(currentTopActivity, "正在处理...", true)
                            .cancelable(true).show();
                } else {
                    if (!mProgressMaterialDialog.isShowing()) {
                        mProgressMaterialDialog.show();
                    }
                }
            } catch (Exception e) {
            }

            //启动子线程函数耗时操作
            Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                    WorkflowController.getInstance().clearBuilderList();
                    for (int i = 0; i < ablumImgList.size(); i++) {
                        ImageItem ablumImgItem = ablumImgList.get(i);
                        // No null check here, unlike the other album flows: a null item throws,
                        // and the error consumer hides the dialog and shows a message.
                        String tempImgPath = ablumImgItem.getPath();

                        if (!TextUtils.isEmpty(tempImgPath) && FileUtils.exists(tempImgPath)) {
                            ImgDaoBuilder tempImgDaoBuilder = WorkflowUtils.createImgDaoBuilder(tempImgPath, tempImgPath, "" + i);
                            // All five steps go to comboOperate in one call, instead of calling
                            // the compress and point steps directly first; this flow sets no name.
                            tempImgDaoBuilder.comboOperate("compressImg","findPoint","cropImg_system","fliter","save_to_buffer");
                            WorkflowController.getInstance().addToBuilderList(tempImgDaoBuilder);
                            Thread.sleep(1);
                        }
                    }
                    e.onNext(1);
                }
            });

            //回来UI操作
            Consumer<Integer> consumer = new Consumer<Integer>() {
                @Override
                public void accept(Integer jasonObject) throws Exception {

                    MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                    // The entities are handled before finishAndRelease, since release clears the
                    // builders that builder2ImgAndSave reads.
                    WorkflowController.getInstance().getAppOverseer().dealImgDaoEntityList(WorkflowController.getInstance().getAppOverseer().builder2ImgAndSave());
                    WorkflowController.getInstance().getAppOverseer().finishAndRelease();
                }
            };

            //请求
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(consumer, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                            ToastUtils.showNormal("图片读取失败请重试");
                        }
                    });
        }
    }
}
