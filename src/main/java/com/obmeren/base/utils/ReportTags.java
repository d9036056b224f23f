/*
 * Holds the string tags reported for user actions as public static final String constants, grouped
 * by screen, with no methods and no mutable state. Most groups start with one page-name constant,
 * usually named with a trailing s, followed by action constants whose values are short snake_case
 * words such as expose, share or pay_success. Action values repeat across groups, so a value alone
 * does not tell which group it came from. Some page names carry a module prefix typed into the
 * literal, matching the prefix constants near the end, and four values are built by concatenating
 * NORMAL_OVERVAL.
 */
package com.obmeren.base.utils;

/* TAG参数列表 */
public class ReportTags {


    /* APPLATION 页面的点击模块 */
    public static final String APPLICATION_SCAN = "scan";           //扫描仪
    /**
     * The APPLICATION group has no page-name constant, so its values are bare action words. Values
     * stay lower case even where the Java name is upper case: APPLICATION_SCAN holds "scan".
     * String.equals is case sensitive, so a tag compared against "SCAN" would not match it.
     */
    public static final String APPLICATION_img2pdf = "img2pdf";      //图片转pdf
    /**
     * "expose" is the value of the expose constant in most groups below. Java interns string
     * literals and constant expressions, so every one of these fields refers to the same String
     * object. Neither equals nor == can tell which group's constant produced it.
     */
    public static final String APPLICATION_expose = "expose";    //功能操作曝光
    public static final String APPLICATION_cert_ocr = "cert_ocr";    //证件识别
    public static final String APPLICATION_txx_ocr = "txx_ocr";    //图片表格识别
    public static final String APPLICATION_high_ocr = "high_ocr";    //高拍仪
    public static final String APPLICATION_img2excel = "img2excel";    //图片转excel
    public static final String APPLICATION_multi2long = "multi2long";
    public static final String APPLICATION_typesetting = "typesetting";    //文字排版
    public static final String APPLICATION_txt_translate = "txt_translate";
    public static final String APPLICATION_cert_scan = "cert_scan";    //证件扫描
    public static final String APPLICATION_file_sign = "file_sign";    //文件签批
    /**
     * The pay_success and pay_error pair recurs with identical spelling in many page groups. The
     * newpeople_ pair below holds distinct strings, so it never compares equal to this plain pair.
     */
    public static final String APPLICATION_pay_success = "pay_success";
    public static final String APPLICATION_pay_error = "pay_error";
    public static final String APPLICATION_vip_charge = "vip_charge";
    public static final String APPLICATION_newpeople_pay_success = "newpeople_pay_success";
    public static final String APPLICATION_newpeople_pay_error = "newpeople_pay_error";
    /**
     * look_ad has the same value as FunctionDetailActivity_look_ad, and vip_charge matches the
     * WEBFREE, MYPAGE and FunctionDetailActivity vip_charge values.
     */
    public static final String APPLICATION_look_ad = "look_ad";
    public static final String APPLICATION_newpeople_vip = "newpeople_vip";
    public static final String APPLICATION_my_information = "my_information";


    /* OcrImgActivity TAG标签参数列表 */
    public static final String OcrImgActivitys = "OcrImgActivity";
    /**
     * The constants from here to the next group are action words for the page named just above.
     * That page name holds the bare class-style word with no module prefix. copy, share, translate
     * and check reuse values found in OcrActivity and NewOcrActivity; for example,
     * OcrActivity_check is also "check".
     */
    public static final String OcrImgActivity_expose = "expose";
    public static final String OcrImgActivity_copy = "copy";
    public static final String OcrImgActivity_share = "share";
    /**
     * finish has the same value as FunctionOperateActivity_finish and
     * SubFunctionOperateActivity_finish.
     */
    public static final String OcrImgActivity_finish = "finish";
    public static final String OcrImgActivity_translate = "translate";
    public static final String OcrImgActivity_check = "check";

    /* OcrMultPageMoveActivity TAG标签参数列表 */
    public static final String OcrMultPageMoveActivitys = "OcrMultPageMoveActivity";
    /**
     * This group has a share_ family: each share target is "share_" followed by a target word,
     * such as share_ftp, share_wchat, share_email or share_qq. Later share families reuse these
     * exact spellings. Changing one value here and not in the other groups would make values that
     * are equal today differ.
     */
    public static final String OcrMultPageMoveActivity_expose = "expose";
    /**
     * write_title also appears as OcrActivity_write_title with the same value.
     */
    public static final String OcrMultPageMoveActivity_write_title = "write_title";
    public static final String OcrMultPageMoveActivity_translate = "translate";
    public static final String OcrMultPageMoveActivity_share = "share";
    /**
     * OcrActivity_nodate_reocr holds this same string. NewOcrMultPageMoveActivity_nodata_reocr
     * holds "nodata_reocr", a different string, so the two never compare equal.
     */
    public static final String OcrMultPageMoveActivity_nodate_reocr = "nodate_reocr";    //失败复扫 没有数据
    public static final String OcrMultPageMoveActivity_check = "check";
    public static final String OcrMultPageMoveActivity_share_more = "share_more";    //更多->分享
    public static final String OcrMultPageMoveActivity_share_txt = "share_txt";    //大文本->分享
    public static final String OcrMultPageMoveActivity_share_img = "share_img";    //生成图片->分享
    public static final String OcrMultPageMoveActivity_share_pdf = "share_pdf";
    public static final String OcrMultPageMoveActivity_share_pdfpreview = "share_pdfpreview";    //PDF预览->分享
    public static final String OcrMultPageMoveActivity_share_ocr = "share_ocr";    //OCR识别->分享
    public static final String OcrMultPageMoveActivity_share_rename = "share_rename";    //重命名->分享
    /**
     * Payment outcomes here use the unprefixed pay_success and pay_error values, not the
     * share_pay_ values used by several later groups.
     */
    public static final String OcrMultPageMoveActivity_pay_success = "pay_success";
    public static final String OcrMultPageMoveActivity_pay_error = "pay_error";
    public static final String OcrMultPageMoveActivity_share_ftp = "share_ftp";    //登录FTP后->分享
    public static final String OcrMultPageMoveActivity_share_wchat = "share_wchat";    //登录微信后->分享
    public static final String OcrMultPageMoveActivity_share_email = "share_email";   //登录email后->分享
    public static final String OcrMultPageMoveActivity_share_qq = "share_qq";    //登录QQ后->分享
    /**
     * "share_remoce_watermake" also appears in NewOcrActivity, OcrActivity, ImgPreviewActivity and
     * DOCUMENT, and with long_, top_ and img_ prefixes in other groups. NewPdfHistoryShowActivity
     * and DocumentSignActivity use "share_remove_water" instead, which is a separate value.
     */
    public static final String OcrMultPageMoveActivity_share_remoce_watermake = "share_remoce_watermake";    //登录开通会员后->分享


    /* TraditionTabCameraActivity TAG标签参数列表 */
    public static final String TraditionTabCameraActivitys = "TraditionTabCameraActivity";
    /**
     * This camera page lists four actions. album, cert_select, expose and take_btn all reappear
     * with the same values in CameraCommonActivity.
     */
    public static final String TraditionTabCameraActivity_album = "album";          //相册
    public static final String TraditionTabCameraActivity_cert_select = "cert_select";
    public static final String TraditionTabCameraActivity_expose = "expose";     //曝光
    public static final String TraditionTabCameraActivity_take_btn = "take_btn";                 //拍照


    /* NewPdfHistoryShowActivity TAG标签参数列表 */
    public static final String NewPdfHistoryShowActivitys = "IMG_TO_PDF_NewPdfHistoryShowActivity";
    /**
     * The page name just above equals IMG_TO_PDF concatenated with "NewPdfHistoryShowActivity":
     * "IMG_TO_PDF_" plus "NewPdfHistoryShowActivity" gives "IMG_TO_PDF_NewPdfHistoryShowActivity".
     * The literal is typed out rather than built from IMG_TO_PDF, so editing IMG_TO_PDF leaves
     * this page name unchanged.
     */
    public static final String NewPdfHistoryShowActivity_expose = "expose";     //预览火爆出来的pdf点击曝光
    public static final String NewPdfHistoryShowActivity_edit = "edit";     //预览火爆出来的pdf点击编辑
    /**
     * water_edit is the only value here joining water and edit. Other groups record watermark work
     * through values such as remove_water, watermark or add_watermark.
     */
    public static final String NewPdfHistoryShowActivity_water_edit = "water_edit";
    public static final String NewPdfHistoryShowActivity_share = "share";
    public static final String NewPdfHistoryShowActivity_rename = "rename";
    public static final String NewPdfHistoryShowActivity_share_rename = "share_rename";     //分享之前重命名
    public static final String NewPdfHistoryShowActivity_share_ftp = "share_ftp";     //分享ftp
    public static final String NewPdfHistoryShowActivity_share_wchat = "share_wchat";     //分享微信
    public static final String NewPdfHistoryShowActivity_share_pdf = "share_pdf";
    public static final String NewPdfHistoryShowActivity_share_email = "share_email";     //分享邮件
    public static final String NewPdfHistoryShowActivity_share_qq = "share_qq";     //分享qq
    /**
     * share_remove_water and remove_water below are two distinct values. One is reached through
     * the share_ family and the other stands alone, so they never collapse into one tag.
     */
    public static final String NewPdfHistoryShowActivity_share_remove_water = "share_remove_water";     //分享
    public static final String NewPdfHistoryShowActivity_remove_water = "remove_water";     //去水印
    public static final String NewPdfHistoryShowActivity_share_more = "share_more";     //分享
    public static final String NewPdfHistoryShowActivity_pay_success = "pay_success";
    public static final String NewPdfHistoryShowActivity_pay_error = "pay_error";




    /* ProjectActivity 的TAG参数列表 */
    public static final String ProjectActivitys = "ProjectActivity";
    /**
     * Action values on this page carry a placement prefix: long_, top_, edit_, bottom_ or more_.
     * This keeps one action word reported from different spots on the same page separate; for
     * example, "long_share" and "top_share" are different strings for the same share step.
     */
    public static final String ProjectActivity_expose = "expose";       //曝光
    public static final String ProjectActivity_img_click = "img_click";       //点击图片
    public static final String ProjectActivity_img_long_click = "img_long_click";       //长按图片
    /**
     * The more_ values jisaw, print and save2album have unprefixed counterparts elsewhere, such as
     * LongImgEditActivity_print and LongImgEditActivity_save2album. Those are different strings.
     */
    public static final String ProjectActivity_more_jisaw = "more_jisaw";       //拼版
    public static final String ProjectActivity_more_print = "more_print";       //打印
    public static final String ProjectActivity_more_save2album = "more_save2album";       //保存到相册
    public static final String ProjectActivity_long_delect = "long_delect";       //删除
    public static final String ProjectActivity_long_movecopy = "long_movecopy";       //移动到
    public static final String ProjectActivity_long_more = "long_more";       //更多
    public static final String ProjectActivity_long_share = "long_share";       //分享
    /**
     * The long_share_ family covers txt, img, pdf, pdfpreview, ocr, rename, ftp, wchat, email, qq
     * and remoce_watermake. It has no long_share_more; the separate long_more value sits above it.
     */
    public static final String ProjectActivity_long_share_txt = "long_share_txt";       //大文本->分享
    public static final String ProjectActivity_long_share_img = "long_share_img";       //生成图片->分享
    public static final String ProjectActivity_long_share_pdf = "long_share_pdf";       //生成pdf->分享
    public static final String ProjectActivity_long_share_pdfpreview = "long_share_pdfpreview";       //PDF预览->分享
    public static final String ProjectActivity_long_share_ocr = "long_share_ocr";       //OCR识别->分享
    /**
     * long_ocr_import breaks the long_share_ pattern. It has a sibling edit_ocr_import further
     * down, and the two values differ only in their prefix.
     */
    public static final String ProjectActivity_long_ocr_import = "long_ocr_import";       //OCR识别导入
    public static final String ProjectActivity_long_share_rename = "long_share_rename";    //重命名->分享
    public static final String ProjectActivity_long_share_ftp = "long_share_ftp";    //登录FTP后->分享
    public static final String ProjectActivity_long_share_wchat = "long_share_wchat";    //登录微信后->分享
    public static final String ProjectActivity_long_share_email = "long_share_email";   //登录email后->分享
    public static final String ProjectActivity_long_share_qq = "long_share_qq";    //登录QQ后->分享
    public static final String ProjectActivity_long_share_remoce_watermake = "long_share_remoce_watermake";    //登录开通会员后->分享
    /**
     * The top_share_ family has the same targets as the long_share_ family plus top_share_more. A
     * lookup keyed on the text after the prefix would find share_more only for the top_ variant.
     */
    public static final String ProjectActivity_top_share = "top_share";       //分享
    public static final String ProjectActivity_top_share_txt = "top_share_txt";       //大文本->分享
    public static final String ProjectActivity_top_share_img = "top_share_img";       //生成图片->分享
    public static final String ProjectActivity_top_share_pdf = "top_share_pdf";
    public static final String ProjectActivity_top_share_pdfpreview = "top_share_pdfpreview";       //PDF预览->分享
    public static final String ProjectActivity_top_share_ocr = "top_share_ocr";       //OCR识别->分享
    public static final String ProjectActivity_top_share_more = "top_share_more";       //分享->更多
    public static final String ProjectActivity_top_share_rename = "top_share_rename";    //重命名->分享
    public static final String ProjectActivity_top_share_ftp = "top_share_ftp";    //登录FTP后->分享
    public static final String ProjectActivity_top_share_wchat = "top_share_wchat";    //登录微信后->分享
    public static final String ProjectActivity_top_share_email = "top_share_email";   //登录email后->分享
    public static final String ProjectActivity_top_share_qq = "top_share_qq";    //登录QQ后->分享
    public static final String ProjectActivity_top_share_remoce_watermake = "top_share_remoce_watermake";    //登录开通会员后->分享
    /**
     * The payment pair is declared error first, then success. The order has no effect on constant
     * values.
     */
    public static final String ProjectActivity_pay_error = "pay_error";
    public static final String ProjectActivity_pay_success = "pay_success";
    /**
     * The edit_ family runs from here to edit_pdf_previce, and edit_dialog sits further down. All
     * carry the edit_ prefix, so edit_save2album never equals more_save2album or the plain
     * save2album values elsewhere.
     */
    public static final String ProjectActivity_edit_album_import = "edit_album_import";    //编辑页面相册导入
    public static final String ProjectActivity_edit_select = "edit_select";
    public static final String ProjectActivity_edit_ocr_import = "edit_ocr_import";
    public static final String ProjectActivity_edit_save2album = "edit_save2album";    //保存到相册
    public static final String ProjectActivity_edit_sort = "edit_sort";
    public static final String ProjectActivity_edit_print = "edit_print";     //编辑-打印
    public static final String ProjectActivity_edit_jisaw = "edit_jisaw";
    /**
     * Three rename values coexist on this page: "rename", "bottom_rename", and the share-path
     * "long_share_rename" and "top_share_rename". Each is its own string.
     */
    public static final String ProjectActivity_rename = "rename";
    public static final String ProjectActivity_edit_pdf_previce = "edit_pdf_previce";     //PDF预览
    /**
     * The bottom_ family covers detail, finish, import, ocr, pdf and rename. "bottom_finish" does
     * not equal the bare "finish" used by OcrImgActivity and the function-operate groups.
     */
    public static final String ProjectActivity_bottom_detail = "bottom_detail";     //找中分分类点击明显
    public static final String ProjectActivity_bottom_finish = "bottom_finish";     //单图过滤页面点击直接保存
    public static final String ProjectActivity_bottom_import = "bottom_import";     //列表页面直接导入
    public static final String ProjectActivity_bottom_ocr = "bottom_ocr";
    public static final String ProjectActivity_bottom_pdf = "bottom_pdf";
    public static final String ProjectActivity_bottom_rename = "bottom_rename";
    /**
     * sort_drag and edit_sort both concern ordering but are separate values. take_photo below
     * matches the take_photo values in MyDocumentActivity, FunctionDetailActivity and DOCUMENT.
     */
    public static final String ProjectActivity_sort_drag = "sort_drag";          //长按拖住移动图片进行排序
    public static final String ProjectActivity_take_photo = "take_photo";
    public static final String ProjectActivity_edit_dialog = "edit_dialog";
    /**
     * multocr_viptip is the only viptip value in the class. NewOcrMultPageMoveActivity has the
     * related-looking "multocr_50tip", which is a different string.
     */
    public static final String ProjectActivity_multocr_viptip = "multocr_viptip";


    /* ImgListMakerActivity 的TAG参数列表 */
    public static final String ImgListMakerActivitys = "ImgListMakerActivity";
    /**
     * The four add_ values here (add_dialog, add_takephoto, add_album, add_historyfiles) repeat
     * letter for letter in the PdfNewImgListMakerActivity and SubImgListMakerActivity groups. Only
     * the page-name constant distinguishes them.
     */
    public static final String ImgListMakerActivity_add_dialog = "add_dialog";       //添加--》弹出框
    public static final String ImgListMakerActivity_add_takephoto = "add_takephoto";       //添加--》拍照
    public static final String ImgListMakerActivity_add_album = "add_album";       //添加--》图库选择
    public static final String ImgListMakerActivity_add_historyfiles = "add_historyfiles";       //添加--》历史文件
    public static final String ImgListMakerActivity_img_edit = "img_edit";
    public static final String ImgListMakerActivity_img_delect = "img_delect";       //长按删除
    public static final String ImgListMakerActivity_img_crop = "img_crop";       //裁剪
    public static final String ImgListMakerActivity_expose = "expose";
    /**
     * Here share is followed by a share_ family of more, img, rename, ftp, wchat, email and qq. It
     * has no share_pdf or share_txt value, unlike several other pages.
     */
    public static final String ImgListMakerActivity_share = "share";
    public static final String ImgListMakerActivity_rename = "rename";
    public static final String ImgListMakerActivity_save = "save";
    public static final String ImgListMakerActivity_pay_success = "pay_success";
    public static final String ImgListMakerActivity_pay_error = "pay_error";
    public static final String ImgListMakerActivity_share_more = "share_more";    //更多->分享
    public static final String ImgListMakerActivity_share_img = "share_img";    //生成图片->分享
    public static final String ImgListMakerActivity_share_rename = "share_rename";    //重命名->分享
    public static final String ImgListMakerActivity_share_ftp = "share_ftp";    //登录FTP后->分享
    public static final String ImgListMakerActivity_share_wchat = "share_wchat";    //登录微信后->分享
    public static final String ImgListMakerActivity_share_email = "share_email";   //登录email后->分享
    public static final String ImgListMakerActivity_share_qq = "share_qq";    //登录QQ后->分享
    /**
     * remove_water and water_vipcharge form a pair that reappears with identical values in
     * PdfNewImgListMakerActivity and SubImgListMakerActivity.
     */
    public static final String ImgListMakerActivity_remove_water = "remove_water";
    public static final String ImgListMakerActivity_water_vipcharge = "water_vipcharge";    //分享水印页面点直接开通会员
    public static final String ImgListMakerActivity_watermark = "watermark";    //添加水印


    /* PdfNewImgListMakerActivity 的TAG参数列表，这个页面是传统的编辑页面 */
    public static final String PdfNewImgListMakerActivitys = "IMG_TO_PDF_PdfNewImgListMakerActivity";
    /**
     * The page name above starts with "IMG_TO_PDF_", the same typed-in prefix as
     * NewPdfHistoryShowActivitys. It is written as a literal, not derived from the IMG_TO_PDF
     * constant.
     */
    public static final String PdfNewImgListMakerActivity_add_dialog = "add_dialog";       //添加--》弹出框
    public static final String PdfNewImgListMakerActivity_add_takephoto = "add_takephoto";       //添加--》拍照
    public static final String PdfNewImgListMakerActivity_add_album = "add_album";       //添加--》图库选择
    public static final String PdfNewImgListMakerActivity_add_historyfiles = "add_historyfiles";       //添加--》历史文件
    /**
     * sort, pagesize and watermark match the SubImgListMakerActivity values. pagesize also equals
     * SettingPageActivity_pagesize, and watermark equals ImgListMakerActivity_watermark.
     */
    public static final String PdfNewImgListMakerActivity_sort = "sort";
    public static final String PdfNewImgListMakerActivity_pagesize = "pagesize";
    public static final String PdfNewImgListMakerActivity_watermark = "watermark";
    public static final String PdfNewImgListMakerActivity_img_crop = "img_crop";       //裁剪
    /**
     * img_annotate and img_crop have the same values in SubImgListMakerActivity.
     * ImgPreviewActivity_edit_annotate is a different string.
     */
    public static final String PdfNewImgListMakerActivity_img_annotate = "img_annotate";       //标注
    public static final String PdfNewImgListMakerActivity_img_delect = "img_delect";       //长按删除
    public static final String PdfNewImgListMakerActivity_expose = "expose";
    public static final String PdfNewImgListMakerActivity_rename = "rename";
    public static final String PdfNewImgListMakerActivity_remove_water = "remove_water";    //去掉水印
    public static final String PdfNewImgListMakerActivity_water_vipcharge = "water_vipcharge";    //去掉水印
    public static final String PdfNewImgListMakerActivity_save = "save";    //生成pdf，只要这个是生成pdf，其他三个是分享
    public static final String PdfNewImgListMakerActivity_pay_success = "pay_success";
    public static final String PdfNewImgListMakerActivity_pay_error = "pay_error";
    /**
     * Share actions on this page are prefixed img_share_, unlike the bare share_ values of
     * ImgListMakerActivity. "img_share_ftp" therefore never equals "share_ftp".
     */
    public static final String PdfNewImgListMakerActivity_img_share = "img_share";
    public static final String PdfNewImgListMakerActivity_img_share_more = "img_share_more";    //更多->分享
    public static final String PdfNewImgListMakerActivity_img_share_img = "img_share_img";    //生成图片->分享
    public static final String PdfNewImgListMakerActivity_img_share_pdf = "img_share_pdf";
    public static final String PdfNewImgListMakerActivity_img_share_rename = "img_share_rename";    //重命名->分享
    public static final String PdfNewImgListMakerActivity_img_share_ftp = "img_share_ftp";    //登录FTP后->分享
    public static final String PdfNewImgListMakerActivity_img_share_wchat = "img_share_wchat";    //登录微信后->分享
    public static final String PdfNewImgListMakerActivity_img_share_email = "img_share_email";   //登录email后->分享
    public static final String PdfNewImgListMakerActivity_img_share_qq = "img_share_qq";    //登录QQ后->分享
    /**
     * This family ends with "img_share_remove_water", while SubImgListMakerActivity ends with
     * "img_share_remoce_watermake". Matching on one string does not catch the other.
     */
    public static final String PdfNewImgListMakerActivity_img_share_remove_water = "img_share_remove_water";    //登录开通会员后->分享


    /* JigsawPageActivity TAG参数列表 */
    public static final String JigsawPageActivitys = "JigsawPageActivity";
    /**
     * The Jigsaw page records expose, gallery, template, save, a template type and two add_
     * actions. save and add_watermark match FunctionJigsawCardActivity values.
     */
    public static final String JigsawPageActivity_expose = "expose";          //曝光
    public static final String JigsawPageActivity_gallery = "gallery";          //图库
    public static final String JigsawPageActivity_template = "template";        //模板
    public static final String JigsawPageActivity_save = "save";          //保存
    /**
     * This value mixes cases after the template_ prefix. It is distinct from plain "template" and
     * must be compared with exact case.
     */
    public static final String JigsawPageActivity_template_TYPE_Puzzle = "template_TYPE_Puzzle";
    public static final String JigsawPageActivity_add_watermark = "add_watermark";          //添加水印
    /**
     * add_blankpage is the only add_ value in this group that also names a page type. The add_
     * values in the list-maker groups carry different suffixes.
     */
    public static final String JigsawPageActivity_add_blankpage = "add_blankpage";       //添加--》空白页面


    /* MainContainerActivity TAG参数列表 */
    public static final String MAINACTIVITY = "NORMAL_OVERVAL_MainContainerActivity";
    /**
     * MAINACTIVITY just above holds a literal that equals NORMAL_OVERVAL plus
     * "MainContainerActivity". It is declared before NORMAL_OVERVAL and typed out, so it does not
     * follow edits to that prefix. "takephoto" has no underscore and differs from the "take_photo"
     * values elsewhere.
     */
    public static final String MAINACTIVITY_takephoto = "takephoto";
    /**
     * Prefix strings in this class end with an underscore, so joining one to a name needs no extra
     * separator. The literal page names of SettingPageActivity, TagManangerActivity,
     * SearchActivity, LoginActivity and FloderPageActivity start with this same text.
     */
    public static final String NORMAL_OVERVAL = "NORMAL_OVERVAL_";
    /**
     * These four values are constant expressions built by concatenation. For example,
     * "NORMAL_OVERVAL_" plus "document_page" gives "NORMAL_OVERVAL_document_page". They remain
     * compile-time constants, so Java copies their values into any class that reads them, and such
     * classes need recompiling after a change here.
     */
    public static final String NORMAL_OVERVAL_DOCUMENT_PAGE = NORMAL_OVERVAL + "document_page";  //文档
    public static final String NORMAL_OVERVAL_APPLICATION_PAGE = NORMAL_OVERVAL + "application_page"; //应用
    public static final String NORMAL_OVERVAL_my_page = NORMAL_OVERVAL + "my_page"; //我的
    public static final String NORMAL_OVERVAL_webfrere_page = NORMAL_OVERVAL + "webfrere_page"; //试用中（不用设置）


    /* WEBFREE TAG标签参数 */
    public static final String WEBFREE_expose = "expose";
    /**
     * The WEBFREE group has no page-name constant. Its four values (expose, pay_success,
     * pay_error, vip_charge) equal the APPLICATION and MYPAGE constants of the same suffix, so the
     * value alone cannot show which group was used.
     */
    public static final String WEBFREE_pay_success = "pay_success";
    public static final String WEBFREE_pay_error = "pay_error";
    public static final String WEBFREE_vip_charge = "vip_charge";


    /* SettingPageActivity TAG标签参数列表*/
    public static final String SettingPageActivitys = "NORMAL_OVERVAL_SettingPageActivity";
    /**
     * The Settings page name above holds the NORMAL_OVERVAL_ prefix as typed text. Most actions
     * here are single words, and several coincide with other groups, such as remove_water,
     * auto_clip and pagesize.
     */
    public static final String SettingPageActivity_expose = "expose";
    public static final String SettingPageActivity_camera_auto_open = "camera_auto_open";
    public static final String SettingPageActivity_img_bigsize = "img_bigsize";
    public static final String SettingPageActivity_flitter = "flitter";
    public static final String SettingPageActivity_systemcamera = "systemcamera";
    public static final String SettingPageActivity_remove_water = "remove_water";
    /**
     * remove_water_vip differs from remove_water just above only by its suffix. Both values must
     * be kept distinct if either is renamed.
     */
    public static final String SettingPageActivity_remove_water_vip = "remove_water_vip";
    public static final String SettingPageActivity_auto_clip = "auto_clip";
    public static final String SettingPageActivity_savepath = "savepath";
    public static final String SettingPageActivity_pagesize = "pagesize";
    public static final String SettingPageActivity_reset = "reset";
    public static final String SettingPageActivity_img_info = "img_info";
    public static final String SettingPageActivity_about = "about";


    /* TagManangerActivity TAG标签参数列表 */
    public static final String TagManangerActivitys = "NORMAL_OVERVAL_TagManangerActivity";
    /**
     * add_tag equals SearchActivity_add_tag and DOCUMENT_add_tag. edit, delect and expose also
     * recur in many groups with the same spelling.
     */
    public static final String TagManangerActivity_add_tag = "add_tag";
    public static final String TagManangerActivity_edit = "edit";
    public static final String TagManangerActivity_delect = "delect";
    public static final String TagManangerActivity_expose = "expose";


    /* SearchActivity TAG标签参数列表 */
    public static final String SearchActivitys = "NORMAL_OVERVAL_SearchActivity";
    /**
     * Search actions include clear, cancel, item_click and history_click. item_click also appears
     * in FloderPageActivity, MyDocumentActivity and FunctionDetailActivity.
     */
    public static final String SearchActivity_expose = "expose";
    public static final String SearchActivity_clear = "clear";
    public static final String SearchActivity_delect = "delect";
    public static final String SearchActivity_add_tag = "add_tag";
    public static final String SearchActivity_item_click = "item_click";
    public static final String SearchActivity_history_click = "history_click";
    public static final String SearchActivity_cancel = "cancel";


    /* LoginActivity TAG标签参数列表 */
    public static final String LoginActivitys = "NORMAL_OVERVAL_LoginActivity";
    /**
     * The login choices wchat and qq are bare words. They differ from the share_wchat and share_qq
     * values used throughout the share families.
     */
    public static final String LoginActivity_expose = "expose";
    public static final String LoginActivity_agree = "agree";
    public static final String LoginActivity_phone_edit = "phone_edit";
    public static final String LoginActivity_code_edit = "code_edit";
    public static final String LoginActivity_code_get = "code_get";
    public static final String LoginActivity_phone_login = "phone_login";
    public static final String LoginActivity_wchat = "wchat";
    public static final String LoginActivity_qq = "qq";


    /* FloderPageActivity TAG标签参数列表 */
    public static final String FloderPageActivitys = "NORMAL_OVERVAL_FloderPageActivity";
    /**
     * This page has both a more_ family and plain actions. "more_share" is a different string from
     * the "share_more" used by share families, because the word order is reversed.
     */
    public static final String FloderPageActivity_expose = "expose";
    public static final String FloderPageActivity_album = "album";
    public static final String FloderPageActivity_item_click = "item_click";
    public static final String FloderPageActivity_create_newfile = "create_newfile";
    public static final String FloderPageActivity_search = "search";
    public static final String FloderPageActivity_sort = "sort";
    public static final String FloderPageActivity_more = "more";
    public static final String FloderPageActivity_file_click = "file_click";
    public static final String FloderPageActivity_movecopy = "movecopy";
    public static final String FloderPageActivity_delect = "delect";
    public static final String FloderPageActivity_merge = "merge";
    public static final String FloderPageActivity_more_share = "more_share";
    public static final String FloderPageActivity_more_save2album = "more_save2album";
    public static final String FloderPageActivity_more_addtag = "more_addtag";
    public static final String FloderPageActivity_more_removetag = "more_removetag";
    public static final String FloderPageActivity_select_rename = "select_rename";

    /**
     * Payment outcomes for this page exist only with the share_ prefix. No plain pay_success or
     * pay_error constant is declared in this group.
     */
    public static final String FloderPageActivity_share_pay_success = "share_pay_success";
    public static final String FloderPageActivity_share_pay_error = "share_pay_error";


    /* MyDocumentActivity TAG标签参数列表 */
    public static final String MyDocumentActivitys = "MY_CARD_MyDocumentActivity";
    /**
     * The page name above starts with "MY_CARD_", the same text as the MY_CARD_ prefix constant,
     * but as a literal. take_photo, album, item_click and history_files equal the
     * FunctionDetailActivity values of the same suffix.
     */
    public static final String MyDocumentActivity_take_photo = "take_photo";
    public static final String MyDocumentActivity_album = "album";
    public static final String MyDocumentActivity_item_click = "item_click";
    public static final String MyDocumentActivity_history_files = "history_files";
    public static final String MyDocumentActivity_delect = "delect";
    public static final String MyDocumentActivity_manager = "manager";
    public static final String MyDocumentActivity_expose = "expose";


    /* MultCameraActivity TAG标签 */
    public static final String MultCameraActivitys = "MultCameraActivity";
    /**
     * This camera group has nine actions: expose, fliter, orientation, gride, level, auto_clip,
     * light, album and take_btn. "fliter" is a separate string from the "filter_click" used by the
     * function-operate pages.
     */
    public static final String MultCameraActivity_expose = "expose";
    public static final String MultCameraActivity_fliter = "fliter";
    public static final String MultCameraActivity_orientation = "orientation";
    public static final String MultCameraActivity_gride = "gride";
    public static final String MultCameraActivity_level = "level";
    public static final String MultCameraActivity_auto_clip = "auto_clip";
    public static final String MultCameraActivity_light = "light";
    public static final String MultCameraActivity_album = "album";
    public static final String MultCameraActivity_take_btn = "take_btn";

    /* CameraCommonActivity TAG标签 */
    public static final String CameraCommonActivitys = "CameraCommonActivity";
    /**
     * CameraCommonActivity repeats all nine MultCameraActivity values and adds cert_select,
     * single_take, mult_take and puzz_take. The shared nine are equal strings in both groups.
     */
    public static final String CameraCommonActivity_expose = "expose";
    public static final String CameraCommonActivity_fliter = "fliter";
    public static final String CameraCommonActivity_orientation = "orientation";
    public static final String CameraCommonActivity_gride = "gride";
    public static final String CameraCommonActivity_level = "level";
    public static final String CameraCommonActivity_auto_clip = "auto_clip";
    public static final String CameraCommonActivity_light = "light";
    public static final String CameraCommonActivity_album = "album";
    public static final String CameraCommonActivity_take_btn = "take_btn";
    public static final String CameraCommonActivity_cert_select = "cert_select";
    public static final String CameraCommonActivity_single_take = "single_take";
    public static final String CameraCommonActivity_mult_take = "mult_take";
    public static final String CameraCommonActivity_puzz_take = "puzz_take";

    /* SubImgListMakerActivity 的TAG参数列表，这个页面是传统的页面 */
    public static final String SubImgListMakerActivitys = "TAKE_AND_SCAN_SubImgListMakerActivity";
    /**
     * The page name above equals TAKE_AND_SCAN plus "SubImgListMakerActivity". The TAKE_AND_SCAN
     * constant already holds the trailing underscore, so the result is
     * "TAKE_AND_SCAN_SubImgListMakerActivity".
     */
    public static final String SubImgListMakerActivity_add_dialog = "add_dialog";       //添加--》弹出框
    public static final String SubImgListMakerActivity_add_takephoto = "add_takephoto";       //添加--》拍照
    public static final String SubImgListMakerActivity_add_album = "add_album";       //添加--》图库选择
    public static final String SubImgListMakerActivity_add_historyfiles = "add_historyfiles";       //添加--》历史文件
    public static final String SubImgListMakerActivity_sort = "sort";
    public static final String SubImgListMakerActivity_pagesize = "pagesize";
    public static final String SubImgListMakerActivity_watermark = "watermark";
    public static final String SubImgListMakerActivity_img_crop = "img_crop";       //裁剪
    public static final String SubImgListMakerActivity_img_annotate = "img_annotate";       //标注
    public static final String SubImgListMakerActivity_img_delect = "img_delect";       //长按删除
    public static final String SubImgListMakerActivity_expose = "expose";
    public static final String SubImgListMakerActivity_rename = "rename";
    /**
     * remove_water and water_vipcharge carry the same values as in the ImgListMakerActivity and
     * PdfNewImgListMakerActivity groups.
     */
    public static final String SubImgListMakerActivity_remove_water = "remove_water";    //去掉水印
    public static final String SubImgListMakerActivity_water_vipcharge = "water_vipcharge";    //去掉水印
    public static final String SubImgListMakerActivity_save = "save";    //生成pdf，只要这个是生成pdf，其他三个是分享
    public static final String SubImgListMakerActivity_pay_success = "pay_success";
    public static final String SubImgListMakerActivity_pay_error = "pay_error";
    /**
     * This img_share_ family adds txt, pdfpreview and ocr to the PdfNewImgListMakerActivity set.
     * It ends with img_share_remoce_watermake instead of img_share_remove_water.
     */
    public static final String SubImgListMakerActivity_img_share = "img_share";
    public static final String SubImgListMakerActivity_img_share_more = "img_share_more";    //更多->分享
    public static final String SubImgListMakerActivity_img_share_txt = "img_share_txt";    //大文本->分享
    public static final String SubImgListMakerActivity_img_share_img = "img_share_img";    //生成图片->分享
    public static final String SubImgListMakerActivity_img_share_pdf = "img_share_pdf";
    public static final String SubImgListMakerActivity_img_share_pdfpreview = "img_share_pdfpreview";
    public static final String SubImgListMakerActivity_img_share_ocr = "img_share_ocr";    //OCR识别->分享
    public static final String SubImgListMakerActivity_img_share_rename = "img_share_rename";    //重命名->分享
    public static final String SubImgListMakerActivity_img_share_ftp = "img_share_ftp";    //登录FTP后->分享
    public static final String SubImgListMakerActivity_img_share_wchat = "img_share_wchat";    //登录微信后->分享
    public static final String SubImgListMakerActivity_img_share_email = "img_share_email";   //登录email后->分享
    public static final String SubImgListMakerActivity_img_share_qq = "img_share_qq";    //登录QQ后->分享
    public static final String SubImgListMakerActivity_img_share_remoce_watermake = "img_share_remoce_watermake";    //登录开通会员后->分享


    /* RxPickerActivity TAG标签参数 */
    public static final String RxPickerActivitys = "RxPickerActivity";
    /**
     * RxPicker TYPE_ values keep their mixed case. IDCard, bankCard, DriverLicense, Passport and
     * Bizlicense match ImgPreviewActivity's TYPE_ values, while HouseCard and Drivingpermit appear
     * only here.
     */
    public static final String RxPickerActivity_TYPE_IDCard = "TYPE_IDCard";
    public static final String RxPickerActivity_TYPE_bankCard = "TYPE_bankCard";
    public static final String RxPickerActivity_TYPE_DriverLicense = "TYPE_DriverLicense";
    public static final String RxPickerActivity_TYPE_HouseCard = "TYPE_HouseCard";
    public static final String RxPickerActivity_TYPE_Passport = "TYPE_Passport";
    public static final String RxPickerActivity_TYPE_Bizlicense = "TYPE_Bizlicense";
    public static final String RxPickerActivity_TYPE_Drivingpermit = "TYPE_Drivingpermit";
    public static final String RxPickerActivity_expose = "expose";
    /**
     * type_select is a plain action value and carries no TYPE_ prefix, so it never equals any of
     * the TYPE_ strings above it.
     */
    public static final String RxPickerActivity_type_select = "type_select";


    /* NewExcelOcrActivity TAG标签 */
    public static final String NewExcelOcrActivitys = "OCR_EXCEL_NewExcelOcrActivity";
    /**
     * The page name above carries the OCR_EXCEL_ prefix as typed text. ocr, share and check reuse
     * values from other groups.
     */
    public static final String NewExcelOcrActivity_expose = "expose";
    public static final String NewExcelOcrActivity_ocr = "ocr";
    public static final String NewExcelOcrActivity_share = "share";
    public static final String NewExcelOcrActivity_pay_success = "pay_success";
    public static final String NewExcelOcrActivity_pay_error = "pay_error";
    /**
     * The three exceldialog_ values recur with identical spelling in NewOcrMultPageMoveActivity.
     */
    public static final String NewExcelOcrActivity_exceldialog_vip_expose = "exceldialog_vip_expose";
    public static final String NewExcelOcrActivity_exceldialog_vip_ad = "exceldialog_vip_ad";
    public static final String NewExcelOcrActivity_exceldialog_free_vip = "exceldialog_free_vip";
    public static final String NewExcelOcrActivity_check = "check";
    public static final String NewExcelOcrActivity_share_email = "share_email";
    public static final String NewExcelOcrActivity_share_img = "share_img";
    /**
     * share_excel appears in this group, NewOcrMultPageMoveActivity and DOCUMENT. The rest of this
     * share family uses the usual target words.
     */
    public static final String NewExcelOcrActivity_share_excel = "share_excel";
    public static final String NewExcelOcrActivity_share_ftp = "share_ftp";
    public static final String NewExcelOcrActivity_share_more = "share_more";
    public static final String NewExcelOcrActivity_share_qq = "share_qq";
    public static final String NewExcelOcrActivity_share_rename = "share_rename";
    public static final String NewExcelOcrActivity_share_wchat = "share_wchat";

    /* NewDocumentTranslateActivity TAG标签参数 */
    public static final String NewDocumentTranslateActivitys = "NewDocumentTranslateActivity";
    /**
     * The page name above has no module prefix. autodetecet and language are the only values here
     * without a counterpart in other groups.
     */
    public static final String NewDocumentTranslateActivity_expose = "expose";
    public static final String NewDocumentTranslateActivity_translate = "translate";
    public static final String NewDocumentTranslateActivity_language = "language";
    public static final String NewDocumentTranslateActivity_autodetecet = "autodetecet";
    public static final String NewDocumentTranslateActivity_share = "share";
    public static final String NewDocumentTranslateActivity_copy = "copy";
    public static final String NewDocumentTranslateActivity_save = "save";
    public static final String NewDocumentTranslateActivity_share_email = "share_email";
    /**
     * share_word and share_txt are both present in this share family, alongside share_ocr.
     */
    public static final String NewDocumentTranslateActivity_share_txt = "share_txt";
    public static final String NewDocumentTranslateActivity_share_ftp = "share_ftp";
    public static final String NewDocumentTranslateActivity_share_more = "share_more";
    public static final String NewDocumentTranslateActivity_share_ocr = "share_ocr";
    public static final String NewDocumentTranslateActivity_share_wchat = "share_wchat";
    public static final String NewDocumentTranslateActivity_share_qq = "share_qq";
    public static final String NewDocumentTranslateActivity_share_word = "share_word";
    public static final String NewDocumentTranslateActivity_share_rename = "share_rename";

    /* NewOcrActivity  TAG标签参数*/
    public static final String NewOcrActivitys = "NewOcrActivity";
    /**
     * Every NewOcrActivity action value also appears in OcrActivity. OcrActivity adds write_title,
     * nodate_reocr, ocr and share_more.
     */
    public static final String NewOcrActivity_expose = "expose";
    public static final String NewOcrActivity_share_img = "share_img";
    public static final String NewOcrActivity_share_pdf = "share_pdf";
    public static final String NewOcrActivity_share_txt = "share_txt";
    public static final String NewOcrActivity_share_pdfpreview = "share_pdfpreview";
    public static final String NewOcrActivity_share_remoce_watermake = "share_remoce_watermake";
    public static final String NewOcrActivity_share_ocr = "share_ocr";
    public static final String NewOcrActivity_translate = "translate";
    public static final String NewOcrActivity_copy = "copy";
    public static final String NewOcrActivity_share_ftp = "share_ftp";
    public static final String NewOcrActivity_share = "share";
    public static final String NewOcrActivity_share_email = "share_email";
    public static final String NewOcrActivity_share_wchat = "share_wchat";
    public static final String NewOcrActivity_share_qq = "share_qq";
    public static final String NewOcrActivity_share_rename = "share_rename";
    /**
     * The plain pay pair and the share_pay_ pair are both declared, so payment results from the
     * share path stay separate from other payments on this page.
     */
    public static final String NewOcrActivity_pay_success = "pay_success";
    public static final String NewOcrActivity_pay_error = "pay_error";
    public static final String NewOcrActivity_share_pay_success = "share_pay_success";
    public static final String NewOcrActivity_share_pay_error = "share_pay_error";
    public static final String NewOcrActivity_check = "check";

    /* FunctionDetailActivity  TAG参数*/
    public static final String FunctionDetailActivitys = "FunctionDetailActivity";
    /**
     * This group mixes payment values (vip_charge, pay_success, pay_error, look_ad) with entry
     * actions that match MyDocumentActivity. It also has create and h5_activity, which appear
     * nowhere else.
     */
    public static final String FunctionDetailActivity_expose = "expose";
    public static final String FunctionDetailActivity_vip_charge = "vip_charge";
    public static final String FunctionDetailActivity_pay_success = "pay_success";
    public static final String FunctionDetailActivity_pay_error = "pay_error";
    public static final String FunctionDetailActivity_take_photo = "take_photo";
    public static final String FunctionDetailActivity_look_ad = "look_ad";
    public static final String FunctionDetailActivity_album = "album";
    public static final String FunctionDetailActivity_item_click = "item_click";
    public static final String FunctionDetailActivity_create = "create";
    public static final String FunctionDetailActivity_history_files = "history_files";
    public static final String FunctionDetailActivity_h5_activity = "h5_activity";


    /* OcrActivity TAG标签参数列表 */
    public static final String OcrActivitys = "OcrActivity";
    /**
     * This is the superset of NewOcrActivity's values noted there. nodate_reocr matches
     * OcrMultPageMoveActivity's spelling, and check and copy equal the OcrImgActivity values.
     */
    public static final String OcrActivity_expose = "expose";
    public static final String OcrActivity_write_title = "write_title";
    public static final String OcrActivity_translate = "translate";
    public static final String OcrActivity_nodate_reocr = "nodate_reocr";
    public static final String OcrActivity_ocr = "ocr";
    public static final String OcrActivity_copy = "copy";
    public static final String OcrActivity_share = "share";
    public static final String OcrActivity_share_txt = "share_txt";
    public static final String OcrActivity_share_img = "share_img";
    public static final String OcrActivity_share_pdf = "share_pdf";
    public static final String OcrActivity_share_pdfpreview = "share_pdfpreview";
    public static final String OcrActivity_share_remoce_watermake = "share_remoce_watermake";
    public static final String OcrActivity_share_ocr = "share_ocr";
    public static final String OcrActivity_share_ftp = "share_ftp";
    public static final String OcrActivity_share_wchat = "share_wchat";
    public static final String OcrActivity_share_email = "share_email";
    public static final String OcrActivity_share_qq = "share_qq";
    public static final String OcrActivity_share_more = "share_more";
    public static final String OcrActivity_share_rename = "share_rename";
    public static final String OcrActivity_share_pay_success = "share_pay_success";
    public static final String OcrActivity_share_pay_error = "share_pay_error";
    public static final String OcrActivity_pay_success = "pay_success";
    public static final String OcrActivity_pay_error = "pay_error";
    public static final String OcrActivity_check = "check";


    /* MYPAGE TAG标签参数*/
    public static final String MYPAGE_expose = "expose";
    /**
     * The MYPAGE group has no page-name constant. Its first four values equal WEBFREE's four, and
     * several others also appear in DOCUMENT, such as persondata and login.
     */
    public static final String MYPAGE_pay_success = "pay_success";
    public static final String MYPAGE_pay_error = "pay_error";
    public static final String MYPAGE_vip_charge = "vip_charge";
    public static final String MYPAGE_persondata = "persondata";
    public static final String MYPAGE_tag = "tag";
    public static final String MYPAGE_recycle = "recycle";
    /**
     * The recycle_vip_ trio uses its own pay_success and pay_error suffixes.
     * "recycle_vip_pay_success" never equals the plain "pay_success".
     */
    public static final String MYPAGE_recycle_vip_click = "recycle_vip_click";
    public static final String MYPAGE_recycle_vip_pay_success = "recycle_vip_pay_success";
    public static final String MYPAGE_recycle_vip_pay_error = "recycle_vip_pay_error";
    public static final String MYPAGE_setting = "setting";
    public static final String MYPAGE_copy = "copy";
    public static final String MYPAGE_help = "help";
    public static final String MYPAGE_customer = "customer";
    public static final String MYPAGE_login = "login";
    public static final String MYPAGE_system_message = "system_message";
    public static final String MYPAGE_sign = "sign";
    public static final String MYPAGE_activity = "activity";


    /* NewOcrMultPageMoveActivitys TAG参数 */
    public static final String NewOcrMultPageMoveActivitys = "NewOcrMultPageMoveActivity";
    /**
     * multocr_50tip and otherapp appear only in this group. nodata_reocr differs from the
     * nodate_reocr spelling used by OcrMultPageMoveActivity and OcrActivity.
     */
    public static final String NewOcrMultPageMoveActivity_expose = "expose";
    public static final String NewOcrMultPageMoveActivity_translate = "translate";
    public static final String NewOcrMultPageMoveActivity_multocr_50tip = "multocr_50tip";
    public static final String NewOcrMultPageMoveActivity_otherapp = "otherapp";
    public static final String NewOcrMultPageMoveActivity_nodata_reocr = "nodata_reocr";
    public static final String NewOcrMultPageMoveActivity_edit = "edit";
    public static final String NewOcrMultPageMoveActivity_copy = "copy";
    public static final String NewOcrMultPageMoveActivity_share = "share";
    public static final String NewOcrMultPageMoveActivity_share_more = "share_more";
    public static final String NewOcrMultPageMoveActivity_share_txt = "share_txt";
    public static final String NewOcrMultPageMoveActivity_share_img = "share_img";
    /**
     * share_excel and share_word sit alongside the usual share_ targets here. This page has no
     * share_pdf value.
     */
    public static final String NewOcrMultPageMoveActivity_share_excel = "share_excel";
    public static final String NewOcrMultPageMoveActivity_share_word = "share_word";
    public static final String NewOcrMultPageMoveActivity_share_ocr = "share_ocr";
    public static final String NewOcrMultPageMoveActivity_share_ftp = "share_ftp";
    public static final String NewOcrMultPageMoveActivity_share_wchat = "share_wchat";
    public static final String NewOcrMultPageMoveActivity_share_email = "share_email";
    public static final String NewOcrMultPageMoveActivity_share_qq = "share_qq";
    public static final String NewOcrMultPageMoveActivity_share_rename = "share_rename";
    public static final String NewOcrMultPageMoveActivity_pay_error = "pay_error";
    public static final String NewOcrMultPageMoveActivity_pay_success = "pay_success";
    /**
     * These exceldialog_ values equal NewExcelOcrActivity's three exactly.
     */
    public static final String NewOcrMultPageMoveActivity_exceldialog_vip_expose = "exceldialog_vip_expose";
    public static final String NewOcrMultPageMoveActivity_exceldialog_vip_ad = "exceldialog_vip_ad";
    public static final String NewOcrMultPageMoveActivity_exceldialog_free_vip = "exceldialog_free_vip";
    public static final String NewOcrMultPageMoveActivity_check = "check";


    /* ImgPreviewActivitys TAG参数 */
    public static final String ImgPreviewActivitys = "ImgPreviewActivity";
    /**
     * Actions on this preview page fall into families by prefix: more_, share_, edit_, ocr_ and
     * TYPE_. Several bare values also appear, such as ocr, edit, rename and right_rotate.
     */
    public static final String ImgPreviewActivity_expose = "expose";
    public static final String ImgPreviewActivity_ocr = "ocr";
    public static final String ImgPreviewActivity_trimfilter = "trimfilter";
    public static final String ImgPreviewActivity_edit = "edit";
    public static final String ImgPreviewActivity_scalechange = "scalechange";
    public static final String ImgPreviewActivity_right_rotate = "right_rotate";
    public static final String ImgPreviewActivity_more_save2album = "more_save2album";
    public static final String ImgPreviewActivity_more_print = "more_print";
    public static final String ImgPreviewActivity_more_remark = "more_remark";
    public static final String ImgPreviewActivity_share = "share";
    public static final String ImgPreviewActivity_share_img = "share_img";
    public static final String ImgPreviewActivity_share_more = "share_more";
    public static final String ImgPreviewActivity_share_pdf = "share_pdf";
    public static final String ImgPreviewActivity_share_pdfpreview = "share_pdfpreview";
    public static final String ImgPreviewActivity_share_remoce_watermake = "share_remoce_watermake";
    public static final String ImgPreviewActivity_share_ocr = "share_ocr";
    public static final String ImgPreviewActivity_share_txt = "share_txt";
    public static final String ImgPreviewActivity_share_ftp = "share_ftp";
    public static final String ImgPreviewActivity_share_email = "share_email";
    public static final String ImgPreviewActivity_share_qq = "share_qq";
    public static final String ImgPreviewActivity_share_rename = "share_rename";
    public static final String ImgPreviewActivity_pay_success = "pay_success";
    public static final String ImgPreviewActivity_pay_error = "pay_error";
    /**
     * Both the plain pay pair and the share_pay_ pair exist, as in NewOcrActivity and OcrActivity.
     */
    public static final String ImgPreviewActivity_share_pay_success = "share_pay_success";
    public static final String ImgPreviewActivity_share_pay_error = "share_pay_error";
    public static final String ImgPreviewActivity_rename = "rename";
    /**
     * The edit_ values annotate, daub, addwater and autograph differ from the unprefixed "daub"
     * and "sign" used by DocumentSignActivity.
     */
    public static final String ImgPreviewActivity_edit_annotate = "edit_annotate";
    public static final String ImgPreviewActivity_edit_daub = "edit_daub";
    public static final String ImgPreviewActivity_edit_addwater = "edit_addwater";
    public static final String ImgPreviewActivity_edit_autograph = "edit_autograph";
    public static final String ImgPreviewActivity_more = "more";
    /**
     * The ocr_ family covers ocrresult, full_page and business. It is separate from the bare "ocr"
     * value declared above.
     */
    public static final String ImgPreviewActivity_ocr_ocrresult = "ocr_ocrresult";
    public static final String ImgPreviewActivity_ocr_full_page = "ocr_full_page";
    public static final String ImgPreviewActivity_ocr_business = "ocr_business";
    /**
     * This TYPE_ list shares five values with RxPickerActivity and adds table, handwrite, fapiao,
     * yundan, heightocr, NameCard, susuan and CloudOcr variants. All are compared
     * case-sensitively.
     */
    public static final String ImgPreviewActivity_TYPE_IDCard = "TYPE_IDCard";
    public static final String ImgPreviewActivity_TYPE_bankCard = "TYPE_bankCard";
    public static final String ImgPreviewActivity_TYPE_DriverLicense = "TYPE_DriverLicense";
    public static final String ImgPreviewActivity_TYPE_Passport = "TYPE_Passport";
    public static final String ImgPreviewActivity_TYPE_Bizlicense = "TYPE_Bizlicense";
    public static final String ImgPreviewActivity_TYPE_table = "TYPE_table";
    public static final String ImgPreviewActivity_TYPE_handwrite_en = "TYPE_handwrite_en";
    public static final String ImgPreviewActivity_TYPE_handwrite_cn = "TYPE_handwrite_cn";
    public static final String ImgPreviewActivity_TYPE_fapiao = "TYPE_fapiao";
    public static final String ImgPreviewActivity_TYPE_yundan = "TYPE_yundan";
    public static final String ImgPreviewActivity_TYPE_heightocr = "TYPE_heightocr";
    public static final String ImgPreviewActivity_TYPE_NameCard = "TYPE_NameCard";
    public static final String ImgPreviewActivity_TYPE_susuan = "TYPE_susuan";
    public static final String ImgPreviewActivity_TYPE_CloudOcr = "TYPE_CloudOcr";


    /* FunctionOperateActivitys TAG参数 */
    public static final String FunctionOperateActivitys = "FunctionOperateActivity";
    /**
     * These six values (expose, filter_click, left_rotate, right_rotate, finish, select_all) are
     * identical to the SubFunctionOperateActivity group. Only the page name separates the two.
     */
    public static final String FunctionOperateActivity_expose = "expose";
    public static final String FunctionOperateActivity_filter_click = "filter_click";
    public static final String FunctionOperateActivity_left_rotate = "left_rotate";
    public static final String FunctionOperateActivity_right_rotate = "right_rotate";
    public static final String FunctionOperateActivity_finish = "finish";
    public static final String FunctionOperateActivity_select_all = "select_all";


    /* NewExcelFunctionOperateActivitys TAG参数*/
    public static final String NewExcelFunctionOperateActivitys = "NewExcelFunctionOperateActivity";
    /**
     * NewExcelFunctionOperateActivity and NewExcelFunctionImgOperateActivity below share the same
     * five action values. Their page names differ only by "Img".
     */
    public static final String NewExcelFunctionOperateActivity_expose = "expose";
    public static final String NewExcelFunctionOperateActivity_file_click = "file_click";
    public static final String NewExcelFunctionOperateActivity_take_photo = "take_photo";
    public static final String NewExcelFunctionOperateActivity_right_rotate = "right_rotate";
    public static final String NewExcelFunctionOperateActivity_save = "save";

    /* NewExcelFunctionImgOperateActivitys TAG参数*/
    public static final String NewExcelFunctionImgOperateActivitys = "NewExcelFunctionImgOperateActivity";
    /**
     * These five actions match the group just above one for one.
     */
    public static final String NewExcelFunctionImgOperateActivity_expose = "expose";
    public static final String NewExcelFunctionImgOperateActivity_file_click = "file_click";
    public static final String NewExcelFunctionImgOperateActivity_take_photo = "take_photo";
    public static final String NewExcelFunctionImgOperateActivity_right_rotate = "right_rotate";
    public static final String NewExcelFunctionImgOperateActivity_save = "save";



    /* LongImgEditActivitys TAG标签 */
    public static final String LongImgEditActivitys = "LongImgEditActivity";
    /**
     * save2album here has no more_ or edit_ prefix, unlike the ProjectActivity and
     * ImgPreviewActivity variants. ocr and print are bare words.
     */
    public static final String LongImgEditActivity_expose = "expose";
    public static final String LongImgEditActivity_save2album = "save2album";
    public static final String LongImgEditActivity_add_watermark = "add_watermark";
    public static final String LongImgEditActivity_share = "share";
    public static final String LongImgEditActivity_share_img = "share_img";
    public static final String LongImgEditActivity_share_more = "share_more";
    public static final String LongImgEditActivity_share_ftp = "share_ftp";
    public static final String LongImgEditActivity_share_wchat = "share_wchat";
    public static final String LongImgEditActivity_share_email = "share_email";
    public static final String LongImgEditActivity_share_qq = "share_qq";
    public static final String LongImgEditActivity_share_rename = "share_rename";
    public static final String LongImgEditActivity_rename = "rename";
    public static final String LongImgEditActivity_ocr = "ocr";
    public static final String LongImgEditActivity_print = "print";
    public static final String LongImgEditActivity_pay_success = "pay_success";
    public static final String LongImgEditActivity_pay_error = "pay_error";


    /* FunctionJigsawCardActivitys TAG标签参数 */
    public static final String FunctionJigsawCardActivitys = "FunctionJigsawCardActivity";
    /**
     * The four actions are expose, save, add_watermark and edit. The first three also appear in
     * JigsawPageActivity with the same values.
     */
    public static final String FunctionJigsawCardActivity_expose = "expose";
    public static final String FunctionJigsawCardActivity_save = "save";
    public static final String FunctionJigsawCardActivity_add_watermark = "add_watermark";
    public static final String FunctionJigsawCardActivity_edit = "edit";

    /* SelectDocumentActivitys TAG标签参数 */
    public static final String SelectDocumentActivitys = "SelectDocumentActivity";
    /**
     * groupitem_click and translate_ocr appear only in this group. expose and save are the widely
     * shared values.
     */
    public static final String SelectDocumentActivity_groupitem_click = "groupitem_click";
    public static final String SelectDocumentActivity_expose = "expose";
    public static final String SelectDocumentActivity_save = "save";
    public static final String SelectDocumentActivity_translate_ocr = "translate_ocr";


    /* 功能模块前缀 */
    public static final String TEXT_TYPESETTING_ = "TEXT_TYPESETTING_";
    /**
     * Each prefix value ends with an underscore. For example, OCR_EXCEL_ plus
     * "NewExcelOcrActivity" gives "OCR_EXCEL_NewExcelOcrActivity", which equals
     * NewExcelOcrActivitys. Page names in this class start with IMG_TO_PDF_, TAKE_AND_SCAN_,
     * MY_CARD_, OCR_EXCEL_, DOCUMENT_SIGN_ or TEXT_TYPESETTING_, but only as typed text, never as
     * expressions built from these constants.
     */
    public static final String TEXT_TRANSLATION_ = "TEXT_TRANSLATION_";
    public static final String TEXT_OCR_ = "TEXT_OCR_";
    public static final String MY_CARD_ = "MY_CARD_";
    public static final String DOCUMENT_SIGN_ = "DOCUMENT_SIGN_";
    /**
     * The Java name TAKE_AND_SCAN has no trailing underscore, but its value does. The same holds
     * for CARD_SCAN, IMG_TO_PDF and IMGS_2_LONGIMG.
     */
    public static final String TAKE_AND_SCAN = "TAKE_AND_SCAN_";
    public static final String CARD_SCAN = "CARD_SCAN_";
    public static final String IMG_TO_PDF = "IMG_TO_PDF_";
    public static final String OCR_EXCEL_ = "OCR_EXCEL_";
    public static final String CARD_OCR_ = "CARD_OCR_";
    public static final String IMGS_2_LONGIMG = "IMGS_2_LONGIMG_";


    /* TAKE_AND_SCAN 识别页面 TAG标签 */
    public static final String TAKE_AND_SCAN_NewOcrActivity = "NewOcrActivity";
    /**
     * The page constant above holds "NewOcrActivity" without any prefix, the same value as
     * NewOcrActivitys. All four pay constants here hold only "pay_success" or "pay_error",
     * whatever their names say.
     */
    public static final String TAKE_AND_SCAN_NewOcrActivity_paysuccess = "pay_success";
    public static final String TAKE_AND_SCAN_NewOcrActivity_pay_error = "pay_error";
    public static final String TAKE_AND_SCAN_OcrActivity_paysuccess = "pay_success";
    public static final String TAKE_AND_SCAN_OcrActivity_pay_error = "pay_error";


    /* SingleCameraActivity TAG标签 */
    public static final String SingleCameraActivity = "SingleCameraActivity";
    /**
     * The page constant above is named without the trailing s used by most groups. Its three
     * actions match values in the other camera groups.
     */
    public static final String SingleCameraActivity_expose = "expose";
    public static final String SingleCameraActivity_album = "album";
    public static final String SingleCameraActivity_take_btn = "take_btn";




    /* DocumentSignActivitys TAG参数  DOCUMENT_SIGN_DocumentSignActivity */
    public static final String DocumentSignActivitys = "DOCUMENT_SIGN_DocumentSignActivity";
    /**
     * The page name above carries the DOCUMENT_SIGN_ prefix as typed text. daub, sign, edit,
     * recovery and comment are bare words here, with no edit_ prefix.
     */
    public static final String DocumentSignActivity_expose = "expose";
    public static final String DocumentSignActivity_save = "save";
    public static final String DocumentSignActivity_daub = "daub";
    public static final String DocumentSignActivity_sign = "sign";
    public static final String DocumentSignActivity_edit = "edit";
    public static final String DocumentSignActivity_recovery = "recovery";
    public static final String DocumentSignActivity_comment = "comment";
    public static final String DocumentSignActivity_share = "share";
    public static final String DocumentSignActivity_share_img = "share_img";
    public static final String DocumentSignActivity_share_more = "share_more";
    public static final String DocumentSignActivity_share_pdf = "share_pdf";
    public static final String DocumentSignActivity_share_word = "share_word";
    public static final String DocumentSignActivity_share_txt = "share_txt";
    public static final String DocumentSignActivity_share_ocr = "share_ocr";
    /**
     * This share family uses "share_remove_water" and includes share_word and share_txt. It has no
     * share_pdfpreview value.
     */
    public static final String DocumentSignActivity_share_remove_water = "share_remove_water";
    public static final String DocumentSignActivity_share_ftp = "share_ftp";
    public static final String DocumentSignActivity_share_wchat = "share_wchat";
    public static final String DocumentSignActivity_share_email = "share_email";
    public static final String DocumentSignActivity_share_qq = "share_qq";
    public static final String DocumentSignActivity_share_rename = "share_rename";
    public static final String DocumentSignActivity_pay_success = "pay_success";
    public static final String DocumentSignActivity_pay_error = "pay_error";


    /* DocumentTypesetActivitys TAG参数 */
    public static final String DocumentTypesetActivitys = "TEXT_TYPESETTING_DocumentTypesetActivity";
    /**
     * The page name above starts with TEXT_TYPESETTING_ as typed text. typeface, keyboard and
     * revoke appear only in this group.
     */
    public static final String DocumentTypesetActivity_expose = "expose";
    public static final String DocumentTypesetActivity_typeface = "typeface";
    public static final String DocumentTypesetActivity_share = "share";
    public static final String DocumentTypesetActivity_share_more = "share_more";
    public static final String DocumentTypesetActivity_share_word = "share_word";
    public static final String DocumentTypesetActivity_share_ocr = "share_ocr";
    public static final String DocumentTypesetActivity_share_ftp = "share_ftp";
    public static final String DocumentTypesetActivity_share_wchat = "share_wchat";
    public static final String DocumentTypesetActivity_share_email = "share_email";
    public static final String DocumentTypesetActivity_share_qq = "share_qq";
    public static final String DocumentTypesetActivity_share_rename = "share_rename";
    public static final String DocumentTypesetActivity_keyboard = "keyboard";
    public static final String DocumentTypesetActivity_revoke = "revoke";
    public static final String DocumentTypesetActivity_pay_success = "pay_success";
    public static final String DocumentTypesetActivity_pay_error = "pay_error";
    /**
     * save is declared after the pay pair. Declaration order has no effect on the constants.
     */
    public static final String DocumentTypesetActivity_save = "save";


    /* SubFunctionOperateActivity  TAG标签参数*/
    public static final String SubFunctionOperateActivitys = "SubFunctionOperateActivity";
    /**
     * These six values duplicate the FunctionOperateActivity group, with the same strings in the
     * same order.
     */
    public static final String SubFunctionOperateActivity_expose = "expose";
    public static final String SubFunctionOperateActivity_filter_click = "filter_click";
    public static final String SubFunctionOperateActivity_left_rotate = "left_rotate";
    public static final String SubFunctionOperateActivity_right_rotate = "right_rotate";
    public static final String SubFunctionOperateActivity_finish = "finish";
    public static final String SubFunctionOperateActivity_select_all = "select_all";



    /* FunctionMultEditPageActivity  TAG标签参数*/
    public static final String FunctionMultEditPageActivitys = "FunctionMultEditPageActivity";
    /**
     * The four actions here besides expose are delect, right_rotate, select_all and save. Each
     * also appears in at least one other group.
     */
    public static final String FunctionMultEditPageActivity_expose = "expose";
    public static final String FunctionMultEditPageActivity_delect = "delect";
    public static final String FunctionMultEditPageActivity_right_rotate = "right_rotate";
    public static final String FunctionMultEditPageActivity_select_all = "select_all";
    public static final String FunctionMultEditPageActivity_save = "save";




    /* GetVipWindowActivity  TAG标签参数*/
    public static final String GetVipWindowActivity_pay_success = "pay_success";
    /**
     * This group declares only the payment pair, with no page-name or expose constant. Its values
     * equal every other plain pay_success and pay_error.
     */
    public static final String GetVipWindowActivity_pay_error = "pay_error";
























    /* DOCUMENT 文档页面  TAG标签*/

    public static final String DOCUMENT_expose = "expose";
    /**
     * The DOCUMENT group has no page-name constant and the largest share family in the class. It
     * includes word, excel, txt and remoce_watermake targets, as well as share_pay_ outcomes.
     */
    public static final String DOCUMENT_recent_album = "recent_album";
    public static final String DOCUMENT_take_photo = "take_photo";
    public static final String DOCUMENT_create_newfile = "create_newfile";
    public static final String DOCUMENT_search = "search";
    public static final String DOCUMENT_sort = "sort";
    public static final String DOCUMENT_more = "more";
    public static final String DOCUMENT_file_click = "file_click";
    public static final String DOCUMENT_images_click = "images_click";
    public static final String DOCUMENT_images_longclick = "images_longclick";
    public static final String DOCUMENT_copy = "copy";
    public static final String DOCUMENT_delect = "delect";
    public static final String DOCUMENT_merge = "merge";
    public static final String DOCUMENT_rename = "rename";
    public static final String DOCUMENT_save2album = "save2album";
    /**
     * down_to_album and save2album are separate values, and both differ from the more_save2album
     * and edit_save2album strings used elsewhere.
     */
    public static final String DOCUMENT_down_to_album = "down_to_album";
    public static final String DOCUMENT_tags = "tags";
    public static final String DOCUMENT_edit_btns = "edit_btns";
    public static final String DOCUMENT_edit_file = "edit_file";
    public static final String DOCUMENT_file_showall = "file_showall";
    public static final String DOCUMENT_file_imgpreview_click = "file_imgpreview_click";
    /**
     * The album_ values (showall, picpreview_click, import) parallel file_showall and
     * file_imgpreview_click. Each prefix keeps its own strings.
     */
    public static final String DOCUMENT_album_showall = "album_showall";
    public static final String DOCUMENT_album_picpreview_click = "album_picpreview_click";
    public static final String DOCUMENT_album_import = "album_import";
    public static final String DOCUMENT_more_share = "more_share";
    public static final String DOCUMENT_share_pdfpreview = "share_pdfpreview";
    public static final String DOCUMENT_share_ocr = "share_ocr";
    public static final String DOCUMENT_share_rename = "share_rename";
    public static final String DOCUMENT_share_ftp = "share_ftp";
    public static final String DOCUMENT_share_wchat = "share_wchat";
    public static final String DOCUMENT_share_email = "share_email";
    public static final String DOCUMENT_share_qq = "share_qq";
    public static final String DOCUMENT_share_more = "share_more";
    public static final String DOCUMENT_share_img = "share_img";
    public static final String DOCUMENT_share_pdf = "share_pdf";
    public static final String DOCUMENT_share_word = "share_word";
    public static final String DOCUMENT_share_excel = "share_excel";
    public static final String DOCUMENT_share_txt = "share_txt";
    public static final String DOCUMENT_share_remoce_watermake = "share_remoce_watermake";
    /**
     * The set_ family (sign, setting, customer, help) is separate from the MYPAGE values sign,
     * setting, customer and help. The set_ prefix makes each one a different string.
     */
    public static final String DOCUMENT_set = "set";
    public static final String DOCUMENT_persondata = "persondata";
    public static final String DOCUMENT_set_sign = "set_sign";
    public static final String DOCUMENT_set_setting = "set_setting";
    public static final String DOCUMENT_set_customer = "set_customer";
    public static final String DOCUMENT_set_help = "set_help";
    public static final String DOCUMENT_login = "login";
    /**
     * add_tag and remove_tag here differ from FloderPageActivity's more_addtag and more_removetag,
     * which have no underscore before tag.
     */
    public static final String DOCUMENT_add_tag = "add_tag";
    public static final String DOCUMENT_remove_tag = "remove_tag";
    public static final String DOCUMENT_recent_fillies = "recent_fillies";
    /**
     * Only the share_pay_ pair is declared in this group. No plain pay_success or pay_error
     * constant exists under the DOCUMENT_ names.
     */
    public static final String DOCUMENT_share_pay_success = "share_pay_success";
    public static final String DOCUMENT_share_pay_error = "share_pay_error";



}
