/*
 * Data holder with a type, the recognised text and a list of item pairs; type and text only have
 * setters, and the list is filled through getItems().
 */
package com.obmeren.base.model.entity;

import com.obmeren.base.model.entity.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description:小程序分享时随图片上传的识别结果，type 为 items（证件）或 itemstring（文字）</p>
 */
public class WxShareUpLoadUtilEntity extends BaseEntity {

    private String type;
    private String ocrtext;
    /**
     * Starts as an empty list and has no setter, so callers add to the list returned by getItems()
     * without a null check.
     */
    private List<WxShareUpLoadItemEntity> items = new ArrayList<>();

    public void setType(String type) {
        this.type = type;
    }

    public void setOcrtext(String ocrtext) {
        this.ocrtext = ocrtext;
    }

    public List<WxShareUpLoadItemEntity> getItems() {
        return items;
    }

    public static class WxShareUpLoadItemEntity extends BaseEntity {
        private String item;
        private String itemstring;

        public WxShareUpLoadItemEntity(String item, String itemstring) {
            this.item = item;
            this.itemstring = itemstring;
        }
    }
}
