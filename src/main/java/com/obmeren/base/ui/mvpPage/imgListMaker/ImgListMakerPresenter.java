/*
 * Turns a list of images into one long image or PDF files, using an ImgListMakerViewModel that
 * holds the list and calls back through its listener methods. On create it waits until every
 * entity stored under a DataHolder key has its result file, counting down on "fliter" builder
 * events, and then asks the model to build the list and the title. Images picked in the album are
 * processed on an executor into entities, which are appended to the model in picker order. Saving
 * writes the output on a new thread, adds or updates a history entry and copies the results to a
 * temp folder. Back on the main thread it then opens a viewer, opens sharing or finishes the
 * activity, depending on the operate code.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.ThreadHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.refactor.ui.mvpPage.historyShow.NewPdfHistoryShowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.functionJigsawCard.FunctionJigsawCardPresenter;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.MakerListDataChangeEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.utils.PdfMakerUtils;
import com.obmeren.base.ui.mvpPage.imgListMaker.utils.PiiicMakerUtils;
import com.obmeren.base.ui.mvpPage.longImgEdit.LongImgEditActivity;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.view.picker.RxPicker;
import com.obmeren.base.view.picker.bean.ImageItem;
import com.obmeren.discount.umengpush.UMManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Sits between ImgListMakerView and the view model: view actions go to mModel, and the model's
 * listener callbacks are forwarded to the view.
 */
public class ImgListMakerPresenter extends MvpBaseActPresenter<ImgListMakerView> implements ImgListMakerViewModel.PdfMakerViewModelListener {

    /**
     * Created in the constructor with the activity and this presenter as listener; it holds the
     * wrapper list, the history entity and the remove-app-water flag.
     */
    private ImgListMakerViewModel mModel;
    //水印
    private String warkMarkStr;
    //loading
    private MaterialDialog loadMaterialDialog;
    /**
     * Built on the first save and reused by later saves; the import dialog, loadMaterialDialog, is
     * a separate dialog.
     */
    private MaterialDialog loadingMaterialDialog;
    //监听图片选择
    private Disposable rxPickerDisposable;
    /**
     * Message code for one finished import; each such message bumps imageItemProgress and rewrites
     * the import dialog title.
     */
    public static final int HANDLER_PROGRESS = 1000;
    //sava and share
    private List<String> mShareFileList;
    /**
     * Operate codes for save: share the copied files, save and open the viewer before finishing,
     * or just finish.
     */
    public final static int SAVE_AND_SHARE = 1;
    public final static int SAVE_AND_QUIT = 2;
    public final static int SAVE_AND_FINISH = 3;
    //data operate progress
    private int imageItemProgressAll;
    /**
     * Reset to 0 by addImageItems and incremented only on the main thread by mHandler;
     * imageItemProgressAll holds the total for the current import.
     */
    private int imageItemProgress;
    /**
     * One slot per picked image, null until that image's task stores its entity; the null slots
     * are removed before the list goes to the model.
     */
    private List<ImgDaoEntity> operateImageItemResultList;
    /**
     * Bound to the main looper, so worker threads can report progress while the dialog is only
     * touched on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_PROGRESS:
                    // Example: with 5 picked images, the third message sets the title to show 3/5.
                    imageItemProgress++;
                    if (loadMaterialDialog != null) {
                        loadMaterialDialog.setTitle("正在处理导入图片..." + imageItemProgress + "/" + imageItemProgressAll);
                    }
                    break;
            }
        }
    };

    /**
     * operatingList must exist here, because onCreate's checkImgdaoAvaiable adds pending entities
     * to it.
     */
    public ImgListMakerPresenter(ImgListMakerView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        mModel = new ImgListMakerViewModel(view.getActivity(), this);
        operatingList = new ArrayList<>();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        checkImgdaoAvaiable();
    }

    //=====================================================操作文件判定开始====================================
    private List<ImgDaoEntity> operatingList;

    /**
     * Removes a finished entity from the pending list, and once the last one is gone closes the
     * dialog and calls start. Events with another operate type, or for entities that are not
     * pending, change nothing. It holds the same lock as checkImgdaoAvaiable, so an event cannot
     * land between that method's check and its dialog.
     */
    @Override
    public void onImgDaoBuilderEvent(ImgDaoBuilderEvent e) {
        synchronized (FunctionJigsawCardPresenter.class) {
            if ("fliter".equals(e.operateType)) {
                if (operatingList.contains(e.imgDaoEntity)) {
                    operatingList.remove(e.imgDaoEntity);
                    if (operatingList.size() == 0) {
                        hideIndeterminateProgressDialog();
                        start();
                    }
                }
            }
        }
    }

    /**
     * Collects every entity whose result file does not exist yet. If none are pending, it starts
     * at once; otherwise it shows a non-cancellable dialog and leaves start to
     * onImgDaoBuilderEvent. Example: 3 entities, 1 without a file, so the dialog stays open until
     * that entity's fliter event arrives.
     */
    private void checkImgdaoAvaiable() {
        synchronized (FunctionJigsawCardPresenter.class) {
            // A null or empty list under this key means nothing is pending, so start runs
            // immediately.
            List<ImgDaoEntity> source = (List<ImgDaoEntity>) DataHolder.getInstance().getData("ImgListMakerActivity_data");
            if (source != null && source.size() > 0) {
                for (int i = 0; i < source.size(); i++) {
                    ImgDaoEntity entity = source.get(i);
                    if (!FileUtils.exists(entity.getResultPath())) {
                        operatingList.add(entity);
                    }
                }
            }
            if (operatingList.size() > 0) {
                showIndeterminateProgressDialog(getView().getActivity(), "正在操作图片...", false);
            } else {
                hideIndeterminateProgressDialog();
                start();
            }
        }
    }

    //=====================================================操作文件判定结束====================================
    public void start() {
        // The model's dealData returns the title that is shown in the toolbar.
        String title = mModel.dealData();
        theView.setToolbarTitle(title);
    }

    /**
     * eventBus update
     **/
    @Override
    public void onMakerListDataChangeEvent(MakerListDataChangeEvent e) {
        // REFRESH replaces the model data with the event list, ADD appends it, and any other type
        // is ignored.
        List<ImgDaoEntity> dataList = e.dataList;
        switch (e.type) {
            case REFRESH:
                mModel.refresh(dataList);
                break;
            case ADD:
                mModel.addOriginalList(dataList);
                break;
            default:
                break;
        }
    }

    /**
     * eventBus update one item
     **/
    @Override
    public void onWrapperChangeEvent(WrapperChangeEvent event) {
        // Base handling runs first; only REFRESH then refreshes the single wrapper in the model.
        super.onWrapperChangeEvent(event);
        switch (event.type) {
            case REFRESH:
                mModel.refresh(event.wrapper);
                break;
            default:
                break;
        }
    }

    /**
     * after viewmodel filter or sort or  refresh return
     **/
    @Override
    public void showAllModelList(List<ImgDaoEntityWrapper> list) {
        // Listener callback from the model after it filters, sorts or refreshes; the view gets the
        // whole wrapper list.
        theView.showList(list);
        LogUtils.e("1111", "showAllModelList:");
    }

    /**
     * after viewmodel updata return
     **/
    @Override
    public void notifyDataChanged() {
        theView.notifyDataChanged();
    }

    /**
     * after viewmodel updata return
     **/
    @Override
    public void notifyItemChanged(int position) {
        theView.notifyItemChanged(position);
    }

    /**
     * after viewmodel changed return
     **/
    @Override
    public void notifyItemChanged(ImgDaoEntity entity) {
        theView.notifyItemChanged(entity);
    }


    /**
     * get full original data list
     **/
    public List<ImgDaoEntity> getList() {
        // Unwraps the model's wrappers into their entities, in model order, inside a new list; the
        // entities themselves are the same objects the model holds.
        List<ImgDaoEntity> list = new ArrayList<>();
        List<ImgDaoEntityWrapper> listWarpper = mModel.getList();
        for (int i = 0; i < listWarpper.size(); i++) {
            list.add(listWarpper.get(i).getImgDaoEntity());
        }
        return list;
    }

    /**
     * after viewmodel changed set list
     **/
    public void setList(List<ImgDaoEntity> list) {
        // The model re-wraps the given entities as its list.
        mModel.setList(list);
    }

    /**
     * add more img
     **/
    public void addList(List<ImgDaoEntity> list) {
        mModel.addOriginalList(list);
    }

    /**
     * deal the imageItem
     **/
    public void addImageItems(List<ImageItem> imageItems) {
        // Starts an import: it sets the total, resets the progress count, builds the cancellable
        // import dialog only once and shows it again on later imports.
        imageItemProgressAll = imageItems.size();
        imageItemProgress = 0;
        if (loadMaterialDialog == null) {
            loadMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(theView.getActivity(), "正在处理导入图片...", true).build();
        }
        if (loadMaterialDialog != null) {
            loadMaterialDialog.show();
        }
        // A synchronized list, because up to eight worker threads write results to it at the same
        // time; one slot per picked image.
        operateImageItemResultList = Collections.synchronizedList(new ArrayList<ImgDaoEntity>(Collections.nCopies(imageItems.size(), (ImgDaoEntity) null)));
        // Each image gets a task that carries its index; shutdown lets the queued tasks finish
        // while taking no new ones.
        ExecutorService executorService = ThreadHelper.createExecutor8();
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItemRunnable item = new ImageItemRunnable(i, imageItems.get(i));
            executorService.execute(item);
        }
        executorService.shutdown();
        // A separate thread polls isTerminated until every task has ended, then posts the merge to
        // the main thread, so the model is only changed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (executorService.isTerminated()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the slots that were never filled. Example: 4 picked items,
                                // one of them null, gives 3 entities appended in picker order.
                                operateImageItemResultList.removeAll(Collections.singleton(null));
                                mModel.addOriginalList(operateImageItemResultList);
                                MaterialDialogUtils.hideDialog(loadMaterialDialog);
                            }
                        });
                        break;
                    }
                }
            }
        }).start();


    }

    /**
     * starty picker
     **/
    public void fromAblum() {

        // The picker limit comes from UserInfoController; when the app item type is 1050 the list
        // is capped at 50 images in total.
        int cameraTakeLimite = 0;
        cameraTakeLimite = UserInfoController.getInstance().cameraTakeLimite();
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1050) {
            if (getList().size() > 0 && getList().size() <= 50) {
                // Example: with 20 images already in the list, up to 30 more may be picked; with 0
                // images, or more than 50, the limit is 50.
                cameraTakeLimite = 50 - getList().size();
            } else {
                cameraTakeLimite = 50;
            }
        }

        // Multi-select with no camera and a minimum of 0. A non-empty selection is handed to
        // addImageItems, and the disposable is kept so onDestroy can dispose it.
        rxPickerDisposable = RxPicker.of()
                .camera(false)
                .single(false)
                .limit(0, cameraTakeLimite)
                .start(theView.getActivity())
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) throws Exception {
                        if (imageItems != null && imageItems.size() > 0) {
                            addImageItems(imageItems);
                        }
                    }
                });
    }

    /**
     * save to pdf
     **/
    public void save(final int operateCode) {
        // Shows the loading dialog, builds the output off the main thread, then acts on
        // operateCode on the main thread.
        if (loadingMaterialDialog == null) {
            loadingMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getView().getActivity(), SDAppLication.getAppContext().getString(R.string.loading), true).build();
        }
        if (loadingMaterialDialog != null) {
            loadingMaterialDialog.show();
        }
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (null != emitter) {
                    GKConfigHolder configHolder = GKConfigController.getInstance().getConfig();
                    List<String> resultPath = new ArrayList<>();
                    // Long-image branch: makes one long image named after the toolbar title, with
                    // the watermark text. The first save creates the history entry and stores it
                    // in the model; later saves update its path and update time.
                    if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMGS_2_LONGIMG) {
                        String piiicPath = PiiicMakerUtils.makeLongImg(theView.getToolbarTitle() + "", warkMarkStr, false, getList());
                        resultPath.add(piiicPath);
                        LogUtils.e("AAAA", "piiicPath:" + piiicPath);
                        FunctionHistoryEntity entity = mModel.getHistoryEntity();
                        //保存到历史列表
                        if (entity == null) {
                            entity = FunctionHistoryEntity.createWithFilePath(theView.getToolbarTitle(), piiicPath, WorkflowController.getInstance().getSourceItem().typeStr, null);
                            WorkflowController.getInstance().getAppOverseer().historyAdd(entity);
                            mModel.setHistoryEntity(entity);
                        } else {
                            entity.setFilePath(piiicPath);
                            entity.setUpdateDate(System.currentTimeMillis());
                            WorkflowController.getInstance().getAppOverseer().historyUpdata(entity);
                            UMManager.getInstance().onEvent("Basics", "PLU01-03");
                        }
                    } else if (configHolder.isWholeMode()) {
                        LogUtils.e("aaaa", "isWholeMode pdf");
                        List<String> imgs = new ArrayList<>();
                        for (int i = 0; i < mModel.getList().size(); i++) {
                            imgs.add(mModel.getList().get(i).getImgDaoEntity().getUsefulImg());
                        }
                        LogUtils.e("aaaa", "resultPath pdf");
                        String filePath = PdfMakerUtils.makePdfA4(theView.getToolbarTitle(), !mModel.isRemoveAppWater(), warkMarkStr, imgs);
                        LogUtils.e("aaaa", "makePdfA4 pdf");
                        resultPath.add(filePath);
                        //保存到历史列表
                        FunctionHistoryEntity entity = mModel.getHistoryEntity();
                        if (entity == null) {
                            // The current entity list goes into the history entry, and on later
                            // saves updateImgCreateTimeList refreshes it from that list.
                            entity = FunctionHistoryEntity.createWithFilePath(theView.getToolbarTitle(), filePath, WorkflowController.getInstance().getSourceItem().typeStr, getList());
                            WorkflowController.getInstance().getAppOverseer().historyAdd(entity);
                            mModel.setHistoryEntity(entity);
                        } else {
                            entity.updateImgCreateTimeList(getList());
                            entity.setFilePath(filePath);
                            entity.setUpdateDate(System.currentTimeMillis());
                            WorkflowController.getInstance().getAppOverseer().historyUpdata(entity);
                        }
                        LogUtils.e("aaaa", "FunctionHistoryEntity pdf");
                    } else {
                        // Otherwise one PDF is made per map entry, keyed by title. History entries
                        // are added only for SAVE_AND_QUIT, and the last one added becomes mModel's
                        // history entity, which the viewer opens.
                        Map<String, String> map = PdfMakerUtils.makeMorePdf(mModel.getList());
                        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String title = entry.getKey();
                            String pdfFilePath = entry.getValue();
                            if (operateCode == SAVE_AND_QUIT) {
                                //保存到历史列表
                                FunctionHistoryEntity entity = FunctionHistoryEntity.createWithFilePath(title, pdfFilePath, WorkflowController.getInstance().getSourceItem().typeStr, getList());
                                WorkflowController.getInstance().getAppOverseer().historyAdd(entity);
                                mModel.setHistoryEntity(entity);
                            }
                            resultPath.add(entry.getValue());
                        }
                    }
                    // Created on the first save and cleared on each save, so only this run's files
                    // are shared.
                    if (mShareFileList == null) {
                        mShareFileList = new ArrayList<>();
                    }
                    mShareFileList.clear();
                    for (int i = 0; i < resultPath.size(); i++) {
                        //copy to cache
                        String opFileMinute = FileUtils.getMinuteTempFile() + "/" + new File(resultPath.get(i)).getName();
                        String opFileMinuteResult = FileUtils.copyFile(resultPath.get(i), opFileMinute);
                        mShareFileList.add(opFileMinuteResult);
                    }
                    LogUtils.e("aaaa", "finish pdf");
                    // Emits once; the consumer ignores the value and acts on operateCode alone.
                    emitter.onNext(1);
                }
            }
        });
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer code) {
                // Quit path: saves the result images to the project, opens the long-image editor
                // or the PDF history viewer with the model's history entry, then finishes this
                // activity.
                if (operateCode == SAVE_AND_QUIT) {
                    loadingMaterialDialog.dismiss();
                    //保存结果图片
                    WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(true, WorkflowController.getInstance().getAppOverseer().getOperateImgProj());
                    //走保存结果图片后，跳到显示界面流程
                    if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMGS_2_LONGIMG) {
                        LongImgEditActivity.launch(SDAppLication.mCurrentActivity, mModel.getHistoryEntity());
                        UMManager.getInstance().onEvent("Basics", "PLU01-03");
                    } else {
                        NewPdfHistoryShowActivity.launch(SDAppLication.mCurrentActivity, mModel.getHistoryEntity());
                        UMManager.getInstance().onEvent("Basics", "PDF01-03");
                        LogUtils.e("aaaa", "finish pdf");
                    }
                    theView.getActivity().finish();
                } else if (operateCode == SAVE_AND_SHARE) {
                    // Only logs the app item type and the activity class name.
                    LogUtils.e("3333", "pdf:" + WorkflowController.getInstance().getAppItem().typeStr + "" + theView.getActivity().getLocalClassName());
                    //分享
                    if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMGS_2_LONGIMG) {
                        // Long images are shared through the bottom menu; the cast holds because
                        // mShareFileList is always created as an ArrayList in this method.
                        FileBottomShareMenuFragment.showMenu((FragmentActivity) theView.getActivity(),
                                theView.getToolbarTitle(),
                                null,
                                null,
                                (ArrayList<String>) mShareFileList,
                                7,
                                "IMGS_2_LONGIMG_ImgListMakerActivity",
                                null, null, null
                        );
                    } else {
                        // All other outputs use the generic share popup with the PDF MIME type and
                        // the copied files.
                        ShareBuilder.init(theView.getActivity())
                                .shareType("application/pdf")
                                .filePathList(mShareFileList)
                                .showPopupWindow();
                    }
                    loadingMaterialDialog.dismiss();
                } else if (operateCode == SAVE_AND_FINISH) {
                    loadingMaterialDialog.dismiss();
                    theView.getActivity().finish();
                }
            }
        };
        // Handles any exception thrown while the output is built.
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtils.e("aaaa", "save error:" + throwable);
                if (loadingMaterialDialog != null) {
                    loadingMaterialDialog.dismiss();
                }
            }
        };
        // If building the output throws, the emitter is never called, the consumer does not run,
        // and the error consumer logs the error and closes the loading dialog.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer, errorConsumer);
    }

    /**
     * clear History
     **/
    public void clearHistory() {
        // Clears the workflow's image builder only for the image-to-PDF item, and only when the
        // model has no history entry, that is, when nothing has been saved yet in this session.
        FunctionHistoryEntity entity = mModel.getHistoryEntity();
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMG_TO_PDF && entity == null) {
            WorkflowController.getInstance().clearImgDaoBuilder();
        }
    }


    /**
     * Thin wrappers that pick the operate code for save.
     */
    public void saveAndShare() {
        save(SAVE_AND_SHARE);
    }

    public void saveAndQuit() {
        save(SAVE_AND_QUIT);
    }

    public void saveAndFinish() {
        save(SAVE_AND_FINISH);
    }

    /**
     * drag event get the all list after drag
     **/
    public void sortList(List<ImgDaoEntity> list) {
        // Takes the whole list in its order after a drag, and the model rebuilds its wrappers from
        // it.
        mModel.sortList(list);
    }

    /**
     * filter
     **/
    public void filterList(List<ImgDaoEntity> list) {
        // Passes the entity list to the model's filterList.
        mModel.filterList(list);
    }

    /**
     * Rebuilds the model list from its own entities through setList, which re-wraps them; a null
     * model list is left alone.
     */
    public void remakeData() {
        if (mModel.getList() != null) {
            List<ImgDaoEntity> list = new ArrayList<>();
            for (int i = 0; i < mModel.getList().size(); i++) {
                list.add(mModel.getList().get(i).getImgDaoEntity());
            }
            mModel.setList(list);
        }
    }

    /**
     * Sets the model's remove-app-water flag, which save inverts when it makes the whole-mode PDF.
     */
    public void setRemoveAppWater(boolean removeAppWater) {
        mModel.setRemoveAppWater(removeAppWater);
    }


    /**
     * The watermark text that save passes to the long-image and whole-mode PDF makers.
     */
    public void setWarkMarkStr(String warkMarkStr) {
        this.warkMarkStr = warkMarkStr;
    }

    public String getWarkMarkStr() {
        return warkMarkStr;
    }

    @Override
    protected void onDestroy() {
        // Releases the model, both dialogs and the picker subscription before the base class tears
        // down.
        if (mModel != null) {
            mModel.onDestroy();
        }
        MaterialDialogUtils.hideDialog(loadMaterialDialog);
        if (rxPickerDisposable != null) {
            rxPickerDisposable.dispose();
        }
        if (loadingMaterialDialog != null) {
            loadingMaterialDialog.dismiss();
        }
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Import task for one picked image; i is both its slot in the result list and the last
     * argument given to the builder.
     */
    private class ImageItemRunnable implements Runnable {
        int i;
        ImageItem imageItem;

        public ImageItemRunnable(int i, ImageItem imageItem) {
            this.i = i;
            this.imageItem = imageItem;
        }

        @Override
        public void run() {
            // A null item leaves its slot null, and the merge step later drops it.
            if (imageItem == null) {
                return;
            }
            String orPath = imageItem.getPath();
            // The original path is used for both path arguments, and the index is passed as a
            // string.
            ImgDaoBuilder imgDaoBuilder = WorkflowUtils.createImgDaoBuilder(orPath, orPath, i + "");
            //压缩，自动识别，裁边，处理保存到buffer
            imgDaoBuilder.comboOperateSync(
                    "compressImg",
                    "findPoint",
                    "cropImg_system",
                    "save_to_buffer"
            );
            ImgDaoEntity imgDaoEntity = imgDaoBuilder.getImgdaoEntity();
            // Its own slot at i keeps picker order whichever task finishes first.
            operateImageItemResultList.set(i, imgDaoEntity);
            // Sent for each stored result, so the progress count reaches the total.
            mHandler.sendEmptyMessage(HANDLER_PROGRESS);
            // Pauses 50 ms after each image before the task ends.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
