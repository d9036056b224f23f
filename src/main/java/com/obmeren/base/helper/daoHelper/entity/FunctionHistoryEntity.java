/*
 * Records one entry of the function history: which app feature produced it, a title, timestamps,
 * and the data behind it. That data may be an image record id, a file path, extracted text or
 * translation text, plus an ordered list of image create times used to look the images up again.
 * The static factories read the current app item from WorkflowController and fill a nested
 * builder, whose build() stamps missing dates with the current time. Image records are fetched on
 * demand through DaoDataOperateHelper, by id for the single image and by create time for the list.
 * isValid checks whether any of that backing data still exists.
 */
package com.obmeren.base.helper.daoHelper.entity;

import android.text.TextUtils;

import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.model.entity.base.BaseEntity;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FunctionHistoryEntity extends BaseEntity {
    private Long id;
    /**
     * Computed through Utils.dip2px for each new instance, and printed by toString.
     */
    public int POSTER_W = Utils.dip2px(50);
    public int POSTER_H = Utils.dip2px(35);
    private int appType;
    private String appTypeStr;
    private String title = "";
    private long createDate;
    private long updateDate;
    /**
     * -1 is the default when no image record id is given, both here and in the builder.
     */
    private long imgDaoEntityId = -1;
    /**
     * Cache for getImgDaoEntity; neither constructor sets it.
     */
    private ImgDaoEntity imgDaoEntity;
    private String filePath;
    private String ocrText;
    private String watermarkPath;        //水印图片地址
    private String fileText; //文档类等转换成的TEXT

    private String from;//本条记录来自哪个页面
    private String translateSrc;        //翻译预览页面左边的内容
    private String translateDest;         //翻译预览页面右边的内容

    // 保存图片Daoentity对应的createTime，用作查询关键字段
    private List<Long> imgCreateTimeList;

    /**
     * Runs one create-time query per stored timestamp, in list order, and adds each result as
     * returned, so the output has the same size and order as imgCreateTimeList. That list must be
     * non-null, because size() is called on it.
     */
    public List<ImgDaoEntity> getImgDaoList() {
        List<ImgDaoEntity> imgDaoEntityList = new ArrayList<>();
        for (int i = 0; i < imgCreateTimeList.size(); i++) {
            ImgDaoEntity data = DaoDataOperateHelper.getInstance().querryImgByCreateTime(imgCreateTimeList.get(i));
            imgDaoEntityList.add(data);
        }
        return imgDaoEntityList;
    }

    public FunctionHistoryEntity() {

    }

    public FunctionHistoryEntity(Long id, int appType, String appTypeStr,
            String title, long createDate, long updateDate, long imgDaoEntityId,
            String filePath, String ocrText, String watermarkPath, String fileText,
            String from, String translateSrc, String translateDest,
            List<Long> imgCreateTimeList) {
        this.id = id;
        this.appType = appType;
        this.appTypeStr = appTypeStr;
        this.title = title;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.imgDaoEntityId = imgDaoEntityId;
        this.filePath = filePath;
        this.ocrText = ocrText;
        this.watermarkPath = watermarkPath;
        this.fileText = fileText;
        this.from = from;
        this.translateSrc = translateSrc;
        this.translateDest = translateDest;
        this.imgCreateTimeList = imgCreateTimeList;
    }

    @Override
    public String toString() {
        return "FunctionHistoryEntity{" +
                "id=" + id +
                ", POSTER_W=" + POSTER_W +
                ", POSTER_H=" + POSTER_H +
                ", appType=" + appType +
                ", appTypeStr='" + appTypeStr + '\'' +
                ", title='" + title + '\'' +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", imgDaoEntityId=" + imgDaoEntityId +
                ", filePath='" + filePath + '\'' +
                ", ocrText='" + ocrText + '\'' +
                ", watermarkPath='" + watermarkPath + '\'' +
                ", fileText='" + fileText + '\'' +
                ", from='" + from + '\'' +
                ", translateSrc='" + translateSrc + '\'' +
                ", translateDest='" + translateDest + '\'' +
                ", imgCreateTimeList=" + imgCreateTimeList +
                ", imgDaoEntity=" + imgDaoEntity +
                '}';
    }

    /**
     * Queries by imgDaoEntityId on the first call and caches the result. A null result is not
     * cached, so each later call queries again until a record is found.
     */
    public ImgDaoEntity getImgDaoEntity() {
        if (imgDaoEntity == null) {
            imgDaoEntity = DaoDataOperateHelper.getInstance().querryImgByID(imgDaoEntityId);
        }
        return imgDaoEntity;
    }

    /**
     * The app type and type string come from the app item that is current in WorkflowController at
     * call time, not from any argument. The created and updated dates become the current time in
     * build().
     */
    public static FunctionHistoryEntity createWithImgDaoEntityId(String title, long imgDaoEntityId, String from, List<ImgDaoEntity> imgList) {
        AppItem appItem = WorkflowController.getInstance().getAppOverseer().getAppItem();
        FunctionHistoryEntity entity = FunctionHistoryBuilder.createBuilder(appItem.type, appItem.typeStr, title)
                .setImgDaoEntityId(imgDaoEntityId).setFrom(from).setImgList(imgList).build();
        return entity;
    }

    /**
     * Wraps the single image in a one-element list, so the stored create-time list holds only its
     * create date.
     */
    public static FunctionHistoryEntity createWithImgDaoEntityId(String title, long imgDaoEntityId, String from, ImgDaoEntity imgDaoEntity) {
        AppItem appItem = WorkflowController.getInstance().getAppOverseer().getAppItem();
        List<ImgDaoEntity> list = new ArrayList<>();
        list.add(imgDaoEntity);
        FunctionHistoryEntity entity = FunctionHistoryBuilder.createBuilder(appItem.type, appItem.typeStr, title)
                .setImgDaoEntityId(imgDaoEntityId).setFrom(from).setImgList(list).build();
        return entity;
    }

    public static FunctionHistoryEntity createWithFilePath(String title, String filePath, String from, List<ImgDaoEntity> imgList) {
        AppItem appItem = WorkflowController.getInstance().getAppOverseer().getAppItem();
        FunctionHistoryEntity entity = FunctionHistoryBuilder.createBuilder(appItem.type, appItem.typeStr, title)
                .setFilePath(filePath).setFrom(from).setImgList(imgList).build();
        return entity;
    }

    /**
     * The order of the builder calls does not matter, because each call only sets its own field
     * before build().
     */
    public static FunctionHistoryEntity createWithFilePathAndText(String title, String filePath, String fileText, String from, List<ImgDaoEntity> imgList) {
        AppItem appItem = WorkflowController.getInstance().getAppOverseer().getAppItem();
        FunctionHistoryEntity entity = FunctionHistoryBuilder.createBuilder(appItem.type, appItem.typeStr, title)
                .setFilePath(filePath).setFileText(fileText).setImgList(imgList).setFrom(from).build();
        return entity;
    }

    /**
     * Builds a new entry whose image list is the old create times followed by the create dates of
     * the new images, with duplicates kept: old [100, 200] plus an image created at 300 gives
     * [100, 200, 300]. No image id or file path is set, so those stay -1 and null.
     */
    public static FunctionHistoryEntity uspateImgDaoEntity(String title, List<ImgDaoEntity> imgDaoEntities, List<Long> imgCreateTimes) {
        AppItem appItem = WorkflowController.getInstance().getAppOverseer().getAppItem();
        FunctionHistoryEntity entity = FunctionHistoryBuilder.createBuilder(appItem.type, appItem.typeStr, title)
                .updateImgList(imgDaoEntities,imgCreateTimes).build();
        return entity;
    }

    /**
     * True when any content source remains: the file exists, an image record with imgDaoEntityId
     * is found, or fileText or one of the two translation texts is non-empty. The checks run left
     * to right and stop at the first true one, so the database query runs only when the file check
     * fails. TextUtils.isEmpty counts null as empty.
     */
    public boolean isValid() {
        if (FileUtils.exists(this.filePath) || (DaoDataOperateHelper.getInstance().querryImgByID(imgDaoEntityId) != null)||
                !TextUtils.isEmpty(translateDest) || !TextUtils.isEmpty(translateSrc) ||
                !TextUtils.isEmpty(fileText)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the title unchanged; no suffix is stripped here.
     */
    public String getTitleNoSuffix() {
        String name = getTitle();
        return name;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public void setImgDaoEntityId(long imgDaoEntityId) {
        this.imgDaoEntityId = imgDaoEntityId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public String getAppTypeStr() {
        return appTypeStr;
    }

    public void setAppTypeStr(String appTypeStr) {
        this.appTypeStr = appTypeStr;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boxes the primitive field, so this never returns null.
     */
    public Long getCreateDate() {
        return createDate;
    }

    /**
     * The long and Long overloads of the date and image-id setters write the same field. The Long
     * versions unbox their argument, so passing null throws NullPointerException.
     */
    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public Long getImgDaoEntityId() {
        return imgDaoEntityId;
    }

    public void setImgDaoEntityId(Long imgDaoEntityId) {
        this.imgDaoEntityId = imgDaoEntityId;
    }

    public String getFileText() {
        return fileText;
    }

    public void setFileText(String fileText) {
        this.fileText = fileText;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FunctionHistoryEntity) {
            FunctionHistoryEntity entity = (FunctionHistoryEntity)obj;
            // Equality depends only on imgDaoEntityId and filePath, with two null paths matching
            // each other. Id, title, type and dates are ignored, so two entries with image id -1
            // and the same path compare equal.
            if ((entity.imgDaoEntityId == this.imgDaoEntityId) && (this.filePath == null ? entity.filePath == null :this.filePath.equals(entity.filePath))) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOcrText() {
        return ocrText;
    }

    public void setOcrText(String ocrText) {
        this.ocrText = ocrText;
    }

    public String getWatermarkPath() {
        return watermarkPath;
    }

    public void setWatermarkPath(String watermarkPath) {
        this.watermarkPath = watermarkPath;
    }

    public String getTranslateSrc() {
        return translateSrc;
    }

    public void setTranslateSrc(String translateSrc) {
        this.translateSrc = translateSrc;
    }

    public String getTranslateDest() {
        return translateDest;
    }

    public void setTranslateDest(String translateDest) {
        this.translateDest = translateDest;
    }

    /**
     * Alias of getImgCreateTimeList; both read the same field.
     */
    public List<Long> getImgList() {
        return imgCreateTimeList;
    }

    public void setImgList(List<Long> imgList) {
        this.imgCreateTimeList = imgList;
    }

    public List<Long> getImgCreateTimeList() {
        return this.imgCreateTimeList;
    }

    public void setImgCreateTimeList(List<Long> imgCreateTimeList) {
        this.imgCreateTimeList = imgCreateTimeList;
    }

    /**
     * Replaces the stored list with a new one holding the create dates of the given images in
     * order, rather than appending to it. A null or empty argument leaves an empty list.
     */
    public void updateImgCreateTimeList(List<ImgDaoEntity> imgDaoEntitylist) {
        if (imgCreateTimeList == null) {
            imgCreateTimeList = new ArrayList<>();
        }
        List<Long> list = new ArrayList<>();
        if (imgDaoEntitylist != null && imgDaoEntitylist.size() > 0) {
            for (int i = 0; i < imgDaoEntitylist.size(); i++) {
                list.add(imgDaoEntitylist.get(i).getCreateDate());
            }
        }
        imgCreateTimeList = list;
    }

    /**
     * Collects the fields of one history entry through chained setters. The fields are public, so
     * they can also be set directly before build().
     */
    public static class FunctionHistoryBuilder {
        public Long id = null;
        public int appType;
        public String appTypeStr;
        public String title = "";
        public long createDate;
        public long updateDate;
        public long imgDaoEntityId = -1;
        public String filePath;
        public String ocrText;
        public String watermarkPath;        //水印图片地址
        public String fileText; //文档类等转换成的TEXT
        public String from;
        public String translateSrc;        //翻译预览页面左边的内容
        public String translateDest;         //翻译预览页面右边的内容
        public List<Long> imgList;

        /**
         * Starts a builder with the three fields every factory supplies; all other fields keep
         * their defaults, such as image id -1 and dates 0.
         */
        public static FunctionHistoryBuilder createBuilder(int appType, String appTypeStr, String title) {
            return new FunctionHistoryBuilder().setAppType(appType).setAppTypeStr(appTypeStr).setTitle(title);
        }

        /**
         * A date of 0 counts as unset and is replaced by the current time, so an explicit 0 cannot
         * be kept. The two dates are read separately and may differ by a millisecond. The entity
         * receives the builder's own list reference, not a copy.
         */
        public FunctionHistoryEntity build() {
            if (createDate == 0) {
                createDate = System.currentTimeMillis();
            }
            if (updateDate == 0) {
                updateDate = System.currentTimeMillis();
            }
            FunctionHistoryEntity entity = new FunctionHistoryEntity(this.id, this.appType, this.appTypeStr, this.title, this.createDate, this.updateDate,
                    this.imgDaoEntityId, this.filePath, this.ocrText, this.watermarkPath, this.fileText,
                    this.from, this.translateSrc, this.translateDest,this.imgList);
            return entity;
        }


        public FunctionHistoryBuilder setId(Long id) {
            this.id = id;
            return this;
        }

        public FunctionHistoryBuilder setAppType(int appType) {
            this.appType = appType;
            return this;
        }

        public FunctionHistoryBuilder setAppTypeStr(String appTypeStr) {
            this.appTypeStr = appTypeStr;
            return this;
        }

        public FunctionHistoryBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public FunctionHistoryBuilder setCreateDate(long createDate) {
            this.createDate = createDate;
            return this;
        }

        public FunctionHistoryBuilder setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
            return this;
        }

        public FunctionHistoryBuilder setImgDaoEntityId(long imgDaoEntityId) {
            this.imgDaoEntityId = imgDaoEntityId;
            return this;
        }

        public FunctionHistoryBuilder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public FunctionHistoryBuilder setOcrText(String ocrText) {
            this.ocrText = ocrText;
            return this;
        }

        public FunctionHistoryBuilder setWatermarkPath(String watermarkPath) {
            this.watermarkPath = watermarkPath;
            return this;
        }

        public FunctionHistoryBuilder setFileText(String fileText) {
            this.fileText = fileText;
            return this;
        }

        public FunctionHistoryBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        public FunctionHistoryBuilder setTranslateSrc(String translateSrc) {
            this.translateSrc = translateSrc;
            return this;
        }

        public FunctionHistoryBuilder setTranslateDest(String translateDest) {
            this.translateDest = translateDest;
            return this;
        }

        /**
         * Stores create dates, not the image objects, and keeps the input order. It replaces any
         * earlier list, and a null or empty argument gives an empty list rather than null.
         */
        public FunctionHistoryBuilder setImgList(List<ImgDaoEntity> imgDaoEntitylist) {
            List<Long> list = new ArrayList<>();
            if (imgDaoEntitylist != null && imgDaoEntitylist.size() > 0) {
                for (int i = 0; i < imgDaoEntitylist.size(); i++) {
                    list.add(imgDaoEntitylist.get(i).getCreateDate());
                }
            }
            this.imgList = list;
            return this;
        }

        /**
         * Copies oldList first, so the caller's list is not modified, then appends each new
         * image's create date.
         */
        public FunctionHistoryBuilder updateImgList(List<ImgDaoEntity> imgDaoEntitylist,List<Long> oldList) {
            List<Long> list = new ArrayList<>();
            if (oldList != null && oldList.size() > 0) {
                list.addAll(oldList);
            }
            if (imgDaoEntitylist != null && imgDaoEntitylist.size() > 0) {
                for (int i = 0; i < imgDaoEntitylist.size(); i++) {
                    list.add(imgDaoEntitylist.get(i).getCreateDate());
                }
            }
            this.imgList = list;
            return this;
        }

    }
}
