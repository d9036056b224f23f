/*
 * Runs text OCR over a list of images, keeping at most LIMIT_COUNT requests in flight. startOcr
 * resets counters and launches the first requests. Each success or failure callback then persists
 * the result, reports progress and starts the next index, until the number of completions reaches
 * the list size and multOcrFinish fires. A cancel flag stops both new requests and result
 * handling. Progress counts come from sets of finished indices.
 */
package com.obmeren.base.helper;

import android.app.Activity;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.netNew.ocr.OcrRecognizer;
import com.obmeren.base.netNew.ocr.OcrResultListener;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultImgOcrHelper implements OcrResultListener {
    private MultOcrProgressBack mMultOcrProgressBack;
    /**
     * Reset to zero in startOcr and not read anywhere else here.
     */
    private int pageNum = 0;

    /**
     * Highest list index handed to the recognizer so far; nextOcrEntity increments it to choose
     * the next image.
     */
    private int progressStartIndex = 0;//最近开始识别的下标
    /**
     * Counts completion callbacks, success and failure alike; reaching mList.size() triggers
     * multOcrFinish.
     */
    private int progressFinishIndex = 0;
    private OcrRecognizer mOcrRecognizer;
    private boolean isCancle = false;//用户是否取消了此次操作
    /**
     * Own copy of the images, so that reordering the caller's list later does not change which
     * index maps to which entity.
     */
    private List<ImgDaoEntity> mList = new ArrayList<>();

    /**
     * Replaces the contents instead of the reference; the entities themselves are shared with the
     * caller and get updated in place.
     */
    public void setList(List<ImgDaoEntity> totalList) {
        mList.clear();
        mList.addAll(totalList);
    }

    public List<ImgDaoEntity> getList() {
        return mList;
    }

    /**
     * Keyed by list index, so a repeated callback for the same index is counted once.
     */
    private Set<Integer> failCountSet = new HashSet<>();//失败的笔数
    private Set<Integer> successCountSet = new HashSet<>();//成功的笔数

    /**
     * Maximum number of OCR requests started at once; each completion starts one more.
     */
    private static final int LIMIT_COUNT = 2;

    /**
     * The recognizer reports back to this object and is built with no ad and no loading window,
     * since progress goes through MultOcrProgressBack.
     */
    public MultImgOcrHelper(Activity activity) {
        mOcrRecognizer = OcrRecognizer.Builder.create(activity)
                .setShowAd(false)
                .setShowLoadWindow(false)
                .setOcrResultListener(this).build();
    }

    public interface MultOcrProgressBack {
        //批量OCR开始
        void multOcrStart();

        //本次批量OCR结束
        void multOcrFinish(int successCount, int failCount);

        //目录为index的ImgDaoEntity开始OCR
        void multOcrIndexStart(int index, int totalCount, int successCount, int failCount);

        //目录为index的ImgDaoEntity结束OCR
        void multOcrIndexFinish(int index, int totalCount, int successCount, int failCount, boolean success);
    }

    public void setMultOcrProgressBack(MultOcrProgressBack multOcrProgressBack) {
        mMultOcrProgressBack = multOcrProgressBack;
    }

    public void cancleOcr() {
        isCancle = true;
    }

    /**
     * 开始进行OCR
     */
    public void startOcr() {
        // multOcrStart fires before the state is reset, and fires even when the list turns out to
        // be empty.
        if (mMultOcrProgressBack != null) {
            mMultOcrProgressBack.multOcrStart();
        }

        pageNum = 0;
        progressFinishIndex = 0;
        progressStartIndex = 0;
        failCountSet.clear();
        successCountSet.clear();
        isCancle = false;
        // With nothing to process, finish is reported right away with counts 0 and 0.
        if (mList == null || mList.size() <= 0) {
            if (mMultOcrProgressBack != null) {
                mMultOcrProgressBack.multOcrFinish(successCountSet.size(), failCountSet.size());
            }
            return;
        }
        setLimitCountOcr();
    }


    /**
     * 同时开始前LIMIT_COUNT个的OCR
     */
    private void setLimitCountOcr() {
        // For a list of 5, this starts indices 0 and 1 and leaves progressStartIndex at 1; a list
        // of 1 starts only index 0.
        for (int i = 0; i < mList.size() && i < LIMIT_COUNT; i++) {
            if (isCancle) {
                return;
            }

            ImgDaoEntity entity = mList.get(i);
            progressStartIndex = i;
            ocrEntity(i, entity);
        }
    }

    /**
     * 拿进度末尾后面一个进行OCR
     */
    private synchronized void nextOcrEntity() {
        if (isCancle) {
            return;
        }

        // Trace for 3 items: 0 and 1 start; 0 finishes (finish=1) and starts 2; 1 finishes
        // (finish=2), start becomes 3 and nothing starts; 2 finishes (finish=3) and multOcrFinish
        // fires.
        if (progressFinishIndex >= mList.size()) {
            if (mMultOcrProgressBack != null) {
                mMultOcrProgressBack.multOcrFinish(successCountSet.size(), failCountSet.size());
            }
            return;
        }
        progressStartIndex++;
        if (mList == null) return;
        // Once every index has been handed out, later completions only advance the counter toward
        // the finish check.
        if (progressStartIndex >= mList.size()) {
            return;
        }
        ImgDaoEntity imgDaoEntity = mList.get(progressStartIndex);
        ocrEntity(progressStartIndex, imgDaoEntity);
    }

    private void ocrEntity(int progressStartIndex, ImgDaoEntity imgDaoEntity) {
        // The progress callback runs under a class-wide lock, held only around the listener call
        // and not around the OCR request.
        synchronized (MultImgOcrHelper.class) {
            if (mMultOcrProgressBack != null) {
                mMultOcrProgressBack.multOcrIndexStart(progressStartIndex, mList.size(), successCountSet.size(), failCountSet.size());
            }
        }

        // The list index is passed as the request id, so the result callbacks can map back to the
        // entity.
        mOcrRecognizer.ocr(progressStartIndex, 7, imgDaoEntity.getOcrResultPath());
    }

    //OCR开始
    @Override
    public void startOcr(int index) {
    }

    /**
     * OCR文本识别结束。
     */
    @Override
    public void ocrTextSuccess(int index, boolean result, String data) {
        // After cancellation, results that arrive later are ignored and never persisted or
        // counted.
        if (isCancle) {
            return;
        }
        if (mList != null && mList.size() > 0) {
            ImgDaoEntity imgDaoEntity = mList.get(index);
            if (imgDaoEntity == null) return;
            // result false sets state 1 and stores the returned text; result true sets state 2 and
            // drops data.
            if (!result) {
                imgDaoEntity.setOcrStates(1);
                imgDaoEntity.setOcrTextYoutu(data);
            } else {
                imgDaoEntity.setOcrStates(2);
            }

            // The entity is saved to the database first, then offered to the recent list, which
            // keeps it only if hasOcr is true.
            DaoDataOperateHelper.getInstance().updateImg(imgDaoEntity);
            RecentOcrHelper.addToRecentOcr(imgDaoEntity);

            progressFinishIndex++;
            // This callback always counts as a success, whatever the result flag says.
            successCountSet.add(index);
            if (mMultOcrProgressBack != null) {
                mMultOcrProgressBack.multOcrIndexFinish(index, mList.size(), successCountSet.size(), failCountSet.size(), true);
            }

            nextOcrEntity();
        }
    }

    /**
     * OCR 表格识别结束。
     */
    @Override
    public void ocrTableSuccess(int index, boolean result, String data) {

    }

    /**
     * OCR 卡片识别结束。
     */
    @Override
    public void ocrCardSuccess(int index, boolean result, List<OcrCardItemEntity> mCardItemEntities) {

    }

    /**
     * OCR识别失败
     */
    @Override
    public void ocrFail(int index, String data, int errorCode) {
        LogUtils.e("nextOcr", "ocrModelocrModelocrModel ---  ocrModel 5 :" + data);
        if (isCancle) {
            return;
        }
        // A failure still counts as a completion, so the batch can reach its finish check and
        // start the next image.
        progressFinishIndex++;
        failCountSet.add(index);
        if (mMultOcrProgressBack != null) {
            mMultOcrProgressBack.multOcrIndexFinish(index, mList.size(), successCountSet.size(), failCountSet.size(), false);
        }

        nextOcrEntity();
    }

    /**
     * OCR识别完成。
     */
    @Override
    public void finishOcr(int index, boolean result) {
    }

    /**
     * Drops the list, counters and listener, and releases the recognizer; the helper cannot run
     * another batch after this.
     */
    public void onDestory() {
        failCountSet = null;
        successCountSet = null;
        mList = null;
        mMultOcrProgressBack = null;
        if (mOcrRecognizer != null) {
            mOcrRecognizer.onDestory();
            mOcrRecognizer = null;
        }
    }
}
