/*
 * Serializable OCR result with a status code and message, two counters, a VIP flag, and the
 * recognized content nested in OcrResultContentEntity. The accessors only store and return values,
 * with no checks. The int and boolean fields default to 0 and false when nothing sets them, so a
 * missing value reads the same as zero or false.
 */
package com.obmeren.base.netNew.ocr.ocrModel.normal;

import java.io.Serializable;

/**
 * 描述: ocr解析
 */
public class OcrResultEntity implements Serializable {
    private int state;
    private String message;
    private int cloud_count;
    private int ocrtimes;
    private boolean isvip;
    /**
     * Null until it is set, so callers that read the recognized text must check for null first.
     */
    private OcrResultContentEntity content;

    @Override
    public String toString() {
        return "OcrResultEntity{" +
                "state=" + state +
                ", message='" + message + '\'' +
                ", cloud_count=" + cloud_count +
                ", ocrtimes=" + ocrtimes +
                ", isvip=" + isvip +
                ", content=" + content +
                '}';
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCloud_count() {
        return cloud_count;
    }

    public void setCloud_count(int cloud_count) {
        this.cloud_count = cloud_count;
    }

    public int getOcrtimes() {
        return ocrtimes;
    }

    public void setOcrtimes(int ocrtimes) {
        this.ocrtimes = ocrtimes;
    }

    /**
     * The field is already named isvip, so the bean-style boolean getter becomes isIsvip.
     */
    public boolean isIsvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public OcrResultContentEntity getContent() {
        return content;
    }

    public void setContent(OcrResultContentEntity content) {
        this.content = content;
    }

}
