/*
 * Holds the image being edited and prepares its bitmaps: a working copy compressed to fit 1300
 * pixels, a display copy carrying the chosen filter, and 300-pixel thumbnails for each filter.
 * update loads an entity, restarts the thread pool and rebuilds the working copy. rate records how
 * much the working copy shrank, so points can move between it and the stored image. onDestroy
 * should run last, since it frees the bitmaps it holds and shuts the pool down. clearImgdaoEntity
 * removes the entity from storage and from its parent project.
 */
package com.obmeren.base.ui.mvpPage.functionOperatePage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obmeren.base.app.SDAppLication;
import com.obmeren.base.helper.daoHelper.DaoDataOperateHelper;
import com.obmeren.base.helper.daoHelper.entity.ImgDaoEntity;
import com.obmeren.base.helper.daoHelper.entity.ImgProjDaoEntity;
import com.obmeren.base.helper.fliter.FliterEntity;
import com.obmeren.base.helper.fliter.FliterHelper;
import com.obmeren.base.model.TempPoint;
import com.obmeren.base.ui.adapter.FliterAdapter;
import com.obmeren.base.ui.mvpPage.base.MvpBaseModel;
import com.obmeren.base.ui.mvpPage.imgOperate.task.FliterCallable;
import com.obmeren.base.utils.BitmapUtils;
import com.obmeren.base.utils.CompressorUtils;
import com.obmeren.base.utils.LogUtils;
import com.obmeren.base.utils.PointUtils;
import com.obmeren.base.utils.ToastUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FunctionOperateModel extends MvpBaseModel {
    private ImgDaoEntity imgDaoEntity;
    private Bitmap srcBitmap;
    private Bitmap showBitmap;
    /**
     * Original width divided by the working copy's width. For example, a 2600-pixel-wide file
     * compressed to 1300 gives 2. It is reset to 1 when the full file is decoded instead.
     */
    private float rate = 1f;//原始图片和缩放比例
    /**
     * Filter currently applied to showBitmap; -1 when constructed without an entity.
     */
    private int fliterMode;
    private Bitmap fliterSrcBitmap;//压缩过的srcbitMap
    /**
     * Recreated on every update; the bitmaps it holds are destroyed in onDestroy.
     */
    private Set<Bitmap> mBitmapSet;//滤镜缩略图缓存
    private ExecutorService mFixedThreadPool;//线程池

    public FunctionOperateModel(ImgDaoEntity imgDaoEntity) {
        fliterMode = -1;
        // With no entity nothing is loaded, so the pool, thumbnail set and bitmaps stay null.
        if (imgDaoEntity == null) return;
        fliterMode = imgDaoEntity.getFliter();
        update(imgDaoEntity);
    }

    public void update(ImgDaoEntity entity) {
        this.imgDaoEntity = entity;
        // A previous pool is shut down before the new one is made; shutdown still lets tasks
        // already submitted run.
        if (mFixedThreadPool != null) {
            mFixedThreadPool.shutdown();
        }
        mFixedThreadPool = Executors.newFixedThreadPool(3);//初始化线程池
        mBitmapSet = new HashSet<>();
        makeSrcBitmap();
    }

    public int getFliterMode() {
        return fliterMode;
    }

    public Bitmap getShowBitmap() {
        return showBitmap;
    }

    public float getRate() {
        return rate;
    }

    public TempPoint[] getPoints() {
        if (imgDaoEntity == null) return null;
        TempPoint[] sourcePoints = imgDaoEntity.getSourcePoints();
        // Stored points refer to the original file, and the factor 1/rate maps them onto the
        // working copy (0.5 when rate is 2). save applies rate to map them back.
        sourcePoints = PointUtils.zoomPoint(sourcePoints, 1 / rate);
        return sourcePoints;
    }

    //获取滤镜缩略图列表
    public ArrayList<FliterAdapter.FliterHolder> getFliterEntityList() {
        // Thumbnails come from a separate 300-pixel compression of the file; if that throws, the
        // working copy is used instead.
        try {
            Compressor compressor = new Compressor(SDAppLication.getAppContext())
                    .setMaxWidth(300)
                    .setMaxHeight(300)
                    .setQuality(70)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(CompressorUtils.CompressorTempDir);
            fliterSrcBitmap = compressor.compressToBitmap(new File(imgDaoEntity.getSrcPath()));
        } catch (IOException e) {
            e.printStackTrace();
            fliterSrcBitmap = srcBitmap;
        }

        ArrayList<FliterAdapter.FliterHolder> list = new ArrayList<>();     //返回的缩略图列表

        //是否加载滤镜缩略图
        boolean isLoadBitmap = true;

        //异常处理
        if (fliterSrcBitmap == null || fliterSrcBitmap.isRecycled()) {
            isLoadBitmap = false;
        }

        if (isLoadBitmap) {
            // The pool is null after onDestroy, so a four-thread pool is created in that case.
            if (mFixedThreadPool == null) {
                mFixedThreadPool = Executors.newFixedThreadPool(4);
            }
            try {
                list.clear();
                List<FliterEntity> fliterList = FliterHelper.getInstance().getFliterList();
                //每个滤镜提交一次任务

                for (int i = 0; i < fliterList.size(); i++) {
                    FliterEntity fliterInfo = fliterList.get(i);
                    FliterCallable callable = new FliterCallable(fliterSrcBitmap, fliterInfo.fliterMode);
                    // get() blocks until this filter's thumbnail is done before the next is
                    // submitted, so the list follows FliterHelper's filter order. An interrupt or
                    // task failure ends the loop and returns the thumbnails made so far.
                    Bitmap bitmap = mFixedThreadPool.submit(callable).get();
                    mBitmapSet.add(bitmap);
                    list.add(new FliterAdapter.FliterHolder(fliterInfo.fliterName,bitmap,fliterInfo.fliterMode));
                }

            } catch (InterruptedException e) {
                LogUtils.e("dev_tag", "e : " + e.getMessage());
            } catch (ExecutionException e) {
                LogUtils.e("dev_tag", "e : " + e.getMessage());
            }
        }

        return list;
    }

    /**
     * Frees the thumbnails, the thumbnail source, the display copy and the working copy, then
     * stops the pool; getFliterEntityList can still recreate the pool afterwards.
     */
    public void onDestroy() {
        if (mBitmapSet != null && mBitmapSet.size() > 0) {
            for (Bitmap bitmap : mBitmapSet) {
                BitmapUtils.destroyBitmap(bitmap);
            }
        }
        BitmapUtils.destroyBitmap(fliterSrcBitmap);
        BitmapUtils.destroyBitmap(showBitmap);
        BitmapUtils.destroyBitmap(srcBitmap);
        if (mFixedThreadPool != null) {
            mFixedThreadPool.shutdown();
            mFixedThreadPool = null;
        }
    }

    /**
     * Synchronized so two selections cannot replace showBitmap at once. Choosing the current mode
     * returns the existing display bitmap without refiltering.
     */
    public synchronized Bitmap selectFliterMode(int position) {
        if (position == fliterMode) {
            return showBitmap;
        }
        fliterMode = position;
        return makeFliterBitmap();
    }

    /**
     * Filters a mutable copy of srcBitmap rather than srcBitmap itself, so each filter starts from
     * the unfiltered image instead of the previous result. Returns null when no source was loaded.
     */
    public Bitmap makeFliterBitmap() {
        if (srcBitmap == null) return null;
        Bitmap shadowSrc = srcBitmap.copy(srcBitmap.getConfig(), true);
        Bitmap newBitmap = FliterHelper.getInstance().doBitmapFliter(shadowSrc, fliterMode);
        // The previous display bitmap is freed before the new one takes its place.
        BitmapUtils.destroyBitmap(showBitmap);
        showBitmap = newBitmap;
        return showBitmap;
    }

    private void makeSrcBitmap() {
        try {
            Compressor compressor = new Compressor(SDAppLication.getAppContext())
                    .setMaxWidth(1300)
                    .setMaxHeight(1300)
                    .setQuality(70)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(CompressorUtils.CompressorTempDir);
            srcBitmap = compressor.compressToBitmap(new File(imgDaoEntity.getSrcPath()));
            // Reads only the original dimensions, without decoding pixels, to compute rate.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgDaoEntity.getSrcPath(), options);
            rate = options.outWidth * 1.0f / srcBitmap.getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If compression failed, the full file is decoded unscaled, so rate goes back to 1.
        if (srcBitmap == null) {
            srcBitmap = BitmapFactory.decodeFile(imgDaoEntity.getSrcPath());
            rate = 1f;
        }
        // Unreadable file: a toast asks the user to retake the photo and showBitmap is left
        // unchanged.
        if (srcBitmap == null) {
            ToastUtils.showNormal("无效图片，请重新拍摄");
            return;
        }
        // The display copy starts unfiltered and mutable, separate from srcBitmap.
        showBitmap = srcBitmap.copy(srcBitmap.getConfig(), true);
    }

    public ImgDaoEntity getImgDaoEntity() {
        return imgDaoEntity;
    }

    // 清理整个imgDaoEntity，包括其算法的计算结果
    public void clearImgdaoEntity() {
        if (imgDaoEntity != null) {
            DaoDataOperateHelper.getInstance().realDelImgDaoEntity(imgDaoEntity);

            // 控制项目记录当前imgdaoentity的移除
            ImgProjDaoEntity imgProjDaoEntity =
                    DaoDataOperateHelper.getInstance().querryImgProjByID(imgDaoEntity.getParentProjId());
            // If the parent project cannot be found, only the image record is deleted.
            if (imgProjDaoEntity == null) return;
            imgProjDaoEntity.removeImgFromList(imgDaoEntity.getId());
            if (imgProjDaoEntity.getImgList().size() <= 0) {
                // 这个地方所有项目都被真正删除了
                DaoDataOperateHelper.getInstance().delImgProj(imgProjDaoEntity);
            } else {
                // 这个地方更新下项目的imgentity列表
                DaoDataOperateHelper.getInstance().updateImgProj(imgProjDaoEntity);
            }

        }
    }
}
