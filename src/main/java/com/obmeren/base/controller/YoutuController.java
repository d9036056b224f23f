/*
 * A lazily created singleton fills itemEntities in its constructor, one entry per engine in a
 * fixed order. Lookups scan the list by type and fall back to its first entry, the general text
 * engine, so TYPE_TEXT must stay first. Callers that may change an entry take the copy from
 * getMainItemEntity; getMainItemEntityNoCopy hands out the shared instance.
 */
package com.obmeren.base.controller;

import com.obmeren.base.R;
import com.obmeren.base.model.entity.YoutuItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The recognition engines the OCR screens offer: general text, table, high precision, and one per
 * card type the camera takes (type = the page's card type, the ImgDaoEntity TYPE_ values). The type
 * is what the OCR request sends (OcrNetUtils); the template names the card in a shared mini-program
 * page. ImgPreviewActivity's OCR menu picks an engine whose title holds the menu word (文字识别, 表格识别,
 * 手写中文, 手写英文, 发票, 名片, 身份证, 营业执照).
 */
public class YoutuController {
    /**
     * Named types of the non-card engines; the card types appear as literals in the constructor.
     */
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_TABLE = 13;
    public static final int TYPE_HIGH = 16;

    private static YoutuController instance;

    /**
     * Public and mutable: changes made through it, or through getMainItemEntityNoCopy, are seen by
     * every later lookup.
     */
    public final List<YoutuItemEntity> itemEntities = new ArrayList<>();

    public static synchronized YoutuController getInstance() {
        if (instance == null) {
            instance = new YoutuController();
        }
        return instance;
    }

    private YoutuController() {
        // Arguments: type, whether the engine is VIP-limited, title, baiduID, template, and report
        // event string.
        add(TYPE_TEXT, false, "文字识别", "general_basic", "text", "text_ocr");
        // The two handwriting entries share a baiduID and differ in type, title, template and
        // event.
        add(8, false, "手写中文", "handwriting", "handwrite_cn", "handwrite_cn_ocr");
        add(9, false, "手写英文", "handwriting", "handwrite_en", "handwrite_en_ocr");
        add(11, false, "算式识别", "arithmetic", "arithmetic", "arithmetic_ocr");
        add(TYPE_TABLE, true, "表格识别", "form", "table", "table_ocr");
        add(TYPE_HIGH, false, "高精度识别", "accurate_basic", "accurate", "high_ocr");
        add(1, true, "身份证", "idcard", "idcard", "idcard_ocr");
        add(2, true, "名片", "business_card", "namecard", "namecard_ocr");
        add(3, true, "驾驶证", "driving_license", "driverlicense", "driverlicense_ocr");
        add(30, true, "行驶证", "vehicle_license", "drivingpermit", "drivingpermit_ocr");
        add(4, true, "营业执照", "business_license", "bizlicense", "bizlicense_ocr");
        add(5, true, "户口本", "household_register", "housecard", "housecard_ocr");
        add(6, true, "护照", "passport", "passport", "passport_ocr");
        add(10, true, "增值税发票", "vat_invoice", "invoice", "invoice_ocr");
        add(12, true, "电子运单", "waybill", "waybill", "waybill_ocr");
        add(14, true, "银行卡", "bankcard", "bankcard", "bankcard_ocr");
    }

    private void add(int type, boolean vipLimit, String title, String baiduID, String template, String reportEventStr) {
        // Every entry gets the same icon, repeats its title in the second title slot, and passes
        // an empty string after it.
        itemEntities.add(new YoutuItemEntity(type, vipLimit, title, baiduID, R.mipmap.ic_app_cardocr, title, "", template, reportEventStr));
    }

    /**
     * A copy of the engine of that type, which the caller may change; a page of no card type gets
     * the general text engine.
     */
    public YoutuItemEntity getMainItemEntity(Integer type) {
        return getMainItemEntityNoCopy(type).copy();
    }

    public YoutuItemEntity getMainItemEntityNoCopy(Integer type) {
        for (YoutuItemEntity itemEntity : itemEntities) {
            // A null type matches nothing, so the loop falls through to the first entry.
            if (type != null && itemEntity.getType() == type) {
                return itemEntity;
            }
        }
        // An unknown type such as 99 also ends here; the list is never empty, since the
        // constructor fills it.
        return itemEntities.get(0);
    }
}
