/*
 * Carries a reply with an int state, a message and three address strings, each stored and returned
 * without checks. The full constructor assigns all five fields in order, while the empty one
 * leaves state 0 and every string null.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * @Description：OCR相关的URL
 */
public class OcrUrlEntity extends NetBaseEntity {


    /**
     * An int, so it compares directly with NetConstants.STATUS_OK, unlike the String state in
     * ActivityConfigEntity.
     */
    private int state;
    private String message;
    private String ocrurl;
    private String ocrmoreurl;
    private String dourl;

    public OcrUrlEntity() {
    }

    public OcrUrlEntity(int state, String message, String ocrurl, String ocrmoreurl, String dourl) {
        this.state = state;
        this.message = message;
        this.ocrurl = ocrurl;
        this.ocrmoreurl = ocrmoreurl;
        this.dourl = dourl;
    }

    /**
     * Quotes each value, so a state of 1000 prints as state='1000' and a null string as 'null'.
     */
    @Override
    public String toString() {
        return "OcrUrlEntity{" +
                "state='" + state + '\'' +
                ", message='" + message + '\'' +
                ", ocrurl='" + ocrurl + '\'' +
                ", ocrmoreurl='" + ocrmoreurl + '\'' +
                ", dourl='" + dourl + '\'' +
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

    public String getOcrurl() {
        return ocrurl;
    }

    public void setOcrurl(String ocrurl) {
        this.ocrurl = ocrurl;
    }

    public String getOcrmoreurl() {
        return ocrmoreurl;
    }

    public void setOcrmoreurl(String ocrmoreurl) {
        this.ocrmoreurl = ocrmoreurl;
    }

    public String getDourl() {
        return dourl;
    }

    public void setDourl(String dourl) {
        this.dourl = dourl;
    }
}
