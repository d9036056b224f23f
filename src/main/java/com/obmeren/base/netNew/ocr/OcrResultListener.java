/*
 * Callback contract for one OCR request keyed by requestCode: OcrRecognizer sends startOcr, then a
 * success or ocrFail, then finishOcr, whose flag is true after cancellation or a missing login.
 */
package com.obmeren.base.netNew.ocr;

import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;

import java.util.List;

/**
 * Ocr result
 */
public interface OcrResultListener {
    void startOcr(int requestCode);

    void ocrTextSuccess(int requestCode, boolean isEmpty, String strContent);

    void ocrTableSuccess(int requestCode, boolean isEmpty, String path);

    void ocrCardSuccess(int requestCode, boolean isEmpty, List<OcrCardItemEntity> list);

    void ocrFail(int requestCode, String errorMessage, int errorCode);

    // finish request opr
    void finishOcr(int requestCode, boolean isOwnCancled);
}
