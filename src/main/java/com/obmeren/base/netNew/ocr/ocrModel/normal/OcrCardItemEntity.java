/*
 * Holds one name and value pair from a card recognition result; it is Serializable so items can
 * travel in an Intent or a Bundle.
 */
package com.obmeren.base.netNew.ocr.ocrModel.normal;

import java.io.Serializable;

/**
 * 识别结果中的一项：item 为名称（如"签发日期"），itemstring 为识别出的值
 */
public class OcrCardItemEntity implements Serializable {
    private String item;
    private String itemstring;

    /**
     * Quotes both fields, e.g. OcrCardItemEntity{item='a', itemstring='b'}; a null field prints as
     * 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "OcrCardItemEntity{" +
                "item='" + item + '\'' +
                ", itemstring='" + itemstring + '\'' +
                '}';
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getItemstring() {
        return itemstring;
    }

    public void setItemstring(String itemstring) {
        this.itemstring = itemstring;
    }
}
