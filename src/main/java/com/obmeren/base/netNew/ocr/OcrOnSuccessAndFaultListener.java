/*
 * Turns the parsed OcrModel reply for one OCR request into calls on an OcrResultListener: a
 * type-specific success callback or ocrFail, and in most paths a finishOcr. On status 1000 with
 * result state 1 it first copies cloud_count, ocrtimes and isvip into the current user info and
 * saves it. It then branches on the content type string to deliver a table file path, a text
 * string or a card item list. After setCancle, both onSuccess and onFault return at once, so the
 * listener hears only the finishOcr sent by setCancle. OcrRecognizer creates one per request and
 * passes itself as the listener.
 */
package com.obmeren.base.netNew.ocr;

import android.text.TextUtils;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrModel;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrResultContentEntity;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrResultEntity;
import com.obmeren.base.netNew.utils.OnSuccessAndFaultListener;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;

import java.util.List;

/**
 * Ocr 识别回调
 * 成功的回调：
 * msg: {
 *          "result": {
 *             "state": 1,
 *             "message": "识别成功.",
 *             "cloud_count": 2998，云相册次数
 *             "ocrtimes": 4996，Ocr识别次数
 *             "isvip": true, 是否是vip
 *             "content": {
 *                 "type": "item",
 *                 "items": [
 *                     {
 *                         "item": "签发日期",
 *                         "itemstring": "2019-02-11",
 *                         "itembase64": ""
 *                     },
 *                     {
 *                         "item": "加密版本",
 *                         "itemstring": "12",
 *                         "itembase64": ""
 *                     }
 *                 ]
 *             }
 *         },
 *         "status": 1000
 * }
 */

public class OcrOnSuccessAndFaultListener implements OnSuccessAndFaultListener {

    /**
     * These are matched against content.getType(), so the server's type string picks the branch:
     * "itembase64" means table, "itemstring" text and "item" card.
     */
    public static final String TABLE = "itembase64";
    public static final String TEXT = "itemstring";
    public static final String CARD = "item";


    /**
     * Request code fixed at construction and used only by setCancle; onSuccess and onFault report
     * the requestCode they are handed instead.
     */
    private int httpIndex;
    private OcrResultListener ocrResultListener;
    private boolean isCancle = false;
    /**
     * Sends finishOcr(httpIndex, true) on every call, even setCancle(false), and sends it again on
     * each repeated call.
     */
    public void setCancle(boolean cancle) {
        isCancle = cancle;
        if(ocrResultListener == null) return;
        ocrResultListener.finishOcr(httpIndex,true);
    }

    public OcrOnSuccessAndFaultListener(int httpIndex, OcrResultListener ocrResultListener) {
        this.httpIndex = httpIndex;
        this.ocrResultListener = ocrResultListener;
    }


    @Override
    public void onSuccess(int requestCode, Object o) {
        // Checked first so that a reply arriving after cancellation produces no callback at all.
        if(isCancle) return;
        if(ocrResultListener == null) return;

        // A null or non-OcrModel object falls to the final else, which reports ocrFail with code 0
        // but sends no finishOcr.
        if(o != null && (o instanceof OcrModel)){
            OcrModel ocrModel = (OcrModel) o;
            // 1000 is the outer status for a handled request; any other status goes to ocrFail
            // with the model's msg and that status as the error code.
            if(1000 == ocrModel.getStatus()){
                OcrResultEntity result = ocrModel.getResult();
                // Reports the missing result and returns early, so the shared finishOcr after the
                // status branch is not sent a second time.
                if(result == null){
                    // 数据错误
                    ocrResultListener.ocrFail(requestCode,"数据错误",0);
                    ocrResultListener.finishOcr(requestCode,false);
                    return;
                } else {
                    // Only state 1 counts as recognised; any other state is passed to ocrFail with
                    // the result's own message and state as the code.
                    if(1 == result.getState()){ //识别成功
                        // 更新用户数据
                        UserInfoController.getInstance().getAvailableUserInfo().setCloud_count(result.getCloud_count());
                        UserInfoController.getInstance().getAvailableUserInfo().setOcrtimes(result.getOcrtimes());
                        UserInfoController.getInstance().getAvailableUserInfo().setIsvip(result.isIsvip());
                        UserInfoController.getInstance().saveUserInfo();
                        LogUtils.e("11111","用户数据更新:"+result.getOcrtimes());
                        // 识别结果
                        OcrResultContentEntity content = result.getContent();

                        // Unlike the null-result case, this failure carries the state (1) as its
                        // error code rather than 0.
                        if(content == null){
                            ocrResultListener.ocrFail(requestCode,"数据错误",result.getState());
                            ocrResultListener.finishOcr(requestCode,false);
                            return;
                        } else {  // 结果返回 , 三种
                            // A type matching none of the three constants sends no success
                            // callback, only the shared finishOcr below.
                            switch (content.getType()){
                                case TABLE: //表格
                                    // Missing items or a null first item count as an empty table;
                                    // this path returns with its own finishOcr, skipping the
                                    // shared one.
                                    if(content.getItems() == null || content.getItems().size() <= 0 ||content.getItems().get(0) ==null){
                                        ocrResultListener.ocrTableSuccess(requestCode,true,"");
                                        ocrResultListener.finishOcr(requestCode,false);
                                        return;
                                    } else {
                                        // The table data is read from the first item's itemstring;
                                        // the string returned by FileUtils.makeExcel is delivered
                                        // as the path, and any exception from it is reported as an
                                        // empty table, not as ocrFail.
                                        String tablebase64 = content.getItems().get(0).getItemstring();
                                        if(TextUtils.isEmpty(tablebase64)){
                                            ocrResultListener.ocrTableSuccess(requestCode,true,"");
                                        } else {
                                            try {
                                                String str = FileUtils.makeExcel(tablebase64);
                                                ocrResultListener.ocrTableSuccess(requestCode,false,str);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                ocrResultListener.ocrTableSuccess(requestCode,true,"");
                                            }
                                        }
                                    }
                                    break;
                                case TEXT:// 文字
                                    // TextUtils.isEmpty is true for null or "", and the text is
                                    // passed through unchanged either way.
                                    if(TextUtils.isEmpty(content.getOcrtext())){
                                        ocrResultListener.ocrTextSuccess(requestCode,true,content.getOcrtext());
                                    } else {
                                        ocrResultListener.ocrTextSuccess(requestCode,false,content.getOcrtext());
                                    }
                                    break;
                                case CARD: //证件
                                    List<OcrCardItemEntity> items = content.getItems();
                                    // isEmpty is true when the list is null or has no elements;
                                    // the list itself, possibly null, is passed as is.
                                    if(items != null && items.size() > 0){
                                        ocrResultListener.ocrCardSuccess(requestCode,false,content.getItems());
                                    } else {
                                        ocrResultListener.ocrCardSuccess(requestCode,true,content.getItems());
                                    }
                                    break;
                            }
                        }
                    } else { //识别失败
                        ocrResultListener.ocrFail(requestCode,result.getMessage(),result.getState());
                    }
                }
            } else {
                ocrResultListener.ocrFail(requestCode,ocrModel.getMsg(),ocrModel.getStatus());
            }
            // Reached after every recognised or state-failed result and after every non-1000
            // status, with isCancelled false.
            ocrResultListener.finishOcr(requestCode,false);
        } else {
            ocrResultListener.ocrFail(requestCode,"数据错误",0);
        }
    }

    @Override
    public void onFault(int requestCode, String errorMessage) {
        if(isCancle) return;
        if(ocrResultListener == null) return;

        // Transport or parsing errors arrive here as a message only, so the code is always 0.
        ocrResultListener.ocrFail(requestCode,errorMessage,0);
        ocrResultListener.finishOcr(requestCode,false);
    }

}
