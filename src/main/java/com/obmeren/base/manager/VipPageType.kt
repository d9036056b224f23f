package com.obmeren.base.manager

/**
 * Names mostly mirror calling screens; the first showVipDetail only logs the value and the second
 * ignores it.
 */
enum class VipPageType {
    SPLASH,
    NewExcelOcrActivity,//表格提取
    CardOcrActivity,//证件识别
    NewOcrActivity,//文字提取
    ProjectActivity,
    ProjectActivity_ocr,//项目页面图片识别
    SplashAdContainerActivity,//开屏广告
    GetVipWindowActivity,
    OcrActivity,
    BaseCameraActivity,//拍照
    FunctionJigsawCardActivity,//证件拼版
    LongImgEditPresenter,//长图功能
    ListViewMaker,//格子制作
    TextViewMaker,//标签制作
    OcrImgActivity,
    TaskVipShowControlUtil_isShowBannerVip,
    TaskVipShowControlUtil_isShowvip,//会员
    NewPeopleDialog,//新人专享
    NewTextViewMaker,//标签制作
    ocrLimite,//超出了文档识别限制
    BottomShareMenuFragment_youHaveToPay,//文件识别底部需要付费
    BottomShareMenuFragment_watermark,//文件识别底部加水印
    FileBottomShareMenuFragment_youHaveToPay,//文件内部底部需要付费
    SubBottomShareMenuFragment_youHaveToPay,//多个文件识别底部需要付费
    SubBottomShareMenuFragment_watermark,//文件识别底部加水印
    other,

}
