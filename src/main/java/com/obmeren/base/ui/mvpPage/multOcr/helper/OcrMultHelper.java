/*
 * Runs OCR over a batch of images, with at most three in flight at once, and posts progress and
 * results on the default EventBus. Callers fill the batch with addListAll, then call
 * startOcrListEntity for images not yet recognized or startOcrAllListEntity for all of them. Each
 * dispatched image waits on a pool thread until its processed result exists, then goes to the
 * recognizer, indexed by its position in the run list. The recognizer's callbacks use that index
 * to find the image, then store and persist the outcome, and finishOcr dispatches the next waiting
 * image.
 */
package com.obmeren.base.ui.mvpPage.multOcr.helper;

import android.app.Activity;

import com.obmeren.base.helper.RecentOcrHelper;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.netNew.ocr.OcrRecognizer;
import com.obmeren.base.netNew.ocr.OcrResultListener;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.NameUtils;
import com.obmeren.base.view.loadPopupWindow.LoadPopupListener;
import com.obmeren.base.view.loadPopupWindow.LoadPopupWindow;
import com.obmeren.discount.umengpush.UMManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：进行当文字识别
 */

public class OcrMultHelper implements OcrResultListener,LoadPopupListener {
    /**
     * Sentinel type meaning each image's own card type is used instead of one type for the whole
     * batch.
     */
    public final static int NO_TYPE = -10;
    //类型（表格识别，名片识别等）
    private int defaultType;

    private final OcrRecognizer mOcrRecognizer;
    private LoadPopupWindow mLoadPopupWindow;
    /**
     * Three threads match the three images started at once; each task may block while polling for
     * a processed image.
     */
    private ExecutorService mThreadPool = Executors.newFixedThreadPool(3);
    private boolean isShowAd = true;
    /**
     * Images supplied by the caller; its size is the total shown in the progress title.
     */
    private List<ImgDaoEntity> mList = new ArrayList<>();
    /**
     * Images chosen for the current run; an image's position here is the index sent to the
     * recognizer and used by every callback to find it again.
     */
    private List<ImgDaoEntity> mOCRList = new ArrayList<>();
    /**
     * Run images not yet dispatched, taken from the front by nextOcr.
     */
    private List<ImgDaoEntity> mWaitOCRList = new ArrayList<>();
    /**
     * Indices of failed and succeeded images; as sets, a repeated callback for one index counts
     * once.
     */
    private Set<Integer> failCountSet = new HashSet<>();
    private Set<Integer> successCountSet = new HashSet<>();
    /**
     * Set by stop; once true, nextOcr dispatches nothing more.
     */
    private boolean isCancle;

    public OcrMultHelper(int type, Activity activity) {
        defaultType = type;

        // The recognizer's own ad and load window are turned off because this helper shows one
        // shared popup for the whole batch.
        mOcrRecognizer = OcrRecognizer.Builder.create(activity)
                .setShowAd(false)
                .setShowLoadWindow(false)
                .setOcrResultListener(this).build();

        mLoadPopupWindow = LoadPopupWindow.create(activity);
        mLoadPopupWindow.setLoadPopupListener(this);
    }

    public void onDestory() {
        if (mThreadPool != null) {
            // shutdownNow interrupts the polling tasks, which then exit without running OCR.
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }
        if (mOcrRecognizer != null) {
            mOcrRecognizer.onDestory();
        }

        // The lists are released here, so the helper must not be reused afterwards.
        failCountSet = null;
        successCountSet = null;
        mOCRList = null;
        mWaitOCRList = null;
    }

    /**
     * @return 返回是否正在识别
     */
    public boolean isOcring() {
        // True while any image of the run still awaits dispatch; images already sent to the
        // recognizer are not counted.
        return mWaitOCRList.size() > 0;
    }

    /**
     * 设置识别
     */
    public OcrMultHelper addListAll(List<ImgDaoEntity> list) {
        // Replaces the batch rather than appending to it; a null list leaves the batch empty.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }

        return this;
    }

    public List<ImgDaoEntity> getList() {
        return mList;
    }

    public void startOcrListEntity() {

        mOCRList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ImgDaoEntity imgDaoEntity = mList.get(i);
            // Only images without a previous OCR result join this run.
            if (!imgDaoEntity.hasOcred()) {
                mOCRList.add(imgDaoEntity);
            }
        }

        // The waiting queue is a separate copy, so removing dispatched images leaves mOCRList, and
        // thus the indices, unchanged.
        mWaitOCRList = new ArrayList<>();
        mWaitOCRList.addAll(mOCRList);

        // 最多同时开始三张识别
        switch (mWaitOCRList.size()) {

            // Deliberate fall-through: default and case 3 make three nextOcr calls, case 2 two,
            // case 1 one. For example, five pending images start the first three and leave two
            // queued; zero images also reach default, and each call finds the queue empty and
            // returns.
            default:
            case 3:
                nextOcr();
            case 2:
                nextOcr();
            case 1:
                nextOcr();
                break;
        }

    }

    public void startOcrAllListEntity() {

        mOCRList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ImgDaoEntity imgDaoEntity = mList.get(i);
            mOCRList.add(imgDaoEntity);
        }

        mWaitOCRList = new ArrayList<>();
        mWaitOCRList.addAll(mOCRList);

        // Same fall-through start as above, but every image in the batch is included, recognized
        // or not.
        switch (mWaitOCRList.size()) {

            default:
            case 3:
                nextOcr();
            case 2:
                nextOcr();
            case 1:
                nextOcr();
                break;
        }
    }

    private void nextOcr() {
        if (isCancle) {
            return;
        }

        if (mWaitOCRList.size() > 0) {
            // Takes the head of the queue; its index comes from mOCRList, which still holds it.
            ImgDaoEntity imgDaoEntity = mWaitOCRList.get(0);
            mWaitOCRList.remove(imgDaoEntity);
            ocrEntity(mOCRList.indexOf(imgDaoEntity), imgDaoEntity);
            // ocrEntity skips an image with no result path without calling the recognizer, so no
            // finishOcr follows for it; dispatching the next image here keeps the slot filled.
            if (imgDaoEntity.getResultPath() == null) {
                nextOcr();
            }
        }
    }

    /**
     * Appends one image to the run list and recognizes it at once at the new last index, outside
     * the waiting queue and the three-slot limit.
     */
    public void ocrSingleEntity(final ImgDaoEntity entity) {
        if (mOCRList == null) {
            mOCRList = new ArrayList<>();
        }
        mOCRList.add(entity);

        ocrEntity(mOCRList.size() - 1, entity);
    }

    private void ocrEntity(final int index, final ImgDaoEntity entity) {
        // With no result path there is nothing to wait for, so the image is left unrecognized.
        if (entity.getResultPath() == null) {
            LogUtils.e("1111", "getResultPath()==null");
            return;
        }

        LogUtils.e("1111", "getResultPath():" + entity.getResultPath());
        // Already processed: FINISH is reported and recognition runs on the calling thread without
        // using the pool.
        if (entity.hasResult()) {
            EventBus.getDefault().post(new OcrMultDealImgEvent(OcrMultDealImgEvent.FINISH, entity));
            ocr(index, entity);
            LogUtils.e("1111", "hasResult");
        } else {
            mThreadPool.execute(new Runnable() {
                @Override
                public void run() {

                    EventBus.getDefault().post(new OcrMultDealImgEvent(OcrMultDealImgEvent.START, entity));

                    // 等待图片处理完成
                    while (!entity.hasResult()) {
                        // Polls every 50 ms until the processed image exists; an interrupt, as
                        // from shutdownNow, restores the flag and abandons this image.
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            Thread.currentThread().interrupt();
                            return;
                        }
                        LogUtils.e("1111", "! hasResult");
                    }

                    EventBus.getDefault().post(new OcrMultDealImgEvent(OcrMultDealImgEvent.FINISH, entity));
                    ocr(index, entity);
                }
            });
        }
    }

    private void ocr(int index, ImgDaoEntity imgDaoEntity) {
        LogUtils.e("1111", "ocr-result:");
        imgDaoEntity.getUsefulOcrImg();
        // selectMode 0 sends the original source image; any other value sends the processed one.
        String path = imgDaoEntity.selectMode == 0 ? imgDaoEntity.getSrcPath() : imgDaoEntity.getUsefulOcrImg();
        int type = defaultType;
        // With NO_TYPE the type comes from each image, so one batch can mix card types.
        if (defaultType == NO_TYPE) {
            type = imgDaoEntity.getCardType();
        }
        mOcrRecognizer.ocr(index, type, path);
    }


    public void stop() {
        // Only stops further dispatch; unlike onLoadPopupCancle, it does not cancel images already
        // with the recognizer.
        isCancle = true;
    }

    /**
     * 设置是否显示广告
     */
    public void setShowAd(boolean isShowAd) {
        this.isShowAd = isShowAd;
    }

    @Override
    public void startOcr(int index) {
        // Called for each image, but the popup is shown only when it is not already visible, so
        // one popup covers the batch.
        if (mLoadPopupWindow != null && !mLoadPopupWindow.isShowing() && isShowAd) {
            mLoadPopupWindow.showAd();
        }
    }

    @Override
    public void ocrTextSuccess(int index, boolean hasYoukedaoSdk, String googleTextResult) {
        UMManager.getInstance().onEvent("wenzishibieye", "识别结果:识别成功");
        if (mOCRList != null && mOCRList.size() > 0) {
            // The index is the image's position in mOCRList, as passed by ocrEntity.
            ImgDaoEntity currentItemData = mOCRList.get(index);
            if (currentItemData == null) {
                return;
            }
            // State 1 marks success; the text and a name taken from it are stored, then the image
            // is persisted and added to recent OCR before the result event is posted.
            currentItemData.setOcrStates(1);
            currentItemData.setOcrTextYoutu(googleTextResult);
            currentItemData.setName(NameUtils.max16(googleTextResult));

            DaoDataOperateHelper.getInstance().updateImg(currentItemData);
            RecentOcrHelper.addToRecentOcr(currentItemData);
            successCountSet.add(index);

            EventBus.getDefault().post(new OcrMultResultEvent(currentItemData));

            // Done count is the total minus the waiting images: with 5 images and 2 waiting, the
            // title reads 完成3张，共5张.
            mLoadPopupWindow.setProgressTitle("正在识别..." + "完成" + (mList.size() - mWaitOCRList.size()) + "张，共" + mList.size() + "张");
        }
    }

    @Override
    public void ocrTableSuccess(int index, boolean hasYoukedaoSdk, String excelPath) {
        UMManager.getInstance().onEvent("wenzishibieye", "识别结果:识别成功");
        if (mOCRList != null && mOCRList.size() > 0) {
            ImgDaoEntity currentItemData = mOCRList.get(index);
            if (currentItemData == null) {
                return;
            }
            currentItemData.setOcrStates(1);
            // Table recognition stores the path of the produced spreadsheet instead of text.
            currentItemData.setExcelPath(excelPath);
            DaoDataOperateHelper.getInstance().updateImg(currentItemData);
            RecentOcrHelper.addToRecentOcr(currentItemData);
            successCountSet.add(index);

            EventBus.getDefault().post(new OcrMultResultEvent(currentItemData));

            mLoadPopupWindow.setProgressTitle("正在识别..." + "完成" + (mList.size() - mWaitOCRList.size()) + "张，共" + mList.size() + "张");
        }
    }

    @Override
    public void ocrCardSuccess(int index, boolean hasYoukedaoSdk, List<OcrCardItemEntity> excelPath) {
        UMManager.getInstance().onEvent("wenzishibieye", "识别结果:识别成功");
        if (mOCRList != null && mOCRList.size() > 0) {
            ImgDaoEntity currentItemData = mOCRList.get(index);
            if (currentItemData == null) {
                return;
            }
            currentItemData.setOcrStates(1);
            currentItemData.setCardItemList(new ArrayList<>(excelPath));
            DaoDataOperateHelper.getInstance().updateImg(currentItemData);
            RecentOcrHelper.addToRecentOcr(currentItemData);
            successCountSet.add(index);
            // Removing the image from the waiting queue, if it is still there, keeps nextOcr from
            // dispatching it again.
            mWaitOCRList.remove(currentItemData);

            EventBus.getDefault().post(new OcrMultResultEvent(currentItemData));

            mLoadPopupWindow.setProgressTitle("正在识别..." + "完成" + (mList.size() - mWaitOCRList.size()) + "张，共" + mList.size() + "张");
        }
    }

    @Override
    public void ocrFail(int index, String errorMsg, int errorCode) {
        UMManager.getInstance().onEvent("wenzishibieye", "识别结果:识别失败");
        failCountSet.add(index);
        ImgDaoEntity entity = mOCRList.get(index);
        entity.setOcrTextYoutuErrMsg(errorMsg);
        // State 3 marks failure; the message stays on the image, and the error code is sent as the
        // result event's status.
        entity.setOcrStates(3);
        mWaitOCRList.remove(entity);

        EventBus.getDefault().post(new OcrMultResultEvent(entity, errorCode));

        mLoadPopupWindow.setProgressTitle("正在识别..." + "完成" + (mList.size() - mWaitOCRList.size()) + "张，共" + mList.size() + "张");
    }

    @Override
    public void finishOcr(int failCount, boolean isCancel) {
        if (!isCancel) {
            // Each finished image frees a slot, so the next waiting one is dispatched, keeping up
            // to three in flight.
            nextOcr();
        }

        // The popup closes on cancel or once nothing is left to dispatch.
        if (isCancel || mWaitOCRList.isEmpty()) {
            if (mLoadPopupWindow != null) {
                mLoadPopupWindow.dismiss();
            }
        }
    }

    @Override
    public void onLoadPopupCancle() {
        if (mOcrRecognizer != null) {
            // Cancelling from the popup is forwarded to the recognizer.
            mOcrRecognizer.cancleOcr();
        }
    }
}
