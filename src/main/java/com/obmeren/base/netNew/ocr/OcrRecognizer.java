/*
 * Coordinates OCR requests for one screen and relays their outcome to the OcrResultListener held
 * in its config. ocr() checks login, shows the optional loading popup, then sends the image
 * through OcrNetUtils with a new OcrOnSuccessAndFaultListener and OcrRetrofitCallback, both
 * reporting back to this object. Every callback passes through isCancled, so after cancleOcr the
 * caller hears only cancel notices, and onLoading feeds progress to the popup. Instances come from
 * Builder; onDestory drops the config, cancels the current listener and dismisses the popup.
 */
package com.obmeren.base.netNew.ocr;

import android.app.Activity;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.ToastUtils;
import com.obmeren.base.view.ocrWindow.OcrPopupWindow;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Ocr 识别 management
 */
public class OcrRecognizer implements OcrResultListener
        , OcrPopupWindow.OcrPopupWindowBack
        , OcrRetrofitCallback.OcrRetrofitListener{

    /**
     * Shared by every callback and reset only at the start of ocr(), so after cancleOcr all later
     * callbacks, including those of an earlier request, are swallowed until the next ocr() call.
     */
    private boolean isCancle = false;
    private OcrRecognizerConfig mConfig;
    private OcrPopupWindow mOcrPopupWindow;

    private OcrOnSuccessAndFaultListener mOcrOnSuccessAndFaultListener;
    /**
     * A null config is replaced by defaults (popup on, ad off, no activity, no listener), so such
     * a recognizer shows no popup and reports to nobody.
     */
    private OcrRecognizer(OcrRecognizerConfig config) {
        if(config == null){
            this.mConfig = new OcrRecognizerConfig();
        } else {
            this.mConfig = config;
        }

    }

    /**
     * ocr 方法
     * @param requestCode
     * @param ocrType
     * @param base64
     */
    public void ocr(int requestCode,int ocrType,String base64){
        // Cleared first so that a previous cancel does not swallow this request's callbacks.
        isCancle = false;
        // Without a token login no request is sent; the caller gets finishOcr(requestCode, true)
        // directly, and no popup is shown.
        if(!UserInfoController.getInstance().isTokenLogin()){
            ToastUtils.showNormal("请登录");
            if(mConfig != null && mConfig.ocrResultListener != null){
                mConfig.ocrResultListener.finishOcr(requestCode,true);
            }
        } else {
            // startOcr runs before sending so the popup is up before any progress arrives. The
            // listener field is then replaced without cancelling the old one, so cancleOcr only
            // reaches the latest request.
            startOcr(requestCode);
            mOcrOnSuccessAndFaultListener = new OcrOnSuccessAndFaultListener(requestCode, this);
            String token = UserInfoController.getInstance().getToken();
            String sessionid = UserInfoController.getInstance().getSessionid();
            LogUtils.e("ocrutil:","000:"+base64);
            OcrNetUtils.ocr(requestCode,token,sessionid,ocrType,base64,mOcrOnSuccessAndFaultListener,new OcrRetrofitCallback(requestCode,this));
        }
    }

    /**
     * 取消ocr 识别
     */
    public void cancleOcr(){
        // setCancle makes the listener call finishOcr(code, true) on this object; since the flag
        // is already set, isCancled forwards that cancel notice to the caller and dismisses the
        // popup. If no request was ever made, only the flag changes.
        isCancle = true;
        if(mOcrOnSuccessAndFaultListener != null)
            mOcrOnSuccessAndFaultListener.setCancle(true);
    }

    /**
     * 释放
     */
    public void onDestory(){
        // mConfig is nulled before the listener is cancelled, so the finishOcr that setCancle
        // sends back here reaches no caller and only dismisses a showing popup.
        if(mConfig != null)
            mConfig.onDestory();
        mConfig = null;

        if(mOcrOnSuccessAndFaultListener != null)
            mOcrOnSuccessAndFaultListener.setCancle(true);
        mOcrOnSuccessAndFaultListener = null;

        if(mOcrPopupWindow != null) {
            mOcrPopupWindow.dismiss();
            mOcrPopupWindow.onDestory();
        }
    }

    @Override
    public void startOcr(int requestCode) {
        // This is also the OcrResultListener entry, so it is guarded like every relay; from ocr()
        // the flag has just been cleared, so it passes.
        if(isCancled(requestCode)) return;

        if(mConfig != null&& mConfig.ocrResultListener != null)
            mConfig.ocrResultListener.startOcr(requestCode);

        // The popup is built once and reused across requests, shown over the activity's decor view
        // only when isShowLoadWindow is set and an activity exists.
        if(mConfig != null && mConfig.isShowLoadWindow && mConfig.activity != null){
            if(mOcrPopupWindow == null) {
                mOcrPopupWindow = new OcrPopupWindow(mConfig.activity);
                mOcrPopupWindow.setOcrPopupWindowBack(this);
            }
            mOcrPopupWindow.showAtLocation(mConfig.activity.getWindow().getDecorView());
        }
        if(mConfig != null && mConfig.isShowAd){
            showAd();
        }
    }


    /**
     * Not a pure check: while the flag is set, each call sends finishOcr(requestCode, true) and
     * dismisses the popup, so three late progress updates after a cancel give the caller three
     * cancel notices. The popup is dismissed only when a config listener exists.
     */
    private boolean isCancled(int requestCode){
        if(isCancle){
            if(mConfig != null&& mConfig.ocrResultListener != null){
                mConfig.ocrResultListener.finishOcr(requestCode,true);
                if(mOcrPopupWindow != null && mOcrPopupWindow.isShowing()){
                    mOcrPopupWindow.dismiss();
                }
            }
        }
        return isCancle;
    }
    /**
     * Relays are dropped while cancelled; otherwise they are forwarded to the caller unchanged.
     */
    @Override
    public void ocrTextSuccess(int requestCode, boolean isEmpty, String strContent) {
        if(isCancled(requestCode)) return;
        if(mConfig != null && mConfig.ocrResultListener != null)
            mConfig.ocrResultListener.ocrTextSuccess(requestCode,isEmpty,strContent);
    }

    @Override
    public void ocrTableSuccess(int requestCode, boolean isEmpty, String path) {
        if(isCancled(requestCode)) return;
        if(mConfig != null&& mConfig.ocrResultListener != null)
            mConfig.ocrResultListener.ocrTableSuccess(requestCode,isEmpty,path);
    }

    @Override
    public void ocrCardSuccess(int requestCode, boolean isEmpty, List<OcrCardItemEntity> list) {
        if(isCancled(requestCode)) return;
        if(mConfig != null&& mConfig.ocrResultListener != null)
            mConfig.ocrResultListener.ocrCardSuccess(requestCode,isEmpty,list);
    }

    @Override
    public void ocrFail(int requestCode, String errorMessage, int errorCode) {
        if(isCancled(requestCode)) return;
        if(mConfig != null&& mConfig.ocrResultListener != null)
            mConfig.ocrResultListener.ocrFail(requestCode,errorMessage,errorCode);
    }

    /**
     * The normal point where the popup closes after a result, forwarding the isCancelled value it
     * received.
     */
    @Override
    public void finishOcr(int requestCode, boolean isCancelled) {
        if(isCancled(requestCode)) return;
        if(mConfig != null && mConfig.ocrResultListener != null)
            mConfig.ocrResultListener.finishOcr(requestCode,isCancelled);
        if(mOcrPopupWindow != null && mOcrPopupWindow.isShowing())
            mOcrPopupWindow.dismiss();
    }

    @Override
    public void ocrPopupWindowCancle() {
        if(mOcrOnSuccessAndFaultListener != null)
            mOcrOnSuccessAndFaultListener.setCancle(true);
    }

    @Override
    public void onSuccess(int type, Call call, Response response) {
        // The recognised result arrives through the listener, so this only applies the cancel
        // check.
        if(isCancled(type)) return;

    }

    @Override
    public void onFailure(int type, Call call, Throwable throwable) {
        // Reports the throwable's message with code 0 and finishes with isCancelled false, then
        // closes the popup.
        if(isCancled(type)) return;
        if(mConfig != null && mConfig.ocrResultListener != null) {
            mConfig.ocrResultListener.ocrFail(type, throwable.getMessage(), 0);
            mConfig.ocrResultListener.finishOcr(type, false);
        }
        if(mOcrPopupWindow != null && mOcrPopupWindow.isShowing())
            mOcrPopupWindow.dismiss();
    }

    @Override
    public void onLoading(int type, long total, long progress) {
        if(isCancled(type)) return;
        if(mOcrPopupWindow != null) {
            // Progress is sent as a fraction, e.g. 512 of 2048 gives 0.25; with total 0 the float
            // division yields NaN or Infinity instead of throwing.
            mOcrPopupWindow.setProgress(progress * 1.0f / total);
        }
    }


    /**
     * Defaults: no ad, popup on, no activity, no listener. onDestory clears only the two
     * references and keeps the flags.
     */
    public static class OcrRecognizerConfig{
        public boolean isShowAd = false;
        public boolean isShowLoadWindow = true;
        public Activity activity = null;
        public OcrResultListener ocrResultListener = null;
        public void onDestory(){
            activity = null;
            ocrResultListener = null;
        }
    }

    private void showAd(){

    }

    /**
     * create(activity) is the only way in. build() hands over this same config object, so changes
     * made through getConfig() after build() still affect the recognizer. Two build() calls share
     * one config, so onDestory on one clears the activity and listener for both.
     */
    public static class Builder{
        final  OcrRecognizerConfig config = new OcrRecognizerConfig();
        private Builder(Activity activity){
            config.activity = activity;
        }
        public static Builder create(Activity activity){
            return new Builder(activity);
        }
        public OcrRecognizerConfig getConfig(){
            return config;
        }
        public OcrRecognizer build(){
            return new OcrRecognizer(config);
        }
        public Builder setShowAd(boolean isShowAd){
            config.isShowAd = isShowAd;
            return this;
        }

        public Builder setShowLoadWindow(boolean isShowLoadWindow){
            config.isShowLoadWindow = isShowLoadWindow;
            return this;
        }

        public Builder setOcrResultListener(OcrResultListener ocrResultListener){
            config.ocrResultListener = ocrResultListener;
            return this;
        }

    }
}
