/*
 * Response model for an OCR request, holding the base network fields plus a result object with
 * status, counts and recognized content.
 */
package com.obmeren.base.netNew.ocr.ocrModel.normal;

import com.obmeren.base.netNew.entity.base.NetBaseModel;

/**
 * 描述: ocr解析
 */
public class OcrModel extends NetBaseModel {
    private OcrResultEntity result;

    @Override
    public String toString() {
        // Delegates to OcrResultEntity.toString, so printing this shows the whole nested result.
        return "OcrModel{" + "result=" + result + "}";
    }

    public OcrResultEntity getResult() {
        return result;
    }

    public void setResult(OcrResultEntity result) {
        this.result = result;
    }


}
