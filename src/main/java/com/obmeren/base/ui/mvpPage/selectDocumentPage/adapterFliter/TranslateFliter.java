/*
 * Allows an entity only when its OCR text is non-blank, and chooses the tip from its OCR state.
 */
package com.obmeren.base.ui.mvpPage.selectDocumentPage.adapterFliter;

import android.text.TextUtils;

import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;

public class TranslateFliter implements SelectImgdaoFliter {

    @Override
    public boolean selectAble(ImgDaoEntity imgDaoEntity) {
        // Selectability reads the text while the tip reads the state; an entity whose state is
        // has-content but whose text is blank gets an empty tip, so the label shows the fallback
        // text with no click handler.
        return imgDaoEntity != null&& imgDaoEntity.getOcrTextResult()!=null&&!TextUtils.isEmpty(imgDaoEntity.getOcrTextResult().trim());
    }

    @Override
    public String enableTips(ImgDaoEntity imgDaoEntity) {
        if (imgDaoEntity == null) {
            return "数据错误";
        }
        int ocrState = imgDaoEntity.getOcrStates();
        switch (ocrState) {
            case ImgDaoEntity.OCR_STATE_DETECTED_HasCONTENT:
                return "";
            case ImgDaoEntity.OCR_STATE_DETECTED_NoCONTENT:
                return "未发现文字";
            case ImgDaoEntity.OCR_STATE_NO_DETECTED:
            default:
                return "请先文字识别";
        }
    }
}
