/*
 * Drives the screen that turns a list of images into a PDF or long image: it imports picked
 * images, keeps the list in ImgListMakerViewModel, and saves the output. The model's listener
 * callbacks are forwarded straight to the view. addImageItems runs one task per picked image on an
 * executor, stores the results in slots by position, and a waiting thread then hands them to the
 * model on the main thread while a handler counts progress. save builds output files on a new
 * thread and copies them into a temp folder. Back on the main thread it either shares those copies
 * or saves the buffer and opens the result.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.bottomMenu.bottomShareMenu.ShareBuilder;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.GKConfigHolder;
import com.obmeren.base.helper.ThreadHelper;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.ui.mvpPage.historyShow.NewPdfHistoryShowActivity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerView;
import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerViewModel;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.MakerListDataChangeEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.utils.PdfMakerUtils;
import com.obmeren.base.ui.mvpPage.imgListMaker.utils.PiiicMakerUtils;
import com.obmeren.base.ui.mvpPage.longImgEdit.LongImgEditActivity;
import com.obmeren.base.utils.FileUtils;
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

public class PdfNewImgListMakerPresenter extends MvpBaseActPresenter<ImgListMakerView> implements ImgListMakerViewModel.PdfMakerViewModelListener{
    /**
     * Message code that the handler counts as one finished image.
     */
    public  static final int HANDLER_PROGRESS = 1000;

    private int imageItemProgress;//当前处理到的进度
    private int imageItemProgressAll;//所有图片
    /**
     * Bound to the main looper, so worker tasks can report progress while the dialog title changes
     * on the UI thread. The counter is incremented only here. For example, with 3 picked images
     * the title reads ".../2/3" after two messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == HANDLER_PROGRESS){
                imageItemProgress++;
                if(loadMaterialDialog != null){
                    loadMaterialDialog.setTitle("正在处理导入图片..."+imageItemProgress+"/"+imageItemProgressAll);
                }
            }
        }
    };
    /**
     * Holds the wrapped image list, the watermark-removal flag and the current history entry.
     */
    private ImgListMakerViewModel mModel;
    /**
     * Watermark text passed to the long-image and merged-PDF makers.
     */
    private String warkMarkStr;
    /**
     * Import progress dialog, built on the first import and reused for later ones.
     */
    private MaterialDialog loadMaterialDialog;
    /**
     * Save dialog, built on the first save and reused; it is dismissed after sharing or on error.
     */
    private MaterialDialog loadingMaterialDialog;
    /**
     * One slot per picked image, filled by the worker tasks; rebuilt on each import.
     */
    private List<ImgDaoEntity> operateImageItemResultList;
    private Disposable rxPickerDisposable;
    /**
     * Temp copies of the latest saved files; the share menu receives these copies.
     */
    private List<String> mShareFileList;


    public PdfNewImgListMakerPresenter(ImgListMakerView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        // The model receives this presenter as its listener, so its list changes come back through
        // the overrides below.
        mModel = new ImgListMakerViewModel(view.getActivity(), this);
    }

    public void start(){
        // dealData's return value becomes the toolbar title, which later names the saved files.
        String fileName = mModel.dealData();
        theView.setToolbarTitle(fileName);
    }


    @Override
    public void onMakerListDataChangeEvent(MakerListDataChangeEvent event){
        List<ImgDaoEntity> imgDaoEntities = event.dataList;
        // ADD appends to the model's list and REFRESH hands the list to refresh; any other type is
        // ignored.
        switch (event.type){
            case ADD:
                mModel.addOriginalList(imgDaoEntities);
                break;
            case REFRESH:
                mModel.refresh(imgDaoEntities);
                break;
        }
    }

    @Override
    public void showAllModelList(List<ImgDaoEntityWrapper> modelList) {
        theView.showList(modelList);
    }

    @Override
    public void notifyDataChanged() {
        theView.notifyDataChanged();
    }

    @Override
    public void notifyItemChanged(int pos) {
        theView.notifyItemChanged(pos);
    }

    @Override
    public void notifyItemChanged(ImgDaoEntity imgEntity) {
        theView.notifyItemChanged(imgEntity);
    }

    /**
     * 获取列表
     */
    public List<ImgDaoEntity> getList(){
        List<ImgDaoEntityWrapper> dataList = mModel.getList();
        // A new list of the unwrapped entities in model order, so adding or removing items here
        // leaves the model's list unchanged.
        List<ImgDaoEntity> tempList = new ArrayList<>();
        for(int i=0;i<dataList.size();i++){
            tempList.add(dataList.get(i).getImgDaoEntity());
        }
        return tempList;
    }


    public void setList(List<ImgDaoEntity> imgDaoEntities){
        mModel.setList(imgDaoEntities);
    }


    /**
     * 批量添加图片列表
     */
    public void addList(List<ImgDaoEntity> lists){
        mModel.addOriginalList(lists);
    }

    /**
     * 将打开相册选择的图片进行处理
     */
    public void addImageItems(List<ImageItem> arrayList){
        // Both counters are reset before any task starts, so a second import counts from 0.
        imageItemProgressAll = arrayList.size();
        imageItemProgress = 0;
        if(loadMaterialDialog == null){
            loadMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(theView.getActivity(),"正在处理导入图片...",true).build();
        }
        if(loadMaterialDialog != null){
            loadMaterialDialog.show();
        }
        // Synchronized because up to eight worker threads write to it at the same time; one slot
        // per picked image, so each result keeps its picked position.
        operateImageItemResultList = Collections.synchronizedList(new ArrayList<ImgDaoEntity>(Collections.nCopies(arrayList.size(), (ImgDaoEntity) null)));
        // All tasks are queued first; shutdown then lets the queued tasks finish, and isTerminated
        // becomes true only after the last one ends.
        final ExecutorService executorService = ThreadHelper.createExecutor8();
        int i= 0;
        while(i < arrayList.size()){
            executorService.execute(new ImageItemRunnable(i,arrayList.get(i)));
            i++;
        }
        executorService.shutdown();
        // This thread waits until every task has ended and then posts the results back, so the
        // model and the dialog are only touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while(true){
                    if(executorService.isTerminated()){
                        break;
                    }
                }
                // Posted to the same main-looper queue as the progress messages, which were all
                // sent before the executor terminated, so the count is complete before the dialog
                // hides.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Slots for null picked items stay null and are dropped here; for example,
                        // picks [a, null, c] give slots [A, null, C] and then [A, C].
                        operateImageItemResultList.removeAll(Collections.singleton(null));
                        mModel.addOriginalList(operateImageItemResultList);
                        MaterialDialogUtils.hideDialog(loadMaterialDialog);

                    }
                });
            }
        }).start();
    }

    public void fromAblum(){
        if(theView.getActivity() == null)
            return;
        // The subscription is kept so onDestroy can dispose it. The camera is off and multiple
        // selection is on.
        rxPickerDisposable = RxPicker.of()
                .camera(false)
                .single(false)
                .start(theView.getActivity())
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) throws Exception {
                        // A null or empty selection returns without showing the import dialog.
                        if(imageItems != null && imageItems.size() > 0){
                            addImageItems(imageItems);
                        }
                    }
                });
    }

    /**
     * Processes one picked image; index is both its result slot and the id string given to
     * createImgDaoBuilder.
     */
    private class ImageItemRunnable implements Runnable{

        int index;
        ImageItem imageItem;
        public ImageItemRunnable(int index, ImageItem item) {
            this.index = index;
            this.imageItem = item;
        }

        @Override
        public void run() {
            if(imageItem == null)
                return;
            String imgPath = imageItem.getPath();
            // The image path is passed as both path arguments.
            ImgDaoBuilder imgDaoBuilder =  WorkflowUtils.createImgDaoBuilder(imgPath,imgPath,index+"");//创建imageBuilder
            // The four named operations are passed in this order, and the entity is read right
            // after the call on this same worker thread.
            imgDaoBuilder.comboOperateSync(
                    "compressImg",
                    "findPoint",
                    "cropImg_system",
                    "save_to_buffer");
            ImgDaoEntity imgDaoEntity = imgDaoBuilder.getImgdaoEntity();
            // Its own slot keeps the picked order whichever task finishes first.
            operateImageItemResultList.set(index,imgDaoEntity);
            // Sent for each stored result, so progress reaches the total; a null item returns
            // early and sends nothing.
            mHandler.sendEmptyMessage(HANDLER_PROGRESS);
        }
    }

    /**
     * Operation codes for save; they decide whether the result is shared or saved and opened.
     */
    public final static int SAVE_AND_SHARE = 1;
    public final static int SAVE_AND_QUIT = 2;

    /**
     * 保存，然后按操作码分享或退出
     */
    public void save(final int operate){
        if(loadingMaterialDialog == null){
            loadingMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(getView().getActivity(),SDAppLication.getAppContext().getString(R.string.loading),true).build();
        }
        // Shown before the background work starts; it is hidden by the share branch or the error
        // consumer.
        loadingMaterialDialog.show();
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Read on the worker thread; whole mode decides between one merged PDF and one PDF
                // per entry.
                GKConfigHolder gkConfig = GKConfigController.getInstance().getConfig();//读取配置
                List<String> filePaths = new ArrayList<>();
                // App item type 1050 produces one long image. The app watermark is added when
                // isRemoveAppWater is false.
                if(WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1050){
                    String waterFile = PiiicMakerUtils.makeLongImg(theView.getToolbarTitle()+"",warkMarkStr,!mModel.isRemoveAppWater(),getList());
                    filePaths.add(waterFile);
                    FunctionHistoryEntity historyEntity = mModel.getHistoryEntity();
                    // The first save creates a history entry and keeps it in the model; later
                    // saves update that entry and log an event instead of adding another one.
                    if(historyEntity == null){
                        historyEntity = FunctionHistoryEntity.createWithFilePath(theView.getToolbarTitle(),waterFile, WorkflowController.getInstance().getSourceItem().typeStr,null);
                        WorkflowController.getInstance().getAppOverseer().historyAdd(historyEntity);
                        mModel.setHistoryEntity(historyEntity);
                    }else{
                        WorkflowController.getInstance().getAppOverseer().historyUpdata(historyEntity);
                        UMManager.getInstance().onEvent("Basics","PLU01-03");
                    }
                }else if(gkConfig.isWholeMode()){//合并为一个PDF
                    List<String> pdfA4List = new ArrayList<>();
                    // Result paths are collected in list order, which is the order the PDF
                    // receives them.
                    for (int i=0;i<mModel.getList().size();i++){
                        pdfA4List.add(mModel.getList().get(i).getImgDaoEntity().getResultPath());
                    }
                    String makeA4FilePath = PdfMakerUtils.makePdfA4(theView.getToolbarTitle(), !mModel.isRemoveAppWater(), warkMarkStr, pdfA4List);
                    filePaths.add(makeA4FilePath);
                    FunctionHistoryEntity historyEntity = mModel.getHistoryEntity();
                    // In whole mode, each save creates and adds a new history entry from the
                    // current list and makes it the model's entry.
                    historyEntity = FunctionHistoryEntity.createWithFilePath(theView.getToolbarTitle(), makeA4FilePath, WorkflowController.getInstance().getSourceItem().typeStr,getList());
                    WorkflowController.getInstance().getAppOverseer().historyAdd(historyEntity);
                    mModel.setHistoryEntity(historyEntity);
                }else {//分开保存
                    // Separate mode makes one PDF per entry; each output is added to history only
                    // when quitting, although all of them are shared. The last one added is the
                    // entry the viewer opens.
                    Map<String, String> morePdfMap = PdfMakerUtils.makeMorePdf(mModel.getList());
                    // filePaths follows the map's iteration order.
                    Iterator<Map.Entry<String, String>> iterator = morePdfMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> map = iterator.next();
                        String fileName = map.getKey();
                        String filePath = map.getValue();
                        if(operate == SAVE_AND_QUIT){
                            FunctionHistoryEntity historyEntity = FunctionHistoryEntity.createWithFilePath(fileName,filePath,
                                    WorkflowController.getInstance().getSourceItem().typeStr,getList());
                            WorkflowController.getInstance().getAppOverseer().historyAdd(historyEntity);
                            mModel.setHistoryEntity(historyEntity);
                        }
                        filePaths.add(map.getValue());
                    }

                }
                // Reused across saves and cleared first, so only the files from this save are
                // shared.
                if(mShareFileList == null){
                    mShareFileList = new ArrayList<>();
                }
                mShareFileList.clear();
                for(int i=0;i<filePaths.size();i++){
                    // Each output is copied into the temp folder under its own file name, and the
                    // share menu gets the copies.
                    mShareFileList.add(FileUtils.copyFile(filePaths.get(i),FileUtils.getMinuteTempFile()+"/"+new File(filePaths.get(i)).getName()));
                }
                emitter.onNext(1);
            }
        });
        Consumer<Integer> consumer = new Consumer<Integer>() {
            @Override
            public void accept(Integer data) {
                // Quit saves the buffer to the project, opens the history entry in the viewer that
                // matches the type, and finishes this activity.
                if(operate == SAVE_AND_QUIT){
                    //把buffer保存到工程
                    WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(true, WorkflowController.getInstance().getAppOverseer().getOperateImgProj());
                    //打开
                    if(WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1050){
                        LongImgEditActivity.launch(SDAppLication.mCurrentActivity,mModel.getHistoryEntity());
                        UMManager.getInstance().onEvent("Basics","PLU01-03");
                    }else{
                        NewPdfHistoryShowActivity.launch(SDAppLication.mCurrentActivity,mModel.getHistoryEntity());
                        UMManager.getInstance().onEvent("Basics","PDF01-03");
                    }
                    theView.getActivity().finish();
                }else if(operate == SAVE_AND_SHARE){
                    // The MIME type follows the output: images for type 1050, PDF otherwise.
                    if(WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1050){
                        ShareBuilder.init(theView.getActivity())
                                .shareType("image/*")
                                .filePathList(mShareFileList)
                                .showPopupWindow();
                    }else {
                        ShareBuilder.init(theView.getActivity())
                                .shareType("application/pdf")
                                .filePathList(mShareFileList)
                                .showPopupWindow();
                    }
                    loadingMaterialDialog.dismiss();
                }
            }
        };
        // The build runs on a new thread and the result is handled on the main thread; on an error
        // the dialog is only hidden, with no other feedback.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MaterialDialogUtils.hideDialog(loadingMaterialDialog);
                    }
                });
    }

    /**
     * 保存并分享
     */
    public void saveAndShare(){
        save(SAVE_AND_SHARE);
    }

    /**
     * 保存并退出
     */
    public void saveAndQuit(){
        save(SAVE_AND_QUIT);
    }

    public void sortList(List<ImgDaoEntity> sortList){
        mModel.sortList(sortList);
    }

    /**
     * 过滤列表
     */
    public void filterList(List<ImgDaoEntity> undoList){
        mModel.filterList(undoList);
    }

    /**
     * 更新列表
     */
    public void remakeData(){
        if(mModel.getList() != null){
            // Passes the model's current entities back to setList in the same order.
            List<ImgDaoEntity> tempList = new ArrayList<>();
            for(int i=0;i<mModel.getList().size();i++){
                tempList.add(mModel.getList().get(i).getImgDaoEntity());
            }
            mModel.setList(tempList);
        }

    }

    /**
     * 是否去水印
     */
    public void setRemoveAppWater(boolean isRemove){
        mModel.setRemoveAppWater(isRemove);
    }

    public void setWarkMarkStr(String warkMarkStr) {
        this.warkMarkStr = warkMarkStr;
    }

    public String getWarkMarkStr() {
        return warkMarkStr;
    }
    /**
     * 把不保存的图片从buffer中移除去
     */
    public void clearHistory(){
        FunctionHistoryEntity historyEntity = mModel.getHistoryEntity();
        // Clears the image builder only for app item type 1030 when nothing has been saved yet,
        // since no history entry exists.
        if(WorkflowController.getInstance().getAppOverseer().getAppItem().type == 1030 && historyEntity == null){
            WorkflowController.getInstance().clearImgDaoBuilder();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the model, both dialogs and the picker subscription before the base class
        // cleanup runs.
        if(mModel != null){
            mModel.onDestroy();
        }
        MaterialDialogUtils.hideDialog(loadMaterialDialog);
        if(rxPickerDisposable != null){
            rxPickerDisposable.dispose();
        }
        if(loadingMaterialDialog != null){
            loadingMaterialDialog.dismiss();
        }
        super.onDestroy();
    }
}
