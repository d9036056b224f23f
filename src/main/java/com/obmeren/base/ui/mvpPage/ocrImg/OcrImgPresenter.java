/*
 * Drives the recognized-image screen through OcrImgView. initData loads the intent's image and
 * title into the view and starts recognition. The copy, translate and share actions all read the
 * current text through getOcrResult.
 */
package com.obmeren.base.ui.mvpPage.ocrImg;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.ui.activity.buy.GetVipWindowActivity;
import com.obmeren.base.ui.mvpPage.base.MvpBaseActPresenter;
import com.obmeren.base.ui.mvpPage.translate.DocumentTranslateActivity;
import com.obmeren.base.utils.ClickSpeedUtils;
import com.obmeren.base.utils.ToastUtils;

public class OcrImgPresenter extends MvpBaseActPresenter<OcrImgView> {
    
    OcrImgModel mModel = new OcrImgModel();

    public OcrImgPresenter(OcrImgView theView, Lifecycle lifecycle) {
        super(theView, lifecycle);
    }


    
    public void initData(){
        // The image URL is read twice, once for display and once to start recognition, so both use
        // the same intent extra.
        theView.setImgUrl(theView.getDataImgUrl());
        theView.setTitle(theView.getDataTitle());
        theView.startOcr(theView.getDataImgUrl());
    }
    
    
    public void copy() {
        // Taps that isFastDoubleClick(500) flags as repeats are ignored.
        if (ClickSpeedUtils.isFastDoubleClick(500)) {
            return;
        }

        // Copy is allowed for VIP users and, when isVipFunction is false, for everyone. Otherwise
        // a toast says the feature is member-only and the VIP window opens.
        if (UserInfoController.getInstance().isVip()) {
            ClipData clip = ClipData.newPlainText("text", theView.getOcrResult()); //文本型数据
            ClipboardManager clipboard = (ClipboardManager) theView.getActivity().getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器

            clipboard.setPrimaryClip(clip);
            ToastUtils.showNormal("已复制到剪切板");
        } else if(!UserInfoController.getInstance().isVipFunction()){
            ClipData clip = ClipData.newPlainText("text", theView.getOcrResult()); //文本型数据
            ClipboardManager clipboard = (ClipboardManager) theView.getActivity().getSystemService(Context.CLIPBOARD_SERVICE); //获取剪贴板管理器

            clipboard.setPrimaryClip(clip);
            ToastUtils.showNormal("已复制到剪切板");
        }else {
            ToastUtils.showNormal("该功能仅会员可用");
            GetVipWindowActivity.launchActivity(theView.getActivity(), "BaseGetOrRenewVipActivity_type_times","IMGS_2_LONGIMG_OcrImgActivity",null);
        }
    }

    public void translate() {
        // Passes the intent title and the current text, which is empty if no result fragment
        // exists yet.
        DocumentTranslateActivity.launch(theView.getActivity(), theView.getDataTitle(), theView.getOcrResult());
    }

    public void share() {
        // Empty text stops sharing with a toast. This also guarantees that the view has a result
        // fragment before shareText runs.
        if (TextUtils.isEmpty(theView.getOcrResult())) {
            ToastUtils.showNormal("无内容");
            return;
        }
        theView.shareText();
    }
    
}
