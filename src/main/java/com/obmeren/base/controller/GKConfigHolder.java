/*
 * Carries every user setting as one serializable object, which GKConfigController converts to and
 * from JSON for storage. init supplies the defaults used when nothing is stored. A few getters
 * repair missing values when they are read: picSize becomes BESTSIZE, pdfSize becomes A4, and an
 * empty documentFormat or filesavePath becomes its default. Most switches are ints where 1 means
 * on and 0 means off. flashMode and imgOrientationMode take the constants declared at the end of
 * the class, and picSize holds one of the four preset CustomSize values.
 */
package com.obmeren.base.controller;

import android.text.TextUtils;

import com.obmeren.base.app.Constants;
import com.obmeren.base.model.entity.PdfSizeEntity;
import com.obmeren.base.utils.FileUtils;

import java.io.Serializable;

public class GKConfigHolder  implements Serializable{


    /**
     * The field is static but assigned in every constructor call, so it stays null until the first
     * GKConfigHolder is built. Read as a SimpleDateFormat-style pattern, the quoted parts are
     * literal text and the rest are date and time fields.
     */
    public static String DEFAULT_NAME;

    public GKConfigHolder(){
        DEFAULT_NAME = "'"+ Constants._NEW_PROJECT+"' yyyy'-'MM'-'dd' 'HH':'mm':'ss";
    }
    /**
     * Some defaults here differ from the field initializers below. isShowTitle is true here but
     * false in its initializer, and multTxtCutStr lacks the trailing "/n". So an object made by
     * the constructor alone is not the same as one made by init.
     */
    public static GKConfigHolder init(){
        GKConfigHolder config = new GKConfigHolder();
        // BIGSIZE is the default here, while getPicSize falls back to BESTSIZE when the field is
        // null.
        config.picSize = BIGSIZE;
        config.picSizeLevel = 2;
        // Left null so that getPdfSize fills in A4 on first read.
        config.pdfSize = null;
        config.autoTrim = 1;
        config.canFingerprint = false;
        config.autoFliter = 1;
        config.useSystemCamera = 0;
        config.useSystemAlbum = 0;
        config.saveToAblum = 0;
        config.autoStartCamera = 0;
        config.firstIndex = 1;
        // Uses the pattern that the constructor call at the top of init has just assigned.
        config.documentFormat = DEFAULT_NAME;
        config.isShowDetailed = 0;
        config.isPDFBlank = 0;
        config.isPDFTypeA4 = true;
        config.hasFrame = 0;
        config.hasWaterMark = 0;
        config.isShowTab = 0;
        config.myEmail = "";
        config.documentPwd = "";
        config.isGridType = false;
        // 1 is SORT_CREATETIME in GKConfigController.
        config.sortType = 1;
        config.filesavePath = FileUtils.LocalPath;
        // The %d placeholder needs one integer argument when this string is formatted.
        config.multTxtCutStr = "第%d张图片识别结果：";
        config.isWholeMode = true;
        config.isShowTitle = true;
        config.flashMode = FLASH_OFF;
        config.imgOrientationMode = ORIENTATION_AUTO;
        config.isShowGrid = false;
        config.isShowLevel = false;
        config.defaultCardType = -1;
        return config;
    }

    /**
     * Holds one of SORT_UPDATEDATETIME, SORT_CREATETIME or SORT_DRY from GKConfigController, which
     * are 0, 1 and 2.
     */
    private int sortType;

    /**
     * May be null. Read it through getPicSize rather than the field.
     */
    private CustomSize picSize;
    private int picSizeLevel;
    private PdfSizeEntity pdfSize;//PDF尺寸
    private int autoTrim;//自动裁剪
    private int autoFliter; //自动美化
    private int useSystemCamera;//使用系统相机
    private int useSystemAlbum;//使用系统相册
    private int saveToAblum;//保存到相册
    private int autoStartCamera;//自动开启相机
    private int firstIndex = 1;//文件夹序号初始值

    private String documentFormat;//文档名称格式
    private int isShowDetailed;//当文件夹是列表、列表大图时，是否展示文档详情：1显示 0不显示
    private int isPDFBlank;//是否要生成空白页
    private boolean isPDFTypeA4;//true为A4
    private int hasFrame;//是否生成边框
    private int hasWaterMark;//是否生成水印
    private int isShowTab;//是否首页显示TAB
    private String myEmail;//我的邮箱
    private String documentPwd;//文档密码
    private boolean canFingerprint = false;//是否可用指纹
    private boolean isGridType = false;//是否开启网格模式
    private String filesavePath = FileUtils.LocalPath;//文件保存路径
    private String multTxtCutStr = "第%d张图片识别结果：/n";//文本识别分割字符串
    private boolean isWholeMode = true;//裁边是否为自动模式(false为手动模式)
    private boolean isShowTitle = false;//是否在扫描界面显示标题
    /**
     * Takes one of the FLASH_ constants below. The default, FLASH_OFF, is 2.
     */
    private int flashMode = FLASH_OFF;//闪光灯模式  默认是关闭
    /**
     * Takes ORIENTATION_AUTO (0) or ORIENTATION_FIXED (10).
     */
    private int imgOrientationMode = ORIENTATION_AUTO;//导入图片方向模式
    private boolean isShowGrid = false;//扫描界面是否显示网格
    private boolean isShowLevel = false;//扫描界面是否显示水平仪

    private int defaultCardType;//默认证件扫描类型

    /**
     * The constructor takes height first, so SMALLSIZE is 1296 wide and 972 high, and its toString
     * prints "1296 * 972".
     */
    public static final CustomSize SMALLSIZE = (new CustomSize(972,1296));
    public static final CustomSize MIDSIZE = (new CustomSize(1556,2074));
    public static final CustomSize BIGSIZE = (new CustomSize(1944,2592));
    public static final CustomSize BESTSIZE = (new CustomSize(3024,4032));


    /**
     * When picSize is null it is set to BESTSIZE and kept in the field, so the next save stores
     * BESTSIZE as well.
     */
    public CustomSize getPicSize() {
        if(picSize == null){
            picSize = BESTSIZE;
        }
        return picSize;
    }

    public void setPicSize(CustomSize picSize) {
        this.picSize = picSize;
    }

    /**
     * Gives pdfSize the same lazy fill with PdfSizeEntity.getA4(), which is why init leaves it
     * null.
     */
    public PdfSizeEntity getPdfSize() {
        if(pdfSize == null){
            pdfSize = PdfSizeEntity.getA4();
        }
        return pdfSize;
    }

    public void setPdfSize(PdfSizeEntity pdfSize) {
        this.pdfSize = pdfSize;
    }

    public int getPicSizeLevel() {
        return picSizeLevel;
    }

    public void setPicSizeLevel(int picSizeLevel) {
        this.picSizeLevel = picSizeLevel;
    }

    public int getAutoTrim() {
        return autoTrim;
    }

    public void setAutoTrim(int autoTrim) {
        this.autoTrim = autoTrim;
    }

    public int getAutoFliter() {
        return autoFliter;
    }

    public void setAutoFliter(int autoFliter) {
        this.autoFliter = autoFliter;
    }

    public int getUseSystemCamera() {
        return useSystemCamera;
    }

    public void setUseSystemCamera(int useSystemCamera) {
        this.useSystemCamera = useSystemCamera;
    }

    public int getSaveToAblum() {
        return saveToAblum;
    }

    public void setSaveToAblum(int saveToAblum) {
        this.saveToAblum = saveToAblum;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public int getAutoStartCamera() {
        return autoStartCamera;
    }

    public void setAutoStartCamera(int autoStartCamera) {
        this.autoStartCamera = autoStartCamera;
    }

    public int getUseSystemAlbum() {
        return useSystemAlbum;
    }

    public void setUseSystemAlbum(int useSystemAlbum) {
        this.useSystemAlbum = useSystemAlbum;
    }

    public boolean isGridType() {
        return isGridType;
    }

    public void setGridType(boolean gridType) {
        isGridType = gridType;
    }

    /**
     * A null or empty format is replaced with DEFAULT_NAME, and the replacement is written back
     * into the field.
     */
    public String getDocumentFormat() {
        if(TextUtils.isEmpty(documentFormat)) documentFormat = DEFAULT_NAME;
        return documentFormat;
    }

    public void setDocumentFormat(String documentFormat) {
        this.documentFormat = documentFormat;
    }

    public int getIsShowDetailed() {
        return isShowDetailed;
    }

    public void setIsShowDetailed(int isShowDetailed) {
        this.isShowDetailed = isShowDetailed;
    }

    public int getIsPDFBlank() {
        return isPDFBlank;
    }

    public void setIsPDFBlank(int isPDFBlank) {
        this.isPDFBlank = isPDFBlank;
    }

    public boolean isPDFTypeA4() {
        return isPDFTypeA4;
    }

    public void setPDFTypeA4(boolean PDFTypeA4) {
        isPDFTypeA4 = PDFTypeA4;
    }

    public int getHasWaterMark() {
        return hasWaterMark;
    }

    public void setHasWaterMark(int hasWaterMark) {
        this.hasWaterMark = hasWaterMark;
    }

    public int getHasFrame() {
        return hasFrame;
    }

    public void setHasFrame(int hasFrame) {
        this.hasFrame = hasFrame;
    }

    public int getIsShowTab() {
        return isShowTab;
    }

    public void setIsShowTab(int isShowTab) {
        this.isShowTab = isShowTab;
    }

    public String getMyEmail() {
        return myEmail;
    }

    public void setMyEmail(String myEmail) {
        this.myEmail = myEmail;
    }

    public String getDocumentPwd() {
        return documentPwd;
    }

    public void setDocumentPwd(String documentPwd) {
        this.documentPwd = documentPwd;
    }

    public boolean isCanFingerprint() {
        return canFingerprint;
    }

    public void setCanFingerprint(boolean canFingerprint) {
        this.canFingerprint = canFingerprint;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * Applies the same fallback to the save path, so an empty path becomes FileUtils.LocalPath and
     * is kept.
     */
    public String getFilesavePath() {
        if(TextUtils.isEmpty(filesavePath)){
            filesavePath = FileUtils.LocalPath;
        }
        return filesavePath;
    }

    public void setFilesavePath(String filesavePath) {
        this.filesavePath = filesavePath;
    }

    public String getMultTxtCutStr() {
        return multTxtCutStr;
    }

    public void setMultTxtCutStr(String multTxtCutStr) {
        this.multTxtCutStr = multTxtCutStr;
    }

    public boolean isWholeMode() {
        return isWholeMode;
    }

    public void setWholeMode(boolean wholeMode) {
        isWholeMode = wholeMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getImgOrientationMode() {
        return imgOrientationMode;
    }

    public void setImgOrientationMode(int imgOrientationMode) {
        this.imgOrientationMode = imgOrientationMode;
    }

    public boolean isShowGrid() {
        return isShowGrid;
    }

    public void setShowGrid(boolean showGrid) {
        isShowGrid = showGrid;
    }

    public boolean isShowLevel() {
        return isShowLevel;
    }

    public void setShowLevel(boolean showLevel) {
        isShowLevel = showLevel;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setDefaultCardType(int defaultCardType) {
        this.defaultCardType = defaultCardType;
    }

    public int getDefaultCardType() {
        return defaultCardType;
    }


    @Override
    public String toString() {
        return "GKConfigHolder{" +
                "sortType=" + sortType +
                ", picSize=" + picSize +
                ", picSizeLevel=" + picSizeLevel +
                ", pdfSize=" + pdfSize +
                ", autoTrim=" + autoTrim +
                ", autoFliter=" + autoFliter +
                ", useSystemCamera=" + useSystemCamera +
                ", useSystemAlbum=" + useSystemAlbum +
                ", saveToAblum=" + saveToAblum +
                ", autoStartCamera=" + autoStartCamera +
                ", firstIndex=" + firstIndex +
                ", documentFormat='" + documentFormat + '\'' +
                ", isShowDetailed=" + isShowDetailed +
                ", isPDFBlank=" + isPDFBlank +
                ", isPDFTypeA4=" + isPDFTypeA4 +
                ", hasFrame=" + hasFrame +
                ", hasWaterMark=" + hasWaterMark +
                ", isShowTab=" + isShowTab +
                ", myEmail='" + myEmail + '\'' +
                ", documentPwd='" + documentPwd + '\'' +
                ", canFingerprint=" + canFingerprint +
                ", isGridType=" + isGridType +
                ", filesavePath=" + filesavePath +
                ", multTxtCutStr=" + multTxtCutStr +
                ", isWholeMode=" + isWholeMode +
                ", isShowTitle=" + isShowTitle +
                ", flashMode=" + flashMode +
                ", imgOrientationMode=" + imgOrientationMode +
                ", isShowGrid=" + isShowGrid +
                ", isShowLevel=" + isShowLevel +
                ", defaultCardType=" + defaultCardType +
                '}';
    }

    /**
     * A width and height pair that serializes with the holder. The no-argument constructor leaves
     * both values at 0.
     */
    public static class CustomSize implements Serializable {
        int width;
        int height;

        public CustomSize(){
            super();
        }

        /**
         * The argument order is height then width, the reverse of how toString prints. new
         * CustomSize(3024, 4032) gives width 4032 and height 3024.
         */
        public CustomSize(int height,int width){
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return width + " * " + height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * These are the values stored in flashMode.
     */
    public static final int FLASH_AUTO = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_OFF = 2;
    public static final int FLASH_TORCH = 3;


    /**
     * These are the values stored in imgOrientationMode. ORIENTATION_AUTO is the default in init.
     */
    public static final int ORIENTATION_AUTO = 0;
    public static final int ORIENTATION_FIXED = 10;


}
