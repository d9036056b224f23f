/*
 * Takes one image through compression with EXIF rotation, corner-point detection, cropping and
 * filtering, then stores it as an ImgDaoEntity under an image project. Each step has a Sync form
 * that runs on the calling thread and an async form that submits the Sync form to the shared
 * executor; comboOperate runs a named list of steps, in order, inside one executor task. The steps
 * hand work to each other through fields: compressImgSync writes imgSrcCompressPath, findPointSync
 * reads it to fill points, the crop steps read both to write imgResultPath, and filtering rewrites
 * imgResultPath in place. Most steps then post an ImgDaoBuilderEvent on the default EventBus
 * carrying the step name, this builder and the entity.
 */
package com.obmeren.base.ui.mvpPage.appItemWorkflow.builder;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.controller.GKConfigController;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.helper.scanner.ScanOperateHelper;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.other.PngConverter;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.WorkflowController;
import com.obmeren.base.ui.mvpPage.appItemWorkflow.event.ImgDaoBuilderEvent;
import com.obmeren.base.ui.mvpPage.appPage.model.AppItem;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.FileSizeUtil;
import com.obmeren.base.utils.FileUtils;
import com.obmeren.base.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class ImgDaoBuilder {
    /**
     * Step names that comboOperateSync accepts, also used as event names; the not-finished save
     * posts OPERATE_SAVE_NOW rather than its own name.
     */
    public static final String OPERATE_COMPRESS = "compressImg";
    public static final String OPERATE_CROP_NOLRMAL = "cropImg";
    public static final String OPERATE_FLITER = "fliter";
    public static final String OPERATE_CROP_SYSTEM = "cropImg_system";
    public static final String OPERATE_FINDPOINT = "findPoint";
    public static final String OPERATE_CROP_CANCEL = "cropImg_cancel";
    public static final String OPERATE_SAVE_NOT_FINISH = "save_not_finish";
    public static final String OPERATE_SAVE_NOW = "save_now";
    public static final String OPERATE_SAVE_TO_BUFFER = "save_to_buffer";
    public static final String OPERATE_STATE_FINISHED = "state_finished";

    /**
     * Read from the WorkflowController singleton when the builder is constructed; every async
     * wrapper and toCompleteImgDaoEntity submit to this executor.
     */
    private ExecutorService fixedThreadPool = WorkflowController.getInstance().getThreadPool();

    //父对象
    private AppItem appItem;

    //资料
    private String imgSrcPath;
    /**
     * Used only by getThumbRate; the entity-based constructor sets it to the same source path as
     * imgSrcPath.
     */
    private String imgSrcThumbPath;
    /**
     * Stays null in the entity-based constructor until compressImgSync or toCompleteImgDaoEntity
     * sets it.
     */
    private String imgSrcCompressPath;
    private String imgResultPath;
    /**
     * Points in the coordinates of the compressed image; null until findPointSync or setPoints
     * fills them.
     */
    private TempPoint[] points;

    //属性
    private int fliterMode = -1;//滤镜模式
    private boolean isSelectAll = false;//是否全选

    /**
     * Cached ratio of thumbnail width to compressed width; 0 means not yet computed, and it is
     * never reset afterwards.
     */
    private float mRate = 0;
    private boolean isFinish = false;
    private boolean isFindPoint = false;
    /**
     * Starts true so a builder with no pending combo reads as done; comboOperate clears it and
     * comboOperateSync sets it again.
     */
    private boolean isThisComboFinish = true;

    private ImgDaoEntity mImgDaoEntity;
    private String name;
    private long timeId;
    private String nameSuffix;
    private int imgType;
    private ImgProjDaoEntity mProjDaoEntity;

    public void setProjDaoEntity(ImgProjDaoEntity projDaoEntity){
        mProjDaoEntity = projDaoEntity;
    }

    public boolean isThisComboFinish(){
        return isThisComboFinish;
    }

    public boolean isFindPoint() {
        return isFindPoint;
    }

    /**
     * Rebuilds a builder from a stored entity: its source path serves as both source and
     * thumbnail, and its result path is kept unless empty. In that case a new name is made from
     * the current time and the suffix, e.g. timeId 1700 and suffix "a" give "1700_a__crop".
     * appItem stays null here.
     */
    public ImgDaoBuilder(ImgDaoEntity imgDaoEntity, String nameSuffix) {
        this.nameSuffix = nameSuffix;
        imgSrcPath = imgDaoEntity.getSrcPath();
        imgSrcThumbPath = imgDaoEntity.getSrcPath();
        timeId = System.currentTimeMillis();
        if(TextUtils.isEmpty(imgDaoEntity.getResultPath())){
            imgResultPath = FileUtils.getCommonImgFileName(timeId + "_" + nameSuffix + "__crop");
        }else{
            imgResultPath = imgDaoEntity.getResultPath();
        }
        imgType = imgDaoEntity.getCardType();
        fliterMode = imgDaoEntity.getFliter();
        mImgDaoEntity = imgDaoEntity;
    }

    /**
     * For a new capture, both file names come from one timestamp with "__src" and "__crop"
     * endings, and the filter comes from the config's auto-filter setting. The entity is created
     * at once, so it holds null points and a null name; a later setName does not reach it.
     */
    public ImgDaoBuilder(AppItem item, int imgType, String imgSrcPath, String imgSrcThumbPath, String nameSuffix) {
        appItem = item;
        this.imgSrcPath = imgSrcPath;
        this.imgSrcThumbPath = imgSrcThumbPath;
        timeId = System.currentTimeMillis();
        this.nameSuffix = nameSuffix;
        this.imgType = imgType;
        imgSrcCompressPath = FileUtils.getCommonImgFileName(timeId + "_" + nameSuffix + "__src");
        imgResultPath = FileUtils.getCommonImgFileName(timeId + "_" + nameSuffix + "__crop");
        fliterMode = GKConfigController.getInstance().getConfig().getAutoFliter();
        mImgDaoEntity = createImgdaoEntity();
    }

    /**
     * Runs the steps in argument order on the current thread, since each depends on what the
     * previous one wrote; e.g. compress, find points, system crop, filter. Unknown names are
     * skipped, and repeated names run again. The flag is set after the loop, so if a step throws
     * it stays false for a combo started through comboOperate.
     */
    public ImgDaoBuilder comboOperateSync(String... opereateString) {
        for (String ope : opereateString) {
            switch (ope) {
                case OPERATE_COMPRESS:
                    compressImgSync();
                    break;
                case OPERATE_FINDPOINT:
                    findPointSync();
                    break;
                case OPERATE_CROP_NOLRMAL:
                    cropImgNormalSync();
                    break;
                case OPERATE_CROP_SYSTEM:
                    cropImgSystemSync();
                    break;
                case OPERATE_FLITER:
                    fliterImgSyne();
                    break;
                case OPERATE_SAVE_NOW:
                    saveImgSyne();
                    break;
                case OPERATE_SAVE_TO_BUFFER:
                    // Hands the entity to the overseer's buffer; this step posts no event and
                    // writes nothing to the database.
                    WorkflowController.getInstance().getAppOverseer().getImgDaoBuffer().addToBuffer(mImgDaoEntity);
                    break;
                case OPERATE_SAVE_NOT_FINISH:
                    saveImgNotFinishSyne();
                    break;
                case OPERATE_STATE_FINISHED:
                    changeFinishStatus(true);
                    break;
                case OPERATE_CROP_CANCEL:
                    cropImgCancel();
                    break;
            }
        }
        isThisComboFinish = true;
        return this;
    }

    /**
     * Like saveImgSyne, but neither the entity's finished flag nor isFinish is set. The explicit
     * project wins over the overseer's current one, and the entity is inserted when its id is null
     * and updated otherwise.
     */
    private ImgDaoEntity saveImgNotFinishSyne() {
        if (mImgDaoEntity != null) {
            ImgProjDaoEntity projParent;
            if(mProjDaoEntity!=null){
                projParent = mProjDaoEntity;
            }else{
                projParent = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
            }
            // The parent id is set before the insert or update so the stored row carries the link.
            mImgDaoEntity.setParentProjId(projParent.getId());
            if (mImgDaoEntity.getId() != null) {
                DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
            } else {
                DaoDataOperateHelper.getInstance().createImg(mImgDaoEntity);
            }
            // The project's list is changed and then persisted on every save, so saving the same
            // entity twice relies on addImgToList's own handling of duplicates.
            projParent.addImgToList(mImgDaoEntity);
            DaoDataOperateHelper.getInstance().updateImgProj(projParent);
        }
        sendEvent(OPERATE_SAVE_NOW);
        return mImgDaoEntity;
    }

    public boolean isFinish() {
        return isFinish;
    }

    /**
     * isFinish turns true before the null check, so the builder reports finished even when there
     * is no entity to store.
     */
    public ImgDaoEntity saveImgSyne() {
        isFinish = true;
        if (mImgDaoEntity != null) {
            ImgProjDaoEntity projParent;
            if(mProjDaoEntity!=null){
                projParent = mProjDaoEntity;
            }else{
                projParent = WorkflowController.getInstance().getAppOverseer().getOperateImgProj();
            }
            mImgDaoEntity.setIsFinished(true);
            mImgDaoEntity.setParentProjId(projParent.getId());
            if (mImgDaoEntity.getId() != null) {
                DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
            } else {
                DaoDataOperateHelper.getInstance().createImg(mImgDaoEntity);
            }
            projParent.addImgToList(mImgDaoEntity);
            DaoDataOperateHelper.getInstance().updateImgProj(projParent);
        }
        sendEvent(OPERATE_SAVE_NOW);
        return mImgDaoEntity;
    }

    /**
     * Async form of saveImgSyne; returns at once, and completion is signalled only by the
     * OPERATE_SAVE_NOW event.
     */
    public ImgDaoBuilder saveImg() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder.this.saveImgSyne();
            }
        });
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the save methods this only updates; it never inserts, so the entity should already be
     * stored.
     */
    public void changeFinishStatus(boolean state) {
        isFinish = state;
        if (mImgDaoEntity != null) {
            mImgDaoEntity.setIsFinished(state);
            DaoDataOperateHelper.getInstance().updateImg(mImgDaoEntity);
        }
        sendEvent(OPERATE_STATE_FINISHED);
    }

    public ImgDaoBuilder comboOperate(final String... opereate) {
        // Cleared on the caller's thread before submission, so a check right after this call
        // already sees the combo as pending.
        isThisComboFinish = false;
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder.this.comboOperateSync(opereate);
            }
        });
        return this;
    }


    /**
     * 压缩图片并且检查方向
     */
    public ImgDaoBuilder compressImgSync() {
        // Orientation is read from the original file before any PNG conversion. Only the 90, 180
        // and 270 tags change the angle; other tags, such as flips, leave 0, and an IOException is
        // logged and the image is treated as unrotated.
        ExifInterface exif;
        int rotationAngle = 0;
        try {
            exif = new ExifInterface(imgSrcPath);
            int orientationAttribute = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientationAttribute) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle += 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle += 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle += 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED:
                case ExifInterface.ORIENTATION_NORMAL:
                    rotationAngle += 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("IOException", "e:" + e);
        }

        // The test is case-sensitive; a PNG is converted to a JPEG in the minute temp folder, and
        // imgSrcPath then points at that JPEG.
        if (imgSrcPath.endsWith(".png")) {
            String target = FileUtils.getMinuteTempFile() + "/" + System.currentTimeMillis() + ".jpg";
            imgSrcPath = PngConverter.convertToJpg(imgSrcPath, target);
        }
        // The compressor's returned path replaces the field. Rotation is applied to the compressed
        // file in place, e.g. ORIENTATION_ROTATE_90 gives 90, 90 % 360 is not 0, so pathRotate
        // runs with the same input and output path.
        imgSrcCompressPath = CompressorUtils.compressJPG_destPath(SDAppLication.getAppContext(), imgSrcPath, imgSrcCompressPath);
        if (rotationAngle % 360 != 0) {
            ScanOperateHelper.getInstance().pathRotate(imgSrcCompressPath, rotationAngle, imgSrcCompressPath);
        }
        // The entity's source becomes the compressed file, so a builder later rebuilt from this
        // entity starts from that file.
        if (mImgDaoEntity != null) {
            mImgDaoEntity.setSrcPath(imgSrcCompressPath);
        }
        sendEvent(OPERATE_COMPRESS);
        return this;
    }

    public ImgDaoBuilder compressImg() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder.this.compressImgSync();
            }
        });
        return this;
    }

    public ImgDaoBuilder findPointSync() {
        // Needs imgSrcCompressPath set. isFindPoint becomes true whatever the detector returns,
        // and points and sourcePoints both get this same array.
        points = ScanOperateHelper.getInstance().pathFindpoints(imgSrcCompressPath);
        isFindPoint = true;
        if (mImgDaoEntity != null) {
            mImgDaoEntity.setPoints(points);
            mImgDaoEntity.setSourcePoints(points);
        }
        sendEvent(OPERATE_FINDPOINT);
        return this;
    }

    public ImgDaoBuilder findPoint() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder.this.findPointSync();
            }
        });
        return this;
    }

    public ImgDaoBuilder cropImgSystemSync() {
        // An auto-trim setting of 0 keeps the whole compressed image; any other value clips by
        // points, which must be found or set first.
        if(GKConfigController.getInstance().getConfig().getAutoTrim() == 0){
            FileUtils.copyFile(imgSrcCompressPath, imgResultPath);
        }else{
            ScanOperateHelper.getInstance().pathClip(imgSrcCompressPath, points, imgResultPath);
        }
        if (mImgDaoEntity != null) {
            mImgDaoEntity.setResultPath(imgResultPath);
        }
        sendEvent(OPERATE_CROP_SYSTEM);
        return this;
    }

    /**
     * Always clips by points, whatever the auto-trim setting is.
     */
    public ImgDaoBuilder cropImgNormalSync() {
        ScanOperateHelper.getInstance().pathClip(imgSrcCompressPath, points, imgResultPath);
        if (mImgDaoEntity != null) {
            mImgDaoEntity.setResultPath(imgResultPath);
        }
        sendEvent(OPERATE_CROP_NOLRMAL);
        return this;
    }

    public ImgDaoBuilder cropImgCancel() {
        // Keeps the whole compressed image as the result, the same as system crop with auto-trim
        // 0.
        FileUtils.copyFile(imgSrcCompressPath, imgResultPath);
        if (mImgDaoEntity != null) {
            mImgDaoEntity.setResultPath(imgResultPath);
        }
        sendEvent(OPERATE_CROP_CANCEL);
        return this;
    }

    public ImgDaoBuilder cropImgSystem() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder.this.cropImgSystemSync();
            }
        });
        return this;
    }

    public ImgDaoBuilder cropImgNormal() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder.this.cropImgNormalSync();
            }
        });
        return this;
    }

    public ImgDaoBuilder fliterImgSyne() {
        // Filters the result file in place, so a crop or cancel step must have written it first.
        FliterHelper.getInstance().doFileFliter(imgResultPath, fliterMode);
        sendEvent(OPERATE_FLITER);
        return this;
    }

    public ImgDaoBuilder fliterImg() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                ImgDaoBuilder.this.fliterImgSyne();
            }
        });
        return this;
    }

    /**
     * Posted from whichever thread ran the step, which is the executor thread for async calls.
     */
    public void sendEvent(String name) {
        EventBus.getDefault().post(new ImgDaoBuilderEvent(name, this, mImgDaoEntity));
    }

    /**
     * Takes the field values from the moment of construction, when points and name are still null.
     * selectMode is set to 0 only if select-all is already on.
     */
    private ImgDaoEntity createImgdaoEntity() {
        mImgDaoEntity = new ImgDaoEntity(null, isFinish, null, timeId, timeId, name, "",
                0, imgResultPath, imgSrcCompressPath, "",
                "", "", "", imgType, null, "", "", imgType);
        mImgDaoEntity.setPoints(points);
        if (isSelectAll) {
            mImgDaoEntity.selectMode = 0;
        }
        return mImgDaoEntity;
    }

    public String getImgResultPath() {
        return imgResultPath;
    }

    public ImgDaoBuilder setImgResultPath(String imgResultPath) {
        this.imgResultPath = imgResultPath;
        return this;
    }

    public String getImgSrcPath() {
        return imgSrcPath;
    }

    public ImgDaoBuilder setImgSrcPath(String imgSrcPath) {
        this.imgSrcPath = imgSrcPath;
        return this;
    }

    public String getImgSrcThumbPath() {
        return imgSrcThumbPath;
    }

    public ImgDaoBuilder setImgSrcThumbPath(String imgSrcThumbPath) {
        this.imgSrcThumbPath = imgSrcThumbPath;
        return this;
    }

    public String getImgSrcCompressPath() {
        return imgSrcCompressPath;
    }

    public ImgDaoBuilder setImgSrcCompressPath(String imgSrcCompressPath) {
        this.imgSrcCompressPath = imgSrcCompressPath;
        return this;
    }

    public TempPoint[] getPoints() {
        return points;
    }

    /**
     * Scales thumbnail coordinates up by dividing by the thumb rate and writes them into the
     * existing points array, which must be non-null and at least as long. E.g. a thumbnail 500
     * wide over a compressed image 2000 wide gives rate 0.25, so (100,50) becomes (400,200); the
     * int cast truncates.
     */
    public ImgDaoBuilder setThumbImgPoints(TempPoint[] points) {
        float rate = 1 / getThumbRate();
        for (int i = 0; i < points.length; i++) {
            this.points[i].set((int) (points[i].x * rate), (int) (points[i].y * rate));
        }
        return this;
    }

    /**
     * Copies of the points scaled down to thumbnail size.
     */
    public TempPoint[] getThumbImgPoints() {
        return getPoints(getThumbRate());
    }

    /**
     * Each point is copied before zooming, so the stored points stay unchanged.
     */
    public TempPoint[] getPoints(float rate) {
        TempPoint[] pts = new TempPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            pts[i] = new TempPoint(points[i]);
            pts[i].zoom(rate);
        }
        return pts;
    }

    public ImgDaoBuilder setPoints(TempPoint[] points) {
        this.points = points;
        return this;
    }

    public AppItem getAppItem() {
        return appItem;
    }

    public ImgDaoBuilder setAppItem(AppItem appItem) {
        this.appItem = appItem;
        return this;
    }

    public int getFliterMode() {
        return fliterMode;
    }

    public ImgDaoBuilder setFliterMode(int fliterMode) {
        this.fliterMode = fliterMode;
        return this;
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    /**
     * Decodes only the image bounds, loading no pixels, and compares widths alone, so heights are
     * taken to scale by the same ratio. The result is cached in mRate.
     */
    private float getThumbRate() {
        if (mRate != 0) {
            return mRate;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgSrcCompressPath, options);
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgSrcThumbPath, options2);
        mRate = options2.outWidth * 1f / options.outWidth;
        return mRate;
    }

    @Override
    public String toString() {
        return "ImgDaoBuilder{" +
                "fixedThreadPool=" + fixedThreadPool +
                ", appItem=" + appItem +
                ", imgSrcPath='" + imgSrcPath + '\'' +
                ", imgSrcThumbPath='" + imgSrcThumbPath + '\'' +
                ", imgSrcCompressPath='" + imgSrcCompressPath + '\'' +
                ", imgResultPath='" + imgResultPath + '\'' +
                ", points=" + Arrays.toString(points) +
                ", fliterMode=" + fliterMode +
                ", isSelectAll=" + isSelectAll +
                ", mRate=" + mRate +
                ", isFinish=" + isFinish +
                ", isFindPoint=" + isFindPoint +
                ", isThisComboFinish=" + isThisComboFinish +
                ", mImgDaoEntity=" + mImgDaoEntity +
                ", timeId=" + timeId +
                ", nameSuffix='" + nameSuffix + '\'' +
                ", imgType=" + imgType +
                '}';
    }

    /**
     * Completes a stored entity in the background. A missing source file deletes the record, and a
     * missing result file saves the entity as it is. Otherwise it compresses if the result's size
     * calls for it, finds points if none are stored, then filters and saves as finished.
     */
    public void toCompleteImgDaoEntity() {
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                if(mImgDaoEntity == null){
                    return;
                }
                //源文件不存在, 删除记录
                if(!FileUtils.exists(mImgDaoEntity.getSrcPath())){
                    DaoDataOperateHelper.getInstance().realDelImgDaoEntity(mImgDaoEntity);
                    return;
                }

                //结果文件不存在, 直接保存
                if(!FileUtils.exists(mImgDaoEntity.getResultPath())){
                    ImgDaoBuilder.this.saveImgSyne();
                    return;
                }

                // The size test looks at the result file, while compressImgSync reads imgSrcPath.
                if(FileSizeUtil.needCompress(new File(mImgDaoEntity.getResultPath()))){
                    compressImgSync();
                }

                if(mImgDaoEntity.getPoints() == null){
                    // With the entity-based constructor no compressed path exists yet, so the
                    // entity's source is used as the input for point detection.
                    if(imgSrcCompressPath == null){
                        imgSrcCompressPath = mImgDaoEntity.getSrcPath();
                    }
                    findPointSync();
                }
                fliterImgSyne();
                saveImgSyne();
            }
        });
    }

    /**
     * selectMode is set to 0 on every read while select-all is on, so a change made after
     * construction still reaches the entity.
     */
    public ImgDaoEntity getImgdaoEntity() {
        if (isSelectAll) {
            mImgDaoEntity.selectMode = 0;
        }
        return mImgDaoEntity;
    }
}
