/*
 * Drives the screen that turns a list of picked images into a PDF: it forwards list events to an
 * ImgListMakerViewModel and passes the model's callbacks on to the SubImgListMakerView. Imported
 * images are processed in parallel on a thread pool, with per-image progress sent to a main-looper
 * Handler and the ordered results added to the model once the pool terminates. Saving builds the
 * PDF on a new thread and copies it to a temp file. Back on the main thread it then either opens a
 * share menu or saves the project and leaves.
 */
package com.obmeren.base.refactor.ui.mvpPage.imgListMaker;

import com.obmeren.base.ui.mvpPage.imgListMaker.ImgListMakerViewModel;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.ThreadHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.refactor.bottomMenu.bottomShareMenu.FileBottomShareMenuFragment;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowUtils;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.builder.ImgDaoBuilder;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.historyShow.HistoryShowActivity;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.MakerListDataChangeEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.event.WrapperChangeEvent;
import com.obmeren.base.ui.mvpPage.imgListMaker.utils.PdfMakerUtils;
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
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SubImgListMakerPresenter extends MvpBaseActPresenter<SubImgListMakerView>
        implements ImgListMakerViewModel.PdfMakerViewModelListener{

    /**
     * Import progress dialog, built on the first import and reused afterwards; its title is
     * rewritten with the running count.
     */
    private MaterialDialog loadMaterialDialog;
    /**
     * Spinner shown while save builds the PDF; it is hidden by the share branch, the error handler
     * or onDestroy.
     */
    private MaterialDialog loadingMaterialDialog;
    /**
     * Synchronized because several pool threads write to it at once.
     */
    private List<ImgDaoEntity> operateImageItemResultList;//批量导入图片处理结果
    /**
     * Reset by addImageItems and incremented in mHandler on the main thread.
     */
    private int imageItemProgress;//当前正在处理的第几个图片
    private int imageItemProgressAll;//总共有多少个图片需要处理
    private Disposable rxPickerDisposable;
    private ImgListMakerViewModel mModel;
    /**
     * Paths of the copied PDFs, filled on the save worker thread and read by the share menu after
     * onNext reaches the main thread.
     */
    private ArrayList<String> mShareFileList;

    /**
     * Values of save's operateCode; any other value builds the PDF but takes neither branch.
     */
    public static final int SAVE_AND_SHARE = 1;
    public static final int SAVE_AND_QUIT = 2;
    /**
     * Watermark text passed to makePdf; it stays null until setWarkMarkStr is called.
     */
    private String warkMarkStr;//水印

    public SubImgListMakerPresenter(SubImgListMakerView view, Lifecycle lifecycle) {
        super(view, lifecycle);
        // The model reports list changes back through this presenter's listener methods.
        mModel=new ImgListMakerViewModel(view.getActivity(), this);
    }

    public void start() {
        String title=mModel.dealData();
        theView.setToolbarTitle(title);
    }

    @Override
    public void onMakerListDataChangeEvent(MakerListDataChangeEvent mmsEvent) {
        List<ImgDaoEntity> dataList=mmsEvent.dataList;
        switch (mmsEvent.type){
            case ADD:
                mModel.addOriginalList(dataList);
                break;
            case REFRESH:
                mModel.refresh(dataList);
                break;
        }
    }

    @Override
    public void onWrapperChangeEvent(WrapperChangeEvent wrapperEvent) {
        switch (wrapperEvent.type){
            case REFRESH:
                mModel.refresh(wrapperEvent.wrapper);
                break;
        }
    }

    @Override
    public void showAllModelList(List<ImgDaoEntityWrapper> wrapperList) {
        theView.showList(wrapperList);
    }

    @Override
    public void notifyDataChanged() {
        theView.notifyDataChanged();
    }

    @Override
    public void notifyItemChanged(int index) {
        theView.notifyItemChanged(index);
    }

    @Override
    public void notifyItemChanged(ImgDaoEntity imgDaoEntity) {
        theView.notifyItemChanged(imgDaoEntity);
    }

    /**
     * Unwraps each model wrapper in order into a new list, so adding or removing items in the
     * result does not change the model's list; the entities themselves are shared.
     */
    public List<ImgDaoEntity> getList(){
        List<ImgDaoEntityWrapper> wrapperList=mModel.getList();
        List<ImgDaoEntity> imgDaoEntityList=new ArrayList<>();
        for (int i=0;i<wrapperList.size();i++){
            ImgDaoEntityWrapper wrapper=wrapperList.get(i);
            ImgDaoEntity imgDaoEntity=wrapper.getImgDaoEntity();
            imgDaoEntityList.add(imgDaoEntity);
        }
        return imgDaoEntityList;
    }

    public void setList(List<ImgDaoEntity> dataList){
        mModel.setList(dataList);
    }

    public void addList(List<ImgDaoEntity> dataList){
        mModel.addOriginalList(dataList);
    }

    /**
     * Example with three items: the result list starts as [null, null, null] and each task writes
     * its entity into its own slot. After the pool terminates the nulls are removed and the rest
     * is appended in pick order. A null ImageItem leaves its slot null and sends no progress
     * message, so the title then stops short of n/n.
     */
    public void addImageItems(List<ImageItem> imageItems) {
        imageItemProgressAll=imageItems.size();
        imageItemProgress=0;
        if(loadMaterialDialog==null){
            loadMaterialDialog= MaterialDialogUtils
                    .showIndeterminateProgressDialog(theView.getActivity(),"正在处理导入图片...",true)
                    .build();
        }
        if(loadMaterialDialog!=null) loadMaterialDialog.show();
        operateImageItemResultList =
                Collections.synchronizedList(new ArrayList<ImgDaoEntity>(Collections.nCopies(imageItems.size(), (ImgDaoEntity) null)));
        // shutdown lets the queued tasks finish but accepts no new ones, which is what lets
        // isTerminated become true once all of them are done.
        final ExecutorService executorService = ThreadHelper.createExecutor8();
        for (int i = 0; i < imageItems.size(); i++) {
            ImageItem imageItem = imageItems.get(i);
            executorService.execute(new ImageItemRunnable(i,imageItem));
        }
        executorService.shutdown();

        // 等待
        Thread waitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (executorService.isTerminated()) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Drops slots left null, for example by null items, before the
                                // entities are appended to the model.
                                operateImageItemResultList.removeAll(Collections.singleton(null));
                                mModel.addOriginalList(operateImageItemResultList);
                                MaterialDialogUtils.hideDialog(loadMaterialDialog);
                            }
                        });
                        break;
                    }
                }
            }
        });

        //启动线程
        waitThread.start();
    }

    /**
     * Processes one picked image on a pool thread and records the result at its pick index.
     */
    private class ImageItemRunnable implements Runnable{

        int index;
        ImageItem imageItem;
        public ImageItemRunnable(int index,ImageItem imageItem) {
            super();
            this.index=index;
            this.imageItem=imageItem;
        }
        @Override
        public void run() {
            if(imageItem == null) return;
            String path = imageItem.getPath();
            ImgDaoEntity entity;
            // The picked path is used for both path arguments and the index as a string; the named
            // operations run through the builder before its entity is read.
            ImgDaoBuilder builder= WorkflowUtils.createImgDaoBuilder(path, path, ""+index);
            builder.comboOperateSync("compressImg", "findPoint", "cropImg_system", "save_to_buffer");
            entity=builder.getImgdaoEntity();
            // Tasks finish out of order, so each result goes into the slot of its picked index.
            operateImageItemResultList.set(index, entity);
            mHandler.sendEmptyMessage(HANDLER_PROGRESS);
        }
    }//end for class ImageItemRunnable

    public static final int HANDLER_PROGRESS=1000;
    /**
     * Bound to the main looper, so progress counting runs on the UI thread, and each progress
     * message is handled before the completion step, which is posted only after all tasks have
     * ended.
     */
    private Handler mHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case HANDLER_PROGRESS:
                    imageItemProgress++;
                    if(loadMaterialDialog!=null){

                        // Example: after 2 of 5 images finish, the title ends with 2/5.
                        loadMaterialDialog.setTitle("正在处理导入图片..."
                                +imageItemProgress+"/"+imageItemProgressAll);
                    }
                    break;
            }
        }
    };

    /**
     * Opens the multi-select gallery picker without the camera; a non-empty selection goes to
     * addImageItems, and the subscription is kept so onDestroy can dispose it.
     */
    public void fromAblum(){
        if(theView.getActivity() == null) return;

        rxPickerDisposable = RxPicker.of()
                .camera(false)
                .single(false)
                .start(theView.getActivity())
                .subscribe(new Consumer<List<ImageItem>>() {
                    @Override
                    public void accept(List<ImageItem> imageItems) throws Exception {
                        if(imageItems!=null && imageItems.size()>0) {
                            addImageItems(imageItems);
                        }
                    }
                });
    }


    /**
     * Builds the PDF from the model's current images off the main thread and copies it into the
     * folder from FileUtils.getMinuteTempFile. It then acts on operateCode on the main thread; an
     * error only hides the loading dialog.
     */
    public void save(final int operateCode){
        if(loadingMaterialDialog==null) {
            loadingMaterialDialog=MaterialDialogUtils
                    .showIndeterminateProgressDialog(getView().getActivity(),SDAppLication.getAppContext().getString(R.string.loading),true)
                    .build();
        }
        loadingMaterialDialog.show();
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                String mPdfSuccessPath;
                GKConfigController.getInstance().getConfig();
                List<String> mPdfSuccessPathList = new ArrayList<>();
                List<String> mPdfUseableImgList = new ArrayList<>();
                // Image paths come from getUsefulImg of each entity, in list order.
                for (int i = 0; i < mModel.getList().size(); i++) {
                    mPdfUseableImgList.add(mModel.getList().get(i).getImgDaoEntity().getUsefulImg());
                }

                // The toolbar title is the first argument, and the app watermark flag is the
                // inverse of the model's remove setting.
                mPdfSuccessPath = PdfMakerUtils.makePdf(theView.getToolbarTitle(),
                        !mModel.isRemoveAppWater(),
                        warkMarkStr,
                        mPdfUseableImgList);

                mPdfSuccessPathList.add(mPdfSuccessPath);
                mShareFileList = new ArrayList<>();
                mShareFileList.clear();
                // Each PDF is copied under its own file name, e.g. .../a.pdf becomes <temp
                // folder>/a.pdf, and the copy's path is the one that gets shared.
                for (int i = 0; i < mPdfSuccessPathList.size(); i++) {
                    String path = mPdfSuccessPathList.get(i);
                    String minuteFilePath = FileUtils.getMinuteTempFile();
                    minuteFilePath = minuteFilePath + "/" + new File(path).getName();
                    String newImage = FileUtils.copyFile(path, minuteFilePath);
                    mShareFileList.add(newImage);
                }

                e.onNext(1);
            }
        });
        Consumer<Integer> subsribe = new Consumer<Integer>() {
            @Override
            public void accept(Integer num) {

                // Share keeps the screen open and hooks the menu's remove-watermark action to the
                // view; the dialog is dismissed right after the menu is requested.
                if (operateCode == SAVE_AND_SHARE) {
                    LogUtils.e("1111", "share1:" + mShareFileList.size());
                    final String fileTitle = theView.getToolbarTitle();
                    FileBottomShareMenuFragment.showMenu((FragmentActivity) theView.getActivity(), fileTitle, null, null,
                            mShareFileList, 1, null, null, null, new FileBottomShareMenuFragment.BottomShareMenuCreateListener() {
                                @Override
                                public void bottomShareMenuCreated(FileBottomShareMenuFragment bottomShareMenuCreated) {
                                    bottomShareMenuCreated.setBottomShareMenuRemoveWaterListener(new FileBottomShareMenuFragment.BottomShareMenuRemoveWaterListener() {
                                        @Override
                                        public void bottomShareMenuRemoveWater() {
                                            theView.removeWater();
                                        }
                                    });
                                }
                            });

                    loadingMaterialDialog.dismiss();
                } else if (operateCode == SAVE_AND_QUIT) {
                    WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().saveToProj(true,
                            WorkflowController.getInstance().getAppOverseer().getOperateImgProj());
                    HistoryShowActivity.launch(SDAppLication.mCurrentActivity, mModel.getHistoryEntity());
                    UMManager.getInstance().onEvent("Basics", "PDF01-03");
                    theView.getActivity().finish();
                }
            }
        };
        // subscribeOn runs the emitter body on a new thread, and observeOn hands onNext and errors
        // to the main thread for dialogs and navigation.
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subsribe, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MaterialDialogUtils.hideDialog(loadingMaterialDialog);
                    }
                });

    }

    public void saveAndShare() {
        save(SAVE_AND_SHARE);
    }

    public void saveAndQuit() {
        save(SAVE_AND_QUIT);
    }

    public void sortList(List<ImgDaoEntity> imgDaoEntityList){
        mModel.sortList(imgDaoEntityList);
    }

    public void filterList(List<ImgDaoEntity> imgDaoEntityList){
        mModel.filterList(imgDaoEntityList);
    }

    /**
     * Passes the model's own entities back through setList in the same order; does nothing when
     * the model has no list.
     */
    public void remakeData(){
        if(mModel.getList()==null) return;
        List<ImgDaoEntity> imgDaoEntityList = new ArrayList<ImgDaoEntity>();
        for (int i = 0; i <mModel.getList().size() ; i++) {
            imgDaoEntityList.add(mModel.getList().get(i).getImgDaoEntity());
        }
        mModel.setList(imgDaoEntityList);
    }

    public void setRemoveAppWater(boolean isRemove){
        mModel.setRemoveAppWater(isRemove);
    }
    public void setWarkMarkStr(String warkMark) {
        warkMarkStr=warkMark;
    }
    public String getWarkMarkStr() {
        return warkMarkStr;
    }

    /**
     * Releases the model, both dialogs and the picker subscription before the base class tears
     * down.
     */
    @Override
    protected void onDestroy() {
        if(mModel != null) mModel.onDestroy();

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
}
