/*
 * Keeps the ordered image list for an image-to-PDF or images-to-long-image screen and decides
 * which file each item displays: its plain result path or a watermarked copy. Entities come in
 * through setList, dealData or addOriginalList, where they are wrapped and indexed by source path.
 * A job on the pool thread then sets the display paths and posts a message to a main-thread
 * Handler, which tells the listener to redraw and hides the progress dialog. EventBus events and
 * the refresh methods repeat the same path choice for single or several items. The constructor
 * registers on EventBus, so onDestroy must be called to unregister.
 */
package com.obmeren.base.ui.mvpPage.imgListMaker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obmeren.base.R;
import com.obmeren.base.app.DataHolder;
import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.helper.daoHelper.entity.FunctionHistoryEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.watermark.WatermarkHelper;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.appPage.AppItemCreator;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.ui.mvpPage.imgListMaker.adapter.ImgDaoEntityWrapper;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.MaterialDialogUtils;
import com.obmeren.base.utils.NameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImgListMakerViewModel extends MvpBaseModel {

    /**
     * The list in display order that is handed to the listener; sortList and filterList rebuild it
     * from mMapWrapper, so it may hold a reordered subset of every wrapper created.
     */
    private List<ImgDaoEntityWrapper> mList;
    private MaterialDialog mProgressMaterialDialog;
    /**
     * Set by the caller; isRemoveAppWater combines it with the user setting to choose between the
     * plain result path and a watermarked copy.
     */
    private boolean removeAppWater = false;

    /**
     * Maps each source path to its wrapper; if two entities share a source path, the later wrapper
     * replaces the earlier one here.
     */
    private Map<String, ImgDaoEntityWrapper> mMapWrapper;
    private Activity mActivity;
    private PdfMakerViewModelListener mPdfMakerViewModelListener;
    private FunctionHistoryEntity mHistoryEntity;
    /**
     * Registers for EventBus at once, so filter events reach onImgDaoBuilderEvent as soon as the
     * model exists.
     */
    public ImgListMakerViewModel(Activity activity, PdfMakerViewModelListener listener){
        mList = new ArrayList<>();
        mPdfMakerViewModelListener = listener;
        mActivity = activity;
        mMapWrapper = new HashMap<>();
        EventBus.getDefault().register(this);
    }

    public FunctionHistoryEntity getHistoryEntity() {
        return mHistoryEntity;
    }

    public void setHistoryEntity(FunctionHistoryEntity historyEntity) {
        mHistoryEntity = historyEntity;
    }

    public List<ImgDaoEntityWrapper> getList() {
        return mList;
    }

    public void setRemoveAppWater(boolean removeAppWater) {
        this.removeAppWater = removeAppWater;
    }

    /**
     * Message codes for mHandler: 1000 means one item finished, 1001 means a whole batch finished.
     */
    public static final int HANDLER_OPERATE_FINISH = 1000;
    public static final int HANDLER_WATER_OPERATE_FINISH = 1001;

    /**
     * Counts per-item completion messages handled on the main thread and is compared with the
     * current list size.
     */
    private int finishCount = 0;
    /**
     * Bound to the main looper, so the listener callbacks and dialog hiding run on the UI thread
     * even though the messages are sent from worker threads.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_OPERATE_FINISH){
                finishCount++;
                notifyItemChanged(msg.arg1);
                // Example: with three items in mList, the third completion message raises
                // finishCount to 3, and the whole list is redrawn and the dialog hidden.
                if (finishCount >= mList.size()) {
                    notifyShowAllModelList();
                    MaterialDialogUtils.hideDialog(loadMaterialDialog);
                }
            }else if (msg.what == HANDLER_WATER_OPERATE_FINISH){
                notifyShowAllModelList();
                MaterialDialogUtils.hideDialog(loadMaterialDialog);
                notifyDataChanged();
            }
        }
    };

    /**
     * Four worker threads shared by batch jobs and per-item jobs, so several jobs can update
     * wrappers at the same time.
     */
    private ExecutorService mExecutorService = Executors.newFixedThreadPool(4);
    private MaterialDialog loadMaterialDialog;
    /**
     * Delivered on the main thread and acts only when operateType is exactly "fliter". The first
     * wrapper whose entity equals the event's entity gets one OperationRunnable; isLastOne is true
     * only when that match sits at the last index, which decides the watermark in long-image mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onImgDaoBuilderEvent(ImgDaoBuilderEvent event){
        if ("fliter".equals(event.operateType)) {
            synchronized (ImgListMakerViewModel.class) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getImgDaoEntity().equals(event.imgDaoEntity)) {
                        ImgDaoEntityWrapper operatingEntity =  mList.get(i);
                        mExecutorService.execute(new OperationRunnable(operatingEntity, i == mList.size() - 1));
                        return;
                    }
                }
            }
        }
    }

    /**
     * Clears both the list and the map before wrapping the new entities, so no wrapper from
     * earlier data remains reachable.
     */
    public void setList(List<ImgDaoEntity> list) {
        mList.clear();
        mMapWrapper.clear();
        addOriginalList(list);
    }

    /**
     * Takes the title and history entity with getDataOnce but reads the data list with getData,
     * then loads that list and builds a default title when none was passed. Example: with an empty
     * title, no history, image-to-PDF type and whole mode off, the result is an empty string.
     */
    public String dealData(){
        String name = (String) DataHolder.getInstance()
                .getDataOnce("ImgListMakerActivity_title");
        mHistoryEntity = (FunctionHistoryEntity) DataHolder.getInstance()
                .getDataOnce("ImgListMakerActivity_history");
        List<ImgDaoEntity> data = (List<ImgDaoEntity>) DataHolder.getInstance()
                .getData("ImgListMakerActivity_data");

        // The data may be null; addOriginalList then returns without showing a dialog.
        addOriginalList(data);

        if (TextUtils.isEmpty(name)){
            if (mHistoryEntity != null){
                name = mHistoryEntity.getTitleNoSuffix();
            }else if (WorkflowController.getInstance().getAppOverseer().getAppItem().type
                    == AppItemCreator.TYPE_IMG_TO_PDF){
                if (GKConfigController.getInstance().getConfig().isWholeMode()) {
                    name = NameUtils.imgs2Pdf();
                } else {
                    name = "";
                }
            }else if (WorkflowController.getInstance().getAppOverseer().getAppItem().type
                    == AppItemCreator.TYPE_IMGS_2_LONGIMG){
                name = NameUtils.imgs2Long();
            }
        }

        return name;
    }

    /**
     * 数据源的图片是原图
     * @param list
     */
    public void addOriginalList(List<ImgDaoEntity> list) {
        if (list == null) {
            return;
        }
        // Locks on the class object, the same lock onImgDaoBuilderEvent uses while it scans mList.
        synchronized (ImgListMakerViewModel.class) {
            List<ImgDaoEntityWrapper> tranOperateList = new ArrayList<>(list.size());
            for (int i = 0; i < list.size(); i++) {
                ImgDaoEntityWrapper wrapper = ImgDaoEntityWrapper.create(list.get(i));
                tranOperateList.add(wrapper);
                // The source path key is what sortList, filterList and refresh(List) use to find
                // this wrapper again.
                mMapWrapper.put(list.get(i).getSrcPath(), wrapper);
            }
            mList.addAll(tranOperateList);
            // This dialog is hidden only when the batch job's HANDLER_WATER_OPERATE_FINISH message
            // arrives.
            loadMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(mActivity, "正在处理图片...", true).show();
            mExecutorService.execute(new WaterOperationRunnable(tranOperateList));
            // The listener gets the list at once, before the batch job has finished setting
            // display paths; the finish message redraws it.
            notifyShowAllModelList();
        }
    }

    /**
     * Sets display paths for one batch on a pool thread, then signals the main thread once for the
     * whole batch.
     */
    class WaterOperationRunnable implements Runnable{

        List<ImgDaoEntityWrapper> tranOperateList;

        public WaterOperationRunnable(List<ImgDaoEntityWrapper> tranOperateList) {
            this.tranOperateList = tranOperateList;
        }

        @Override
        public void run() {
            for (int i = 0; i < tranOperateList.size(); i++) {
                ImgDaoEntityWrapper operatingEntity = tranOperateList.get(i);
                // The item type is checked for each item; any type other than these two leaves the
                // display path unchanged.
                if (WorkflowController.getInstance().getAppOverseer().getAppItem().type
                        == AppItemCreator.TYPE_IMG_TO_PDF){
                    if (isRemoveAppWater()) {
                        operatingEntity.setShowImgPath(operatingEntity.getImgDaoEntity().getResultPath());
                        LogUtils.e("AAAA", "isRemoveAppWater");
                    }else{
                        operatingEntity.setShowImgPath(WatermarkHelper.getInstance().entitySystemWater(
                                operatingEntity.getImgDaoEntity()));
                        LogUtils.e("AAAA", "!isRemoveAppWater");
                    }
                }else if (WorkflowController.getInstance().getAppOverseer().getAppItem().type
                        == AppItemCreator.TYPE_IMGS_2_LONGIMG){
                    // In long-image mode only the last image of the batch may carry the watermark.
                    // Example: in a batch of three, items 0 and 1 show their result paths, and
                    // item 2 gets a watermarked copy unless removal applies.
                    if (i == tranOperateList.size() - 1) {
                        if (isRemoveAppWater()) {
                            operatingEntity.setShowImgPath(operatingEntity.getImgDaoEntity().getResultPath());
                        }else{
                            operatingEntity.setShowImgPath(WatermarkHelper.getInstance().entitySystemWater(
                                    operatingEntity.getImgDaoEntity()));
                        }
                    }else {
                        operatingEntity.setShowImgPath(operatingEntity.getImgDaoEntity().getResultPath());
                    }
                }
                LogUtils.e("AAAA", "!pdfhasResult");
            }

            Message message = mHandler.obtainMessage();
            message.what = HANDLER_WATER_OPERATE_FINISH;
            // The finish message is sent with a 500 ms delay.
            mHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * Recomputes the display path of one wrapper with the same rules as the batch job, then
     * reports that wrapper's position.
     */
    class OperationRunnable implements Runnable{

        ImgDaoEntityWrapper operatingEntity;
        boolean isLastOne;

        public OperationRunnable(ImgDaoEntityWrapper operatingEntity, boolean isLastOne) {
            this.isLastOne = isLastOne;
            this.operatingEntity = operatingEntity;
        }

        @Override
        public void run() {
            if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMG_TO_PDF){
                if (isRemoveAppWater()) {
                    operatingEntity.setShowImgPath(operatingEntity.getImgDaoEntity().getResultPath());
                }else{
                    operatingEntity.setShowImgPath(
                            WatermarkHelper.getInstance().entitySystemWater(
                                    operatingEntity.getImgDaoEntity()));
                }
            }else if (WorkflowController.getInstance().getAppOverseer().getAppItem().type == AppItemCreator.TYPE_IMGS_2_LONGIMG){
                if (isLastOne){
                    if (isRemoveAppWater()) {
                        operatingEntity.setShowImgPath(operatingEntity.getImgDaoEntity().getResultPath());
                    }else{
                        operatingEntity.setShowImgPath(
                                WatermarkHelper.getInstance().entitySystemWater(
                                        operatingEntity.getImgDaoEntity()));
                    }
                }else{
                    operatingEntity.setShowImgPath(operatingEntity.getImgDaoEntity().getResultPath());
                }
            }

            Message message = mHandler.obtainMessage();
            message.what = HANDLER_OPERATE_FINISH;
            // The index is looked up after the work is done, so it reflects any reordering since
            // the job was queued; it is -1 if the wrapper is no longer in mList.
            message.arg1 = mList.indexOf(operatingEntity);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Rebuilds mList in the given order by looking each source path up in the map; a path that is
     * not in the map adds a null entry.
     */
    public void sortList(List<ImgDaoEntity> list) {
        mList.clear();
        for (int i = 0; i < list.size(); i++) {
            mList.add(mMapWrapper.get(list.get(i).getSrcPath()));
        }
        notifyShowAllModelList();
    }

    /**
     * Works the same way as sortList: only the entities passed in stay visible, and the map still
     * holds every wrapper.
     */
    public void filterList(List<ImgDaoEntity> list) {
        mList.clear();
        for (int i = 0; i < list.size(); i++) {
            mList.add(mMapWrapper.get(list.get(i).getSrcPath()));
        }
        notifyShowAllModelList();
    }

    /**
     * Null or empty input does nothing. When the watermark is removed, wrappers are updated on the
     * caller's thread; otherwise the progress dialog is built once, reused, and the watermark work
     * runs on a new thread.
     */
    public void refresh(List<ImgDaoEntity> operateList) {
        if (operateList == null || operateList.size() <= 0) {
            return;
        }
        if (isRemoveAppWater()) {
            for (int i = 0; i < operateList.size(); i++) {
                ImgDaoEntity entity = operateList.get(i);
                ImgDaoEntityWrapper wrapper1 = mMapWrapper.get(entity.getSrcPath());
                wrapper1.setImgDaoEntity(entity);
                wrapper1.setShowImgPath(entity.getResultPath());
                notifyDataChanged();
            }
        }else {
            if (mProgressMaterialDialog == null) {
                mProgressMaterialDialog = MaterialDialogUtils.showIndeterminateProgressDialog(mActivity,
                        SDAppLication.getAppContext().getString(R.string.loading), true)
                        .cancelable(true).build();
            }
            if (mProgressMaterialDialog != null) {
                mProgressMaterialDialog.show();
            }
            // Watermarking runs on a new thread. Listener calls and dialog hiding are posted back
            // through mHandler.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (operateList.size() == 1){
                        ImgDaoEntity entity = operateList.get(0);
                        ImgDaoEntityWrapper wrapper1 = mMapWrapper.get(entity.getSrcPath());
                        wrapper1.setImgDaoEntity(entity);
                        wrapper1.setShowImgPath(
                                WatermarkHelper.getInstance().entitySystemWater(
                                        entity));
                        // The single-item case sends an item-level notification so only that row
                        // is redrawn.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(entity);
                                MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                            }
                        });
                    }
                    for (int i = 0; i < operateList.size(); i++) {
                        ImgDaoEntity entity = operateList.get(i);
                        ImgDaoEntityWrapper wrapper1 = mMapWrapper.get(entity.getSrcPath());
                        wrapper1.setImgDaoEntity(entity);
                        wrapper1.setShowImgPath(
                                WatermarkHelper.getInstance().entitySystemWater(
                                        entity));
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataChanged();
                            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Matches with equals against each wrapper in mList, merges the first match through update and
     * redraws only that position; if nothing matches, nothing happens.
     */
    public void refresh(ImgDaoEntityWrapper entityWrapper) {
        for (int i = 0; i < mList.size(); i++) {
            ImgDaoEntityWrapper wrapper = mList.get(i);
            if (wrapper.equals(entityWrapper)) {
                wrapper.update(entityWrapper);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Returns true for the item type 1050. Otherwise it returns false only when the user setting
     * shows the watermark and removeAppWater is false. Example: isShowWater true and the flag
     * false gives false, so a watermark is applied; setting the flag to true gives true.
     */
    public boolean isRemoveAppWater() {
        if (WorkflowController.getInstance().getAppOverseer().getAppItem().type
                == 1050){
            return true;
        }
        return UserInfoController.getInstance().isShowWater() && !this.removeAppWater ? false : true;
    }

    /**
     * Unregisters from EventBus so events stop reaching this model, drops the activity reference
     * and hides the refresh progress dialog.
     */
    public void onDestroy() {
    EventBus.getDefault().unregister(this);
        mActivity = null;
        if (mProgressMaterialDialog != null) {
            MaterialDialogUtils.hideDialog(mProgressMaterialDialog);
            mProgressMaterialDialog = null;
        }
    }
    /**
     * Each notify helper forwards to the listener only when one was given, so a null listener
     * makes them do nothing.
     */
    private void notifyShowAllModelList(){
        if (mPdfMakerViewModelListener != null){
            mPdfMakerViewModelListener.showAllModelList(mList);
        }
    }
    private void notifyDataChanged(){
        if (mPdfMakerViewModelListener != null){
            mPdfMakerViewModelListener.notifyDataChanged();
        }
    }
    private void notifyItemChanged(int position){
        if (mPdfMakerViewModelListener != null){
            mPdfMakerViewModelListener.notifyItemChanged(position);
        }
    }

    private void notifyItemChanged(ImgDaoEntity item){
        if (mPdfMakerViewModelListener != null){
            mPdfMakerViewModelListener.notifyItemChanged(item);
        }
    }

    /**
     * Implemented by the view: it receives the full list or change notices by position or by
     * entity.
     */
    public interface PdfMakerViewModelListener{
        void showAllModelList(List<ImgDaoEntityWrapper> list);
        void notifyDataChanged();
        void notifyItemChanged(int position);
        void notifyItemChanged(ImgDaoEntity item);
    }
}
