/*
 * Serializable holder for recognized content: a type string, file data, the recognized text and a
 * list of card items, with plain accessors. The fields are package-private, so classes in this
 * package can read them directly, bypassing the getters.
 */
package com.obmeren.base.netNew.ocr.ocrModel.normal;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:识别后的内容
 */
public class OcrResultContentEntity implements Serializable {

    String type;
    String filedata;
    String ocrtext;
    /**
     * Stays null until it is set, so callers should check for null before iterating.
     */
    List<OcrCardItemEntity> items;

    @Override
    public String toString() {
        return "OcrResultContentEntity{" +
                "type='" + type + '\'' +
                ", filedata='" + filedata + '\'' +
                ", ocrtext='" + ocrtext + '\'' +
                ", items=" + items +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFiledata() {
        return filedata;
    }

    public void setFiledata(String filedata) {
        this.filedata = filedata;
    }

    public String getOcrtext() {
        return ocrtext;
    }

    public void setOcrtext(String ocrtext) {
        this.ocrtext = ocrtext;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made by the caller show up in
     * this object.
     */
    public List<OcrCardItemEntity> getItems() {
        return items;
    }

    public void setItems(List<OcrCardItemEntity> items) {
        this.items = items;
    }
}
