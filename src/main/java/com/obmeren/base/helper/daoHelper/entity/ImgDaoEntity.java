/*
 * A stored scanned-image record that keeps file paths for the source, processed, signed and mask
 * images, crop points as JSON strings, and OCR results such as text, card items, a table file and
 * translated text. The fields above the database banner hold in-memory editing state; the
 * constructors take only the banner fields, while updata also copies most of the in-memory ones.
 * Several getters replace a null field with a default and store it. The path getters choose the
 * most processed image file that exists on disk. CardConverter turns the card item list into one
 * separator-joined string of JSON objects and back.
 */
package com.obmeren.base.helper.daoHelper.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.model.entity.base.BaseEntity;
import com.obmeren.base.netNew.ocr.ocrModel.normal.OcrCardItemEntity;
import com.obmeren.base.utils.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Two records are equal by id plus createDate, so a copy made by the copy constructor, which has
 * no id, still equals its source when the dates match.
 */
public class ImgDaoEntity extends BaseEntity {
    /**
     * In-memory point array. updata copies it, but the copy constructor does not, so a copy starts
     * with null here.
     */
    public TempPoint[] tempPoint;

    /**
     * Read from the shared config each time an instance is built: an autoTrim of 0 gives
     * SELECT_ALL, and any other value gives SELECT_CROP. The config must therefore be loaded
     * before any entity is created, including copies.
     */
    public int selectMode = GKConfigController.getInstance().getConfig().getAutoTrim() == 0 ? SELECT_ALL : SELECT_CROP;
    /**
     * 以图片左下角为中心的 原图边缘偏移量：
     * (左下角x=min(point->x()) - (原图宽-定位图宽)/2, 左下角y=max(point->y()) - (原图高-定位图高)/2);
     */
    public int paddingPointLeft = 0;
    /**
     * 以图片左下角为中心的 原图边缘偏移量：
     * (左下角x=min(point->x()) - (原图宽-定位图宽)/2, 左下角y=max(point->y()) - (原图高-定位图高)/2);
     */
    public int paddingPointTop = 0;

    /**
     * In-memory value that starts at 1 and is carried over only by updata.
     */
    public float puzzleRatio = 1f;

    /**
     * Values stored in ocrStates. 0 is also the field default, and it is the value that hasOcr,
     * hasOcred and clearOcrData test or set.
     */
    public static final int OCR_STATE_NO_DETECTED = 0;
    public static final int OCR_STATE_DETECTED_HasCONTENT = 1;
    public static final int OCR_STATE_DETECTED_NoCONTENT = 2;
    public static final int OCR_STATE_DETECTED_ERROR = 3;


    /**
     * Codes stored in cardType. They are not contiguous: cloud OCR is 16, driving permit is 30,
     * and the grid and puzzle codes sit at 100 and above. isCard treats every code outside its
     * five-code list as a card, including TYPE_NONE.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_Img = 0;
    public static final int TYPE_IDCard = 1;
    public static final int TYPE_NameCard = 2;
    public static final int TYPE_DriverLicense = 3;
    public static final int TYPE_Bizlicense = 4;
    public static final int TYPE_HouseCard = 5;
    public static final int TYPE_Passport = 6;
    public static final int TYPE_heightocr = 7;
    public static final int TYPE_handwrite_cn = 8;
    public static final int TYPE_handwrite_en = 9;
    /**
     * 发票
     */
    public static final int TYPE_fapiao = 10;
    public static final int TYPE_susuan = 11;
    /**
     * 运单
     */
    public static final int TYPE_yundan = 12;
    /**
     * 表格
     */
    public static final int TYPE_table = 13;
    /**
     * 银行卡扫描
     */
    public static final int TYPE_bankCard = 14;

    /**
     * 行驶证
     */
    public static final int TYPE_Drivingpermit = 30;

    /**
     * 智能排版云端转码
     */
    public static final int TYPE_CloudOcr = 16;


    /**
     * Grid layout codes, kept in a separate range from 1000 so they do not clash with the
     * single-image codes above.
     */
    public static final int TYPE_1x2 = 1000;
    public static final int TYPE_2x1 = 1001;
    public static final int TYPE_3x1 = 1002;
    public static final int TYPE_2x2 = 1003;
    public static final int TYPE_3x2 = 1004;
    public static final int TYPE_2x3 = 1005;
    public static final int TYPE_8x1 = 1006;

    public static final int TYPE_Puzzle = 100;


    /**
     * Values for selectMode. Which one a new instance gets depends on the autoTrim config.
     */
    public static final int SELECT_ALL = 0;
    public static final int SELECT_CROP = 1;

    /**
     * Separator between serialized card items in the stored string. A list survives a write and
     * read only if no item's JSON contains this exact sequence.
     */
    public static final String TAG_CUT = "-CUT_TAG-&-";

    /**
     * This flag, the two rotate flags, rotateCrop and flag are not copied by either the copy
     * constructor or updata.
     */
    public boolean isCropFinish = false;

    public boolean rotatePointInRotateCamera = false;
    public boolean rotateInCompress = false;

    /**
     * Carried over by updata but not by the copy constructor.
     */
    public String inputImgPath = "";

    public boolean isFirst = false;

    public int rotateCrop = 0;

    public long flag = 0L;

    /************************************* 数据库字段  ***************** 数据库字段 *********************** 数据库字段 **************************/

    private Long id;

    /**
     * 图片旋转度<p>
     * 最后才传给navtive，不进行本地旋转<p>
     * in camera（crop） & list
     */
    private Integer rotation = 0;
    /**
     * 滤镜<p>
     * 最后才点击确定才开始滤镜，直接修改src图<p>
     * in crop & camera & filter
     */
    private Integer fliter = -1;
    /**
     * Defaults to 1.0, and getScale puts that value back if the field was set to null.
     */
    private Float scale = 1.0f;
    /**
     * 可编辑的<p>
     * in filter
     */
    private Boolean isFinished = true;

    private Long parentProjId;
    private Long createDate;
    private Long updateDate;
    private String name = "";
    /**
     * 备注
     */
    private String remake;

    /**
     * 结果状态
     */
    private Integer ocrStates = 0;

    /**
     * 扫描结果路径
     */
    private String resultPath;
    /**
     * 原图路径
     */
    private String srcPath;
    /**
     * 签名路径
     */
    private String signImgPath;

    /**
     * 点
     */
    private String point;
    /**
     * JSON array of points, like point. setPoints fills it only when it is still empty, so it
     * keeps the first set of points given.
     */
    private String sourcePoint;
    /**
     * 水印
     */
    private String waterStr;

    /**
     * 签名遮罩路径
     */
    private String signMaskImgPath;

    /**
     * Defaults to TYPE_Img. It can still become null through the setter, a constructor or updata,
     * and isTable and isCard unbox it directly.
     */
    private Integer cardType = 0;
    //目前特指文字识别时的文本结果
    private ArrayList<OcrCardItemEntity> cardItemList;

    /**
     * The shorter constructor always sets both ID-card paths to "", whatever the source record
     * held.
     */
    private String idcardFrontPath;
    private String idcardBackPath;

    /**
     * 文字识别结果文本
     */
    private String ocrTextYoutu;
    /**
     * 文字识别错误
     */
    private String ocrTextYoutuErrMsg;

    /**
     * 表格文件路径
     */
    private String excelPath;
    /**
     * AI翻译的文字
     */
    private String textTranslate;

    /**
     * Stays null until first read. getDelDate then stamps it with the current time.
     */
    private Long delDate;

    /**
     * 上一次ocr的类型，用来记录使用AI切割+ocr 识别类型
     */
    private Integer lastOcrType = 0;

    private Boolean isCardOcr = false;


    /**
     * Leaves every field at its initializer. selectMode is still read from the config.
     */
    public ImgDaoEntity() {
    }

    /**
     * Assigns each argument as given, including the list reference, so the entity and the caller
     * share one list.
     */
    public ImgDaoEntity(Integer rotation, Integer fliter, Float scale, Long id, Boolean isFinished,
                        Long parentProjId, Long createDate, Long updateDate, String name, String remake,
                        Integer ocrStates, String resultPath, String srcPath, String signImgPath,
                        String signMaskImgPath, String point, String sourcePoint, String waterStr,
                        Integer cardType, ArrayList<OcrCardItemEntity> cardItemList,
                        String idcardFrontPath, String idcardBackPath, String ocrTextYoutu, String ocrTextYoutuErrMsg, Long delDate,
                        String excelPath, String textTranslate, Integer lastOcrType, Boolean isCardOcr) {
        this.rotation = rotation;
        this.fliter = fliter;
        this.scale = scale;
        this.id = id;
        this.isFinished = isFinished;
        this.parentProjId = parentProjId;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.name = name;
        this.remake = remake;
        this.ocrStates = ocrStates;
        this.resultPath = resultPath;
        this.srcPath = srcPath;
        this.signImgPath = signImgPath;
        this.signMaskImgPath = signMaskImgPath;
        this.point = point;
        this.sourcePoint = sourcePoint;
        this.waterStr = waterStr;
        this.cardType = cardType;
        this.cardItemList = cardItemList;
        this.idcardFrontPath = idcardFrontPath;
        this.idcardBackPath = idcardBackPath;
        this.ocrTextYoutu = ocrTextYoutu;
        this.ocrTextYoutuErrMsg = ocrTextYoutuErrMsg;
        this.delDate = delDate;
        this.excelPath = excelPath;
        this.textTranslate = textTranslate;
        this.lastOcrType = lastOcrType;
        this.isCardOcr = isCardOcr;
    }

    /**
     * Copies the card list into a new ArrayList when it is non-null. Fields without a matching
     * parameter keep their initial values: rotation 0, filter -1, scale 1.0, a null mask path,
     * null delDate and error message, and isCardOcr false.
     */
    public ImgDaoEntity(Long id, boolean isFinished, Long parentProjId, Long createDate, Long updateDate,
                        String name, String remake, Integer ocrStates, String resultPath, String srcPath, String signImgPath,
                        String point, String sourcePoint, String waterStr, Integer cardType, ArrayList<OcrCardItemEntity> cardItemList,
                        String ocrTextYoutu, String excelPath, Integer lastOcrType) {
        this.id = id;
        this.isFinished = isFinished;
        this.parentProjId = parentProjId;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.name = name;
        this.remake = remake;
        this.ocrStates = ocrStates;
        this.resultPath = resultPath;
        this.srcPath = srcPath;
        this.signImgPath = signImgPath;
        this.point = point;
        this.sourcePoint = sourcePoint;
        this.cardType = cardType;
        this.waterStr = waterStr;
        if (cardItemList != null) {
            this.cardItemList = new ArrayList<>(cardItemList);
        }

        this.idcardFrontPath = "";
        this.idcardBackPath = "";
        this.ocrTextYoutu = ocrTextYoutu;
        this.delDate = delDate;
        this.ocrTextYoutuErrMsg = ocrTextYoutuErrMsg;
        this.excelPath = excelPath;
        this.textTranslate = textTranslate;
        this.lastOcrType = lastOcrType;
    }

    /**
     * Passes a null id, so the result is an unsaved record with the same content. Reading
     * rotation, filter and scale through their getters turns nulls into defaults on the source as
     * well. getCardItemList may create an empty list on the source, and that same list instance is
     * then shared with the copy. In-memory fields such as tempPoint and the padding values are not
     * copied.
     */
    public ImgDaoEntity(ImgDaoEntity copyEntity) {
        this(copyEntity.getRotation(), copyEntity.getFliter(), copyEntity.getScale(),
                null, copyEntity.isFinished, copyEntity.parentProjId, copyEntity.createDate,
                copyEntity.updateDate, copyEntity.name, copyEntity.remake,
                copyEntity.ocrStates, copyEntity.resultPath, copyEntity.srcPath, copyEntity.signImgPath,
                copyEntity.signMaskImgPath, copyEntity.point, copyEntity.sourcePoint, copyEntity.getWaterStr(),
                copyEntity.getCardType(), copyEntity.getCardItemList(),
                copyEntity.idcardFrontPath, copyEntity.idcardBackPath, copyEntity.ocrTextYoutu, copyEntity.ocrTextYoutuErrMsg,
                copyEntity.delDate, copyEntity.excelPath, copyEntity.textTranslate, copyEntity.lastOcrType, copyEntity.isCardOcr);
    }

    /**
     * Overwrites this entity with the other one's data, keeping its own id. The point array and
     * the card list are shared by reference, not duplicated. It returns this so calls can be
     * chained.
     */
    public ImgDaoEntity updata(ImgDaoEntity copyEntity) {
        tempPoint = copyEntity.tempPoint;
        selectMode = copyEntity.selectMode;
        paddingPointLeft = copyEntity.paddingPointLeft;
        paddingPointTop = copyEntity.paddingPointTop;
        puzzleRatio = copyEntity.puzzleRatio;

        rotation = copyEntity.rotation;
        fliter = copyEntity.fliter;
        scale = copyEntity.scale;
        inputImgPath = copyEntity.inputImgPath;
        isFirst = copyEntity.isFirst;

        isFinished = copyEntity.isFinished;
        parentProjId = copyEntity.parentProjId;
        createDate = copyEntity.createDate;
        updateDate = copyEntity.updateDate;
        name = copyEntity.name;
        remake = copyEntity.remake;
        ocrStates = copyEntity.ocrStates;
        resultPath = copyEntity.resultPath;
        srcPath = copyEntity.srcPath;
        signImgPath = copyEntity.signImgPath;
        signMaskImgPath = copyEntity.signMaskImgPath;
        point = copyEntity.point;
        sourcePoint = copyEntity.sourcePoint;
        waterStr = copyEntity.waterStr;
        cardType = copyEntity.cardType;
        cardItemList = copyEntity.cardItemList;

        idcardFrontPath = copyEntity.idcardFrontPath;
        idcardBackPath = copyEntity.idcardBackPath;

        ocrTextYoutu = copyEntity.ocrTextYoutu;
        delDate = copyEntity.delDate;
        excelPath = copyEntity.excelPath;
        ocrTextYoutuErrMsg = copyEntity.ocrTextYoutuErrMsg;
        textTranslate = copyEntity.textTranslate;
        lastOcrType = copyEntity.lastOcrType;
        isCardOcr = copyEntity.isCardOcr;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ImgDaoEntity) {
            ImgDaoEntity checkEntity = (ImgDaoEntity) obj;
            // When both ids are present, both the id and createDate must match. When either id is
            // missing, a matching non-null createDate decides, otherwise only the same object is
            // equal. So an unsaved copy still equals its source if the dates match.
            if (checkEntity.getId() != null && getId() != null) {
                // Subtracting the two Longs unboxes them, so the ids are compared by numeric
                // value, not by object identity.
                return (checkEntity.getId() - this.getId() == 0)
                        && (this.getCreateDate() == null ? checkEntity.getCreateDate() == null
                        : this.getCreateDate().equals(checkEntity.getCreateDate()));
            } else {
                return this == checkEntity || (this.getCreateDate() != null
                        && this.getCreateDate().equals(checkEntity.getCreateDate()));
            }

        }
        return false;
    }

    @Override
    public String toString() {
        // Shows only the id, so an unsaved entity prints as "null ".
        return id + " ";
    }


    /**
     * Falls back to srcPath whenever the result file is missing. The returned path may therefore
     * point to a file that also does not exist.
     */
    public String getOcrResultPath() {
        if (FileUtils.exists(resultPath)) {
            return resultPath;
        }
        return srcPath;
    }

    /**
     * Priority is signed image, then result, then source. For example, if a signature file exists,
     * it wins even over an existing result.
     */
    public String getUsefulImg() {
        if (FileUtils.exists(signImgPath)) {
            return signImgPath;
        }
        if (FileUtils.exists(resultPath)) {
            return resultPath;
        }
        return srcPath;
    }

    //优先显示已经处理的图
    public String getUsefulOcrImg() {
        // Checks the result before the signed image, the reverse of getUsefulImg. When both files
        // exist, this returns resultPath and getUsefulImg returns signImgPath.
        if (FileUtils.exists(resultPath)) {
            return resultPath;
        }
        if (FileUtils.exists(signImgPath)) {
            return signImgPath;
        }
        return srcPath;
    }


    /**
     * 图片旋转度
     */
    public int getRotation() {
        // A null rotation is replaced with 0 and stored, so this getter changes the entity.
        if (rotation == null) {
            rotation = 0;
        }
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getFliter() {
        // A null filter becomes -1 and is stored, matching the field's initial value.
        if (fliter == null) {
            fliter = -1;
        }
        return fliter;
    }

    public void setFliter(int fliter) {
        this.fliter = fliter;
    }


    public float getScale() {
        if (scale == null) {
            scale = 1.0f;
        }
        return scale;
    }


    public void setScale(float scale) {
        this.scale = scale;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public boolean getIsFinished() {
        // A null value yields false, even though the field starts as true. Only an explicit null
        // set through a constructor, setter or updata reaches this branch.
        if (isFinished == null) {
            isFinished = new Boolean(false);
        }
        return isFinished;
    }


    public Long getParentProjId() {
        return this.parentProjId;
    }

    public void setParentProjId(Long parentProjId) {
        this.parentProjId = parentProjId;
    }

    public Long getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemake() {
        return this.remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public Integer getOcrStates() {
        // Treats null as OCR_STATE_NO_DETECTED without storing it, unlike the other defaulting
        // getters.
        return ocrStates == null ? Integer.valueOf(0) : ocrStates;
    }

    public void setOcrStates(Integer ocrStates) {
        this.ocrStates = ocrStates;
    }

    public String getResultPath() {
        return this.resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }

    public String getSrcPath() {
        return this.srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getSignImgPath() {
        return this.signImgPath;
    }

    public void setSignImgPath(String signImgPath) {
        this.signImgPath = signImgPath;
    }

    public Integer getCardType() {
        return this.cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    /**
     * Creates and stores an empty list on first access. The returned list is the entity's own
     * list, so adding to it changes the entity.
     */
    public ArrayList<OcrCardItemEntity> getCardItemList() {
        if (cardItemList == null) {
            cardItemList = new ArrayList<OcrCardItemEntity>();
        }
        return this.cardItemList;
    }

    public void setCardItemList(ArrayList<OcrCardItemEntity> cardPhotoList) {
        this.cardItemList = cardPhotoList;
    }

    public String getIdcardFrontPath() {
        return idcardFrontPath;
    }

    public void setIdcardFrontPath(String idcardFrontPath) {
        this.idcardFrontPath = idcardFrontPath;
    }

    public String getIdcardBackPath() {
        return idcardBackPath;
    }

    public void setIdcardBackPath(String idcardBackPath) {
        this.idcardBackPath = idcardBackPath;
    }

    public String getSourcePoint() {
        return this.sourcePoint;
    }

    public void setSourcePoint(String sourcePoint) {
        this.sourcePoint = sourcePoint;
    }

    public String getPoint() {
        return this.point;
    }

    public void setPoint(String point) {
        this.point = point;
    }


    /**
     * These boxed overloads accept null. The matching getters later replace that null with 0, -1
     * or 1.0.
     */
    public void setRotation(Integer rotation) {
        this.rotation = rotation;
    }

    public void setFliter(Integer fliter) {
        this.fliter = fliter;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setIsFinished(Boolean isFinished) {
        this.isFinished = isFinished;
    }

    public String getWaterStr() {
        return waterStr;
    }

    public void setWaterStr(String waterStr) {
        this.waterStr = waterStr;
    }

    public String getSignMaskImgPath() {
        return signMaskImgPath;
    }

    public void setSignMaskImgPath(String signMaskImgPath) {
        this.signMaskImgPath = signMaskImgPath;
    }

    /**
     * Parses the JSON string again on each call and returns a new array each time. It returns null
     * when no source points are stored.
     */
    public TempPoint[] getSourcePoints() {
        if (!TextUtils.isEmpty(this.sourcePoint)) {
            return JSON.parseObject(this.sourcePoint, TempPoint[].class);
        }
        return null;
    }

    public void setSourcePoints(TempPoint[] points) {
        this.sourcePoint = JSON.toJSONString(points);
    }

    /**
     * Returns null when point is null or empty. Otherwise it returns a newly parsed array.
     */
    public TempPoint[] getPoints() {
        if (!TextUtils.isEmpty(this.point)) {
            return JSON.parseObject(this.point, TempPoint[].class);
        }
        return null;
    }

    /**
     * Only the first call also seeds sourcePoint. For example, after setPoints(a) and then
     * setPoints(b), point holds b while sourcePoint still holds a.
     */
    public void setPoints(TempPoint[] points) {
        this.point = JSON.toJSONString(points);
        if (TextUtils.isEmpty(sourcePoint)) {
            setSourcePoint(this.point);
        }
    }


    /**
     * greenDAO converter that stores the card list column as one string and rebuilds the list when
     * a row is read.
     */
    public static class CardConverter implements PropertyConverter<ArrayList<OcrCardItemEntity>, String> {

        @Override
        public ArrayList<OcrCardItemEntity> convertToEntityProperty(String databaseValue) {
            ArrayList<OcrCardItemEntity> list = new ArrayList<>();
            if (TextUtils.isEmpty(databaseValue)) {
                return list;
            }
            List<String> strings = Arrays.asList(databaseValue.split(TAG_CUT));
            for (String str : strings) {
                OcrCardItemEntity entity = JSON.parseObject(str, OcrCardItemEntity.class);
                list.add(entity);
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(ArrayList<OcrCardItemEntity> entityProperty) {
            // Every kept item is followed by the separator, including the last one, which the
            // reader relies on split to drop. Null entries, which serialize to "null", are
            // skipped. A null, empty or all-null list is stored as "".
            if (entityProperty != null && entityProperty.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (OcrCardItemEntity card : entityProperty) {
                    String jsonstr = JSON.toJSONString(card);
                    if (!"null".equals(jsonstr) && !TextUtils.isEmpty(jsonstr.trim())) {
                        sb.append(jsonstr);
                        sb.append(TAG_CUT);
                    }
                }
                return sb.toString();
            }
            return "";
        }
    }

    /**
     * Uses the plain OCR text when there is any. Otherwise it builds one "item : itemstring" line
     * per card, each ending in CRLF. With neither, the result is "".
     */
    public String getOcrTextResult() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(getOcrTextYoutu())) {
            sb.append(getOcrTextYoutu());
        } else if (cardItemList != null) {
            for (OcrCardItemEntity itemEntity : cardItemList) {
                sb.append(itemEntity.getItem() + " : " + itemEntity.getItemstring());
                sb.append("\r\n");
            }
        }
        return sb.toString();
    }

    public String getOcrTextYoutu() {
        // A null text is replaced with "" and stored, so getOcrTextResult's empty check also
        // covers null.
        if (ocrTextYoutu == null) {
            ocrTextYoutu = "";
        }
        return ocrTextYoutu;
    }


    public void setOcrTextYoutu(String ocrTextYoutu) {
        this.ocrTextYoutu = ocrTextYoutu;
    }

    public Long getDelDate() {
        // The first read of a null value fixes the current time as the deletion date. Later reads
        // return that same stored value.
        if (delDate == null) {
            delDate = new Long(System.currentTimeMillis());
        }
        return delDate;
    }

    public void setDelDate(Long delDate) {
        this.delDate = delDate;
    }

    public boolean isTable() {
        // cardType must not be null here, because == against an int constant unboxes it.
        return cardType == TYPE_table;
    }

    public boolean isCard() {
        // For example, TYPE_IDCard (1) and TYPE_table (13) count as cards. TYPE_Img (0),
        // TYPE_CloudOcr (16) and the handwriting codes do not. A null cardType throws on unboxing.
        return cardType != TYPE_Img && cardType != TYPE_CloudOcr && cardType != TYPE_heightocr && cardType != TYPE_handwrite_cn && cardType != TYPE_handwrite_en;
    }


    public boolean hasResult() {
        return FileUtils.exists(resultPath);
    }


    public void clearOcrData() {
        // Leaves excelPath, textTranslate and the error message as they are. Because the state
        // becomes OCR_STATE_NO_DETECTED, hasOcr and hasOcred both return false afterwards.
        setOcrTextYoutu("");
        setCardItemList(null);
        setOcrStates(OCR_STATE_NO_DETECTED);
    }

    public boolean hasOcr() {
        // Both a result and a non-zero state are needed. A record in OCR_STATE_DETECTED_ERROR with
        // only an error message and no text, cards or table file returns false.
        if (TextUtils.isEmpty(excelPath) && TextUtils.isEmpty(ocrTextYoutu)
                && (cardItemList == null || cardItemList.size() <= 0)) {
            return false;
        }
        return getOcrStates() != OCR_STATE_NO_DETECTED;
    }

    public boolean hasOcred() {
        // Looks only at the state, so an error or no-content state counts as processed even when
        // no result was kept.
        return getOcrStates() != OCR_STATE_NO_DETECTED;
    }

    public String getOcrTextYoutuErrMsg() {
        return ocrTextYoutuErrMsg;
    }

    public void setOcrTextYoutuErrMsg(String ocrTextYoutuErrMsg) {
        this.ocrTextYoutuErrMsg = ocrTextYoutuErrMsg;
    }

    public String getTextTranslate() {
        return textTranslate;
    }

    public void setTextTranslate(String textTranslate) {
        this.textTranslate = textTranslate;
    }

    public String getExcelPath() {
        return excelPath;
    }

    public void setExcelPath(String excelPath) {
        this.excelPath = excelPath;
    }

    public Integer getLastOcrType() {
        // Can return null if a null was stored. Callers unboxing it must allow for that.
        return lastOcrType;
    }

    public void setLastOcrType(Integer lastOcrType) {
        this.lastOcrType = lastOcrType;
    }

    public Boolean getIsCardOcr() {
        // Returns the boxed value as stored, which may be null if it was set that way.
        return isCardOcr;
    }

    public void setIsCardOcr(Boolean cardOcr) {
        isCardOcr = cardOcr;
    }
}
