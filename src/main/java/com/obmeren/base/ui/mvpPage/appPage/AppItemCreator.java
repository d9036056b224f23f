/*
 * Catalog of feature entries for the application page. Each entry is a shared static AppItem built
 * from an int type code, a string key, drawable and color resources, a label type from the STYPE
 * constants, a title, a description and a flag. fliterAppItem resolves a string key to one of
 * these instances. getPicApp, getTextApp and getMyApp each build a new list of them in a fixed
 * order, and getTextApp also checks the logged-in user. Lookups and lists always hand out these
 * same shared instances.
 */
package com.obmeren.base.ui.mvpPage.appPage;

import android.text.TextUtils;

import com.obmeren.base.R;
import com.obmeren.base.controller.UserInfoController;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class AppItemCreator {
    /**
     * These are the string keys fliterAppItem switches on, and matching is exact and
     * case-sensitive. The value of TYPE_STR_OTHERAPP is "TYPE_OTHERAPP", and TYPE_STR_MY_CARD is
     * the key of the MY_DOCUMENT entry.
     */
    public static final String TYPE_STR_TAKE_AND_SCAN = "TAKE_AND_SCAN";
    public static final String TYPE_STR_TAKE_AND_SCAN_SUB = "TAKE_AND_SCAN_SUB";
    public static final String TYPE_STR_TAKE_PUZZLE = "TAKE_PUZZLE";
    public static final String TYPE_STR_TEXT_OCR = "TEXT_OCR";
    public static final String TYPE_STR_IMG_TO_PDF = "IMG_TO_PDF";
    public static final String TYPE_STR_IMG_PDF_PREVIEW = "IMG_PDF_PREVIEW";
    public static final String TYPE_STR_CARD_OCR = "CARD_OCR";
    public static final String TYPE_STR_IMGS_2_LONGIMG = "IMGS_2_LONGIMG";
    public static final String TYPE_STR_CARD_SCAN = "CARD_SCAN";
    public static final String TYPE_STR_DOCUMENT_SIGN = "DOCUMENT_SIGN";
    public static final String TYPE_STR_CONTRACT_SEAL = "CONTRACT_SEAL";
    public static final String TYPE_STR_OCR_EXCEL = "OCR_EXCEL";
    public static final String TYPE_STR_TEXT_TYPESETTING = "TEXT_TYPESETTING";
    public static final String TYPE_STR_TEXT_TRANSLATION = "TEXT_TRANSLATION";
    public static final String TYPE_STR_HIGH_OCR = "HIGH_OCR";
    public final static String TYPE_STR_OTHERAPP = "TYPE_OTHERAPP";
    public final static String TYPE_STR_MY_CARD = "MY_CARD";
    public final static String TYPE_STR_MY_TAX = "MY_TAX";
    public final static String TYPE_STR_MY_INVOICE = "MY_INVOICE";
    public final static String TYPE_STR_MY_CONTRACT = "MY_CONTRACT";

    /**
     * Each entry has its own distinct int type code. TYPE_NEXT_ADD belongs only to NEXT_ADD. The
     * document entry uses TYPE_MY_DOCUMENT, since there is no TYPE_MY_CARD.
     */
    public static final int TYPE_NEXT_ADD = 5000;
    public static final int TYPE_TAKE_AND_SCAN = 1010;
    public static final int TYPE_TAKE_AND_SCAN_SUB = 1210;
    public static final int TYPE_TAKE_PUZZLE = 1011;
    public static final int TYPE_TEXT_OCR = 1020;

    public static final int TYPE_IMG_TO_PDF = 1030;
    public static final int TYPE_IMG_PDF_PREVIEW = 1031;
    public static final int TYPE_CARD_OCR = 1040;
    public static final int TYPE_IMGS_2_LONGIMG = 1050;
    public static final int TYPE_CARD_SCAN = 1060;
    public static final int TYPE_DOCUMENT_SIGN = 1070;
    public static final int TYPE_CONTRACT_SEAL = 1080;
    public static final int TYPE_OCR_EXCEL = 1090;

    public static final int TYPE_TEXT_TYPESETTING = 2001;// 文字排版
    public static final int TYPE_TEXT_TRANSLATION = 2002;// 文字翻译
    public static final int TYPE_HIGH_OCR = 2003;// 高精度识别

    // 其他应用
    public final static int TYPE_OTHERAPP = 100;
    public final static int TYPE_MY_DOCUMENT = 3001;
    public final static int TYPE_MY_TAX = 3002;
    public final static int TYPE_MY_INVOICE = 3003;
    public final static int TYPE_MY_CONTRACT = 3004;

    // 标签说明， none (不显示标签)，  new ，  热门，    vip
    public static final int STYPE_NONE = 0;
    public static final int STYPE_NEW = 1;
    public static final int STYPE_HOT = 2;
    public static final int STYPE_VIP = 3;

    /**
     * The entries are public static and not final, so reassigning one changes what fliterAppItem
     * and the list getters return afterwards. NEXT_ADD is built with only a type code and a title.
     */
    public static AppItem NEXT_ADD = new AppItem(TYPE_NEXT_ADD, "拍照");
    /**
     * OTHERAPP, like CONTRACT_SEAL below, passes 0 as the third argument, where every other
     * eight-argument entry passes an R.mipmap drawable.
     */
    public static AppItem OTHERAPP = new AppItem(TYPE_OTHERAPP, TYPE_STR_OTHERAPP, STYPE_NONE, R.color.themeColor, 0, "第三方应用", "", false);
    public static AppItem TAKE_AND_SCAN = new AppItem(TYPE_TAKE_AND_SCAN, TYPE_STR_TAKE_AND_SCAN, R.mipmap.ic_app_scan, R.color.app_scan, 0, "拍照扫描", "", false);
    /**
     * Same icon, color and title as TAKE_AND_SCAN but with its own codes. fliterAppItem has no
     * case for its key, so that key yields TAKE_AND_SCAN.
     */
    public static AppItem TAKE_AND_SCAN_SUB = new AppItem(TYPE_TAKE_AND_SCAN_SUB, TYPE_STR_TAKE_AND_SCAN_SUB, R.mipmap.ic_app_scan, R.color.app_scan, 0, "拍照扫描", "", false);
    public static AppItem TAKE_PUZZLE = new AppItem(TYPE_TAKE_PUZZLE, TYPE_STR_TAKE_PUZZLE, R.mipmap.ic_app_scan, R.color.app_scan, 0, "拍题", "", false);
    public static AppItem TEXT_OCR = new AppItem(TYPE_TEXT_OCR, TYPE_STR_TEXT_OCR, R.mipmap.ic_app_textocr, R.color.app_textocr, STYPE_NONE, "文字识别", "* 精准识别图片中的文字内容\n* 识别文字可进行校对、翻译、分享", true);
    public static AppItem IMG_TO_PDF = new AppItem(TYPE_IMG_TO_PDF, TYPE_STR_IMG_TO_PDF, R.mipmap.ic_app_pdf, R.color.app_pdf, STYPE_NONE, "图片转PDF", "* 支持多种图片格式转换成 PDF 文件\n* 支持添加水印、加密，支持多 PDF 文件分享\n* 包含A3、A4、A5等常用版式，及自定义尺寸", false);
    /**
     * Shares every argument with IMG_TO_PDF except the two type codes.
     */
    public static AppItem IMG_PDF_PREVIEW = new AppItem(TYPE_IMG_PDF_PREVIEW, TYPE_STR_IMG_PDF_PREVIEW, R.mipmap.ic_app_pdf, R.color.app_pdf, STYPE_NONE, "图片转PDF", "* 支持多种图片格式转换成 PDF 文件\n* 支持添加水印、加密，支持多 PDF 文件分享\n* 包含A3、A4、A5等常用版式，及自定义尺寸", false);
    public static AppItem CARD_OCR = new AppItem(TYPE_CARD_OCR, TYPE_STR_CARD_OCR, R.mipmap.ic_app_cardocr, R.color.app_cardocr, STYPE_NONE, "证件识别", "* 选取对应证件进行识别，精准度 99%\n* 识别文字与证件类型一一对应，姓名、性别、号码一目了然\n* 支持各类证照、证书、单据、票据", true);
    public static AppItem IMGS_2_LONGIMG = new AppItem(TYPE_IMGS_2_LONGIMG, TYPE_STR_IMGS_2_LONGIMG, R.mipmap.ic_app_img2long, R.color.app_img2long, STYPE_NONE, "多图拼长图", "* 多图片自由拼接、排版\n* 支持原图、A4纸两种拼接方式\n* 拼接笔记、错题本、发票、账单\n", false);
    public static AppItem CARD_SCAN = new AppItem(TYPE_CARD_SCAN, TYPE_STR_CARD_SCAN, R.mipmap.ic_app_cardscan, R.color.themeColor, STYPE_NONE, "证件扫描", "* 1:1生成A4纸证件扫描件\n* 实现快速打印、电子化分享，云端保存\n* 方便外出工作、旅游、学习", false);
    public static AppItem DOCUMENT_SIGN = new AppItem(TYPE_DOCUMENT_SIGN, TYPE_STR_DOCUMENT_SIGN, R.mipmap.ic_app_sign, R.color.app_sign, STYPE_NONE, "文件签名", "* 方便在线办公，快速进行批注、签名\n* 对手写签名进行抠图，并缓存各类签名", false);
    public static AppItem CONTRACT_SEAL = new AppItem(TYPE_CONTRACT_SEAL, TYPE_STR_CONTRACT_SEAL, STYPE_NONE, R.color.themeColor, STYPE_NONE, "合同盖章", "功能介绍", false);
    public static AppItem TEXT_OCR_EXCEL = new AppItem(TYPE_OCR_EXCEL, TYPE_STR_OCR_EXCEL, R.mipmap.ic_app_excel, R.color.app_excel, STYPE_NONE, "图片转表格", "* 识别表格图片，自定转成 Excel 文档", true);
    public static AppItem TEXT_TYPESETTING = new AppItem(TYPE_TEXT_TYPESETTING, TYPE_STR_TEXT_TYPESETTING, R.mipmap.ic_app_typeset, R.color.app_typeset, STYPE_NONE, "文字排版", "* 编辑识别文本，集成部分 Word 编辑功能\n* 支持编辑后的文本转图片、Word、PDF", true);
    public static AppItem TEXT_TRANSLATION = new AppItem(TYPE_TEXT_TRANSLATION, TYPE_STR_TEXT_TRANSLATION, R.mipmap.ic_app_translate, R.color.app_translate, STYPE_NONE, "文字翻译", "* 多翻译平台同步翻译、便捷的结果比较", false);
    /**
     * Among the eight-argument entries, this is the only one whose label type is STYPE_NEW; the
     * rest pass STYPE_NONE or 0.
     */
    public static AppItem HIGH_OCR = new AppItem(TYPE_HIGH_OCR, TYPE_STR_HIGH_OCR, R.mipmap.ic_app_highocr, R.color.app_highocr, STYPE_NEW, "高精度识别", "* 更高的服务器资源，更高的识别精度\n* 针对汉英日法俄和西班牙语等56种语言进行识别", true);


    /**
     * These four entries share the theme color and the same description string. MY_TAX, MY_INVOICE
     * and MY_CONTRACT are in none of the lists built below, though fliterAppItem still resolves
     * their keys.
     */
    public static AppItem MY_DOCUMENT = new AppItem(TYPE_MY_DOCUMENT, TYPE_STR_MY_CARD, R.mipmap.ic_index_files, R.color.themeColor, STYPE_NONE, "证件资料", "功能介绍", false);
    public static AppItem MY_TAX = new AppItem(TYPE_MY_TAX, TYPE_STR_MY_TAX, R.mipmap.ic_app_mycard, R.color.themeColor, STYPE_NONE, "个税申报", "功能介绍", false);
    public static AppItem MY_INVOICE = new AppItem(TYPE_MY_INVOICE, TYPE_STR_MY_INVOICE, R.mipmap.ic_app_mycard, R.color.themeColor, STYPE_NONE, "我的发票", "功能介绍", false);
    public static AppItem MY_CONTRACT = new AppItem(TYPE_MY_CONTRACT, TYPE_STR_MY_CONTRACT, R.mipmap.ic_app_mycard, R.color.themeColor, STYPE_NONE, "我的合同", "功能介绍", false);


    /**
     * Returns null for a null or empty key and TAKE_AND_SCAN for any key without a case; for
     * example, "TAKE_PUZZLE" and "text_ocr" both give the item with code 1010. Otherwise it
     * returns the shared instance for the key, not a copy.
     */
    public static AppItem fliterAppItem(String str) {
        if (TextUtils.isEmpty(str)) return null;
        AppItem appItem;
        switch (str) {
            case TYPE_STR_TAKE_AND_SCAN:
                appItem = TAKE_AND_SCAN;
                break;
            case TYPE_STR_TEXT_OCR:
                appItem = TEXT_OCR;
                break;
            case TYPE_STR_IMG_TO_PDF:
                appItem = IMG_TO_PDF;
                break;
            case TYPE_STR_CARD_OCR:
                appItem = CARD_OCR;
                break;
            case TYPE_STR_IMGS_2_LONGIMG:
                appItem = IMGS_2_LONGIMG;
                break;
            case TYPE_STR_CARD_SCAN:
                appItem = CARD_SCAN;
                break;
            case TYPE_STR_DOCUMENT_SIGN:
                appItem = DOCUMENT_SIGN;
                break;
            case TYPE_STR_CONTRACT_SEAL:
                appItem = CONTRACT_SEAL;
                break;
            case TYPE_STR_OCR_EXCEL:
                appItem = TEXT_OCR_EXCEL;
                break;
            case TYPE_STR_TEXT_TYPESETTING:
                appItem = TEXT_TYPESETTING;
                break;
            case TYPE_STR_TEXT_TRANSLATION:
                appItem = TEXT_TRANSLATION;
                break;
            case TYPE_STR_MY_CARD:
                appItem = MY_DOCUMENT;
                break;
            case TYPE_STR_MY_TAX:
                appItem = MY_TAX;
                break;
            case TYPE_STR_MY_INVOICE:
                appItem = MY_INVOICE;
                break;
            case TYPE_STR_MY_CONTRACT:
                appItem = MY_CONTRACT;
                break;
            case TYPE_STR_OTHERAPP:
                appItem = OTHERAPP;
                break;
            case TYPE_STR_HIGH_OCR:
                appItem = HIGH_OCR;
                break;
            // The TAKE_AND_SCAN_SUB, TAKE_PUZZLE and IMG_PDF_PREVIEW keys also reach this
            // fallback.
            default:
                appItem = TAKE_AND_SCAN;
        }
        return appItem;
    }


    /**
     * Each call builds a new list, so callers may add or remove entries without changing the
     * catalog. The five items come out in this order.
     */
    public static List<AppItem> getPicApp() {
        List<AppItem> picItems = new ArrayList<>();
        picItems.add(IMG_TO_PDF);
        picItems.add(IMGS_2_LONGIMG);
        picItems.add(CARD_SCAN);
        picItems.add(DOCUMENT_SIGN);
        picItems.add(TEXT_OCR_EXCEL);
        return picItems;
    }

    public static List<AppItem> getTextApp() {
        List<AppItem> textItems = new ArrayList<>();
        textItems.add(TEXT_OCR);
        textItems.add(CARD_OCR);
        textItems.add(TEXT_TYPESETTING);
        textItems.add(TEXT_TRANSLATION);
        // User info is read only after the login check. HIGH_OCR is appended last when
        // getGoogle_ocr_time() is above 1: a value of 2 gives five items, while 1 or 0 leaves the
        // four fixed ones.
        if(UserInfoController.getInstance().isUserLogin()){
            if (UserInfoController.getInstance().getUserInfo().getGoogle_ocr_time() > 1) {
                textItems.add(HIGH_OCR);
            }
        }
        return textItems;
    }

    /**
     * Each call returns a new single-item list.
     */
    public static List<AppItem> getMyApp() {
        List<AppItem> myItems = new ArrayList<>();
        myItems.add(MY_DOCUMENT);
        return myItems;
    }
}
